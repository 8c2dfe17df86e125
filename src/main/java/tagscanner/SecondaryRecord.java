package tagscanner;

import core.TagReport;

/**
 * The verdicts of the checks run on a scanned tag (originality, clone detection ...). Each verdict
 * goes into the Info section and, with its detail, into the Extra section.
 */
public final class SecondaryRecord extends RecordSource {

    /**
     * Key sum 11: args are the record, a TechInfo and the full-detail flag (fills the tech part);
     * key sum 1: the record and an NdefInfo.
     */
    public static Object dispatch(Object[] args, int key, int offset, int noise) {
        SecondaryRecord record = (SecondaryRecord) args[0];
        if (key + offset == 11) {
            record.fillTech((TechInfo) args[1], (Boolean) args[2]);
        } else {
            record.fillNdef((NdefInfo) args[1]);
        }
        return null;
    }

    boolean isEmpty() {
        return info.isEmpty() && extra.isEmpty();
    }

    /**
     * The verdicts get their own block of the Extra section, since the primary record's block
     * takes the report's additional entry.
     */
    @Override
    public void fillExtra(TagReport target) {
        if (!extra.isEmpty()) {
            target.setCustom(extraTitle(), extraText());
        }
    }

    @Override
    String extraTitle() {
        return "Checks";
    }

    public void addVerdict(String check, String verdict, String detail) {
        info.add(check, verdict);
        addExtra(check, detail);
    }
}

package tagscanner;

import core.DetailSource;
import core.TagReport;
import core.TitleFormatter;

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
     * The verdicts get their own block of the Extra section, the report's detail, since the
     * primary record's block takes the report's additional entry. A detail may hold the report
     * markup of its check (the signature block of OriginalityChecker in hexoutput), which stays
     * markup, as TagReport writes a detail; the rest of the text is escaped.
     */
    @Override
    public void fillExtra(TagReport target) {
        if (!extra.isEmpty()) {
            String markup = TitleFormatter.escape(extraText()).replace("&lt;hexoutput&gt;", "<hexoutput>")
                    .replace("&lt;/hexoutput&gt;", "</hexoutput>");
            target.setDetail(extraTitle(), new DetailSource(markup));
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

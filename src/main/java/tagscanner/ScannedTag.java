package tagscanner;

import android.nfc.Tag;

/**
 * A scanned tag with its records: the primary record from the tag itself, the verdicts of the
 * checks (secondary) and, when read, the memory content (optional).
 */
public final class ScannedTag {
    private final Tag tag;
    private final PrimaryRecord primary;
    private final SecondaryRecord secondary = new SecondaryRecord();
    private OptionalRecord optional;

    public ScannedTag(Tag tag) {
        this.tag = tag;
        this.primary = tag == null ? null : new PrimaryRecord(tag);
    }

    /**
     * Key sum 11: the primary record (null without a tag); 6: the secondary record; 9: the
     * optional record (null until memory is read); any other sum: the technology list.
     */
    public static Object dispatch(Object[] args, int key, int offset, int noise) {
        ScannedTag scanned = (ScannedTag) args[0];
        switch (key + offset) {
            case 11:
                return scanned.primary;
            case 6:
                return scanned.secondary;
            case 9:
                return scanned.optional;
            default:
                if (scanned.tag == null) {
                    return "";
                }
                StringBuilder list = new StringBuilder();
                for (String tech : scanned.tag.getTechList()) {
                    if (list.length() > 0) {
                        list.append(", ");
                    }
                    list.append(tech.substring(tech.lastIndexOf('.') + 1));
                }
                return list.toString();
        }
    }

    /** True once a check added a verdict. */
    public boolean hasSecondary() {
        return !(Boolean) SecondaryRecord.dispatch(new Object[]{secondary}, 0, 0, 0);
    }

    public SecondaryRecord getSecondary() {
        return secondary;
    }

    public void setMemory(String memoryDump) {
        optional = memoryDump == null ? null : new OptionalRecord(memoryDump);
    }

    public Tag getTag() {
        return tag;
    }
}

package card;

import android.nfc.Tag;

import core.ReportBuilder;

/**
 * One read of a smart card: the tag and the report text the readers write into.
 */
public final class ScanSession {
    private final Tag tag;
    private final ReportBuilder report = new ReportBuilder();

    public ScanSession(Tag tag) {
        this.tag = tag;
    }

    /** Key sum 39: the session's report. The other values are not used. */
    public static Object dispatch(Object[] args, int key, int offset, int noise) {
        ScanSession session = (ScanSession) args[0];
        if (key + offset != 39) {
            throw new IllegalArgumentException("ScanSession: no operation " + (key + offset));
        }
        return session.report;
    }

    public Tag getTag() {
        return tag;
    }

    /** The text the readers wrote. */
    public String getText() {
        return report.toString();
    }
}

package tagscanner;

/**
 * The NDEF section of a scan: NDEF support, capacity and the records of the message.
 */
public final class NdefInfo extends ReportSection {

    /** Any key sum (callers pass 9): the default entry, replaced once a record adds its values. */
    public static Object dispatch(Object[] args, int key, int offset, int noise) {
        ((NdefInfo) args[0]).add("NDEF", "No NDEF data");
        return null;
    }
}

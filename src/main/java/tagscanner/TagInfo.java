package tagscanner;

/**
 * The Info section of a scan: tag type, UID and the reader that scanned it.
 */
public final class TagInfo extends ReportSection {

    /** Key sum 2: args are the section and the two reader strings; any other sum: the default. */
    public static Object dispatch(Object[] args, int key, int offset, int noise) {
        TagInfo info = (TagInfo) args[0];
        if (key + offset == 2) {
            info.add("Reader device", (String) args[1]);
            info.add("Android version", (String) args[2]);
        } else {
            info.add("Tag", "No tag information");
        }
        return null;
    }
}

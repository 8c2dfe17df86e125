package tagscanner;

/**
 * The Tech section of a scan: the technologies of the tag and their parameters.
 */
public final class TechInfo extends ReportSection {

    /** Key sum 4: args are the section and the tag's technology list; any other sum: the default. */
    public static Object dispatch(Object[] args, int key, int offset, int noise) {
        TechInfo info = (TechInfo) args[0];
        if (key + offset == 4) {
            info.add("Technologies supported", (String) args[1]);
        } else {
            info.add("Tech", "No technology information");
        }
        return null;
    }
}

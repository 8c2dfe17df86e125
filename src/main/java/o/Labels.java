package o;

/** Fixed pieces of report text. */
public final class Labels {
    public static final String LINE_BREAK = "\n";

    private Labels() {
    }
}

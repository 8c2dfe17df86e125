package core;

/**
 * Text pieces shared by the report texts.
 */
public final class TextConstants {
    public static final String NEW_LINE = "\n";
    /** Starts an indented detail line under a report line. */
    public static final String SEPARATOR = "\t";

    private TextConstants() {
    }
}

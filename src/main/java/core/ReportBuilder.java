package core;

/**
 * Collects the text of a report section: pieces, whole lines and line breaks.
 */
public final class ReportBuilder {
    private final StringBuilder text = new StringBuilder();

    /**
     * The sum of key and check picks the target: 5 appends args[1]; 0 appends args[1] and ends
     * the line; 4 ends the line.
     */
    public static Object dispatch(Object[] args, int key, int check, int noise) {
        ReportBuilder report = (ReportBuilder) args[0];
        switch (key + check) {
            case 5:
                report.text.append((String) args[1]);
                break;
            case 0:
                report.text.append((String) args[1]).append(TextConstants.NEW_LINE);
                break;
            case 4:
                report.text.append(TextConstants.NEW_LINE);
                break;
            default:
                throw new IllegalArgumentException("ReportBuilder: no operation " + (key + check));
        }
        return report;
    }

    @Override
    public String toString() {
        return text.toString();
    }
}

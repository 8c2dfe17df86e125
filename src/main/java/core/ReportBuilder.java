package core;

/**
 * Collects the text of a report section: pieces, whole lines and line breaks.
 */
public final class ReportBuilder {
    private final StringBuilder text = new StringBuilder();

    /**
     * Key 2004326035: appends args[1]; -191872361: appends args[1] and ends the line;
     * 681798024: ends the line. The other two values are not used.
     */
    public static Object dispatch(Object[] args, int key, int check, int noise) {
        ReportBuilder report = (ReportBuilder) args[0];
        switch (key) {
            case 2004326035:
                report.text.append((String) args[1]);
                break;
            case -191872361:
                report.text.append((String) args[1]).append(TextConstants.NEW_LINE);
                break;
            case 681798024:
                report.text.append(TextConstants.NEW_LINE);
                break;
            default:
                throw new IllegalArgumentException("ReportBuilder: no operation " + key);
        }
        return report;
    }

    @Override
    public String toString() {
        return text.toString();
    }
}

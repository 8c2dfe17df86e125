package core;

/**
 * A value of the scan report, rendered as one text block of the report XML.
 */
public class ReportValue {
    final String text;

    public ReportValue(String text) {
        this.text = text;
    }

    /** The block type of the value in the report XML. */
    String blockType() {
        return "text";
    }

    /** Any key sum (callers pass 1): args[0] rendered as a block with its text escaped. */
    public static Object render(Object[] args, int key, int offset, int noise) {
        ReportValue value = (ReportValue) args[0];
        return "<block type=\"" + value.blockType() + "\"><content>" + TitleFormatter.escape(value.text)
                + "</content></block>";
    }
}

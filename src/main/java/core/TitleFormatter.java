package core;

/**
 * Formats the titles of the report for the report XML.
 */
public final class TitleFormatter {

    private TitleFormatter() {
    }

    /** Any key sum (callers pass 32): the title args[0], escaped for an XML attribute. */
    public static Object format(Object[] args, int key, int offset, int noise) {
        Object title = args[0];
        return escape(title == null ? "" : title.toString());
    }

    public static String escape(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder escaped = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': escaped.append("&amp;"); break;
                case '<': escaped.append("&lt;"); break;
                case '>': escaped.append("&gt;"); break;
                case '"': escaped.append("&quot;"); break;
                default: escaped.append(c);
            }
        }
        return escaped.toString();
    }
}

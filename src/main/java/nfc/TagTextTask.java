package nfc;

/**
 * The text content of a scan: the given text with the NDEF text and URI read from the tag.
 */
public final class TagTextTask {
    private final TagInfo info;
    private final String value;

    public TagTextTask(TagInfo info, String value) {
        this.info = info;
        this.value = value;
    }

    /** The given text, then the NDEF text and URI when the tag held them, one a line. */
    public String getText() {
        StringBuilder text = new StringBuilder(value == null ? "" : value);
        append(text, info.getTextValue());
        append(text, info.getUriValue());
        return text.toString();
    }

    private static void append(StringBuilder text, String line) {
        if (line != null && !line.isEmpty()) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(line);
        }
    }
}

package core;

/**
 * The text of a report detail, given by whoever sets the detail.
 */
public final class DetailSource {
    private final CharSequence text;

    public DetailSource(CharSequence text) {
        this.text = text;
    }

    /** Any key sum (callers pass 1): the text of the source args[0], or null. */
    public static Object resolve(Object[] args, int key, int offset, int noise) {
        CharSequence text = ((DetailSource) args[0]).text;
        return text == null ? null : text.toString();
    }
}

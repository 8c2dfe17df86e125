package o;

/**
 * One entry of the tutorials list: a title and its text.
 */
public final class Tutorial {
    private final String title;
    private final String text;

    public Tutorial(String title, String text) {
        this.title = title;
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}

/*
 * Stores four independent strings, each read and written through a plain getter and setter with no
 * validation. Every field stays null until its setter runs, and a setter also accepts null.
 */
package o;

/**
 * Holder for a name, a summary, a default name and a label.
 */
public final class LabelHolder {

    private String name;

    private String summary;

    /**
     * Kept apart from name; nothing here falls back to it when name is null.
     */
    private String defaultName;

    private String label;

    public final void setSummary(final String summary) {
        this.summary = summary;
    }

    public final void setDefaultName(final String defaultName) {
        this.defaultName = defaultName;
    }

    public final void setLabel(final String label) {
        this.label = label;
    }

    public final void setName(final String name) {
        this.name = name;
    }

    public final String getSummary() {
        return this.summary;
    }

    public final String getDefaultName() {
        return this.defaultName;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getName() {
        return this.name;
    }

}

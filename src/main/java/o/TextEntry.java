/*
 * Defines a final subclass of TextBase whose only constructor passes its string to the superclass.
 */
package o;

public final class TextEntry extends TextBase {
    public TextEntry(String str) {
        super(str);
    }
}

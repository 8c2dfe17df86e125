/*
 * Declares a BaseSource whose content can also be read as a String.
 */
package o;

public interface TextSource<T> extends BaseSource {
    String getText();
}

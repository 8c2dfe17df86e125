/*
 * BaseException subtype whose only constructor takes a message.
 */
package o;

public final class AudioAttributesImplBaseParcelizer extends BaseException {

    public AudioAttributesImplBaseParcelizer(String message) {
        super(message);
    }
}

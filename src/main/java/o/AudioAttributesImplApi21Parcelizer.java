/*
 * Unchecked exception type that can be built with or without a detail message.
 */
package o;

public class AudioAttributesImplApi21Parcelizer extends RuntimeException {

    public AudioAttributesImplApi21Parcelizer() {
        super();
    }

    public AudioAttributesImplApi21Parcelizer(String message) {
        super(message);
    }
}

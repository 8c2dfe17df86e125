/*
 * Contract for a byte processor that is set up by init, cleared by reset and sized by getSize.
 */
package o;

public interface AudioAttributesImpl {
    int process(byte[] array, int offset, byte[] output, int size);
    void reset();
    void init(boolean flag, AudioAttributesCompatParcelizer callback);
    int getSize();
}

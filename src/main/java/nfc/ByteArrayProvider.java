/*
 * Contract for any object that can expose its content as bytes.
 */
package nfc;

public interface ByteArrayProvider {
    byte[] getBytes();
}

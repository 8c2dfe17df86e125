/*
 * Extends MediaButtonReceiver with output, which writes into a buffer from an offset.
 */
package o;

public interface AudioAttributesImplBase extends MediaButtonReceiver {

    int output(byte[] buffer, int offset);
}

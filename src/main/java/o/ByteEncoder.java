/*
 * Encoder subtype that turns a single byte value into bytes.
 */
package o;

public abstract interface ByteEncoder extends Encoder {
    abstract byte[] encode(byte value);
}

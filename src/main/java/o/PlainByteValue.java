/*
 * A ByteValue whose constructor only passes the bytes to its superclass.
 */
package o;

public final class PlainByteValue extends ByteValue {
	PlainByteValue(byte[] bytes) {
		super(bytes);
	}
}

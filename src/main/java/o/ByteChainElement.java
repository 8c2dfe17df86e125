/*
 * A ChainElement node that holds a byte array and a public link to another element.
 */
package o;

public final class ByteChainElement implements ChainElement {
	public ChainElement delegate;
	private byte[] bytes;

	public final byte[] getBytes() {
		return this.bytes;
	}
}

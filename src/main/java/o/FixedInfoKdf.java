/*
 * Derives one digest-sized block. generate hashes the label, the counter, the length, a fixed
 * separator byte and the context, then writes the result into the caller's array. Callers set
 * counter and lengthBits before each call.
 */
package o;

import org.bouncycastle.crypto.Digest;

final class FixedInfoKdf {
    private final byte[] context;
    private final Digest digest;
    private final byte[] label;
    int counter;
    int lengthBits;

    public final byte[] generate(byte[] out) {
        // doFinal writes getDigestSize bytes from offset 0, so out must hold at least that many;
        // any bytes beyond them stay as they were.
        if (out.length < this.digest.getDigestSize()) {
            throw new IllegalArgumentException("target length is less than digest size.");
        }
        this.digest.update(this.label, 0, this.label.length);
        // The counter goes in big-endian, so 1 becomes 00 00 00 01. lengthBits keeps only its low
        // 16 bits, so 256 becomes 01 00.
        this.digest.update((byte) (this.counter >>> 24));
        this.digest.update((byte) (this.counter >>> 16));
        this.digest.update((byte) (this.counter >>> 8));
        this.digest.update((byte) this.counter);
        this.digest.update((byte) (this.lengthBits >>> 8));
        this.digest.update((byte) this.lengthBits);
        this.digest.update((byte) -1);
        this.digest.update(this.context, 0, this.context.length);
        // The digest is written starting at offset 0 of out.
        this.digest.doFinal(out, 0);
        return out;
    }

    public FixedInfoKdf(byte[] label, byte[] context, Digest digest) {
        this.label = label;
        this.context = context;
        this.digest = digest;
    }
}

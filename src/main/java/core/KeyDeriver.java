package core;

import org.bouncycastle.crypto.Digest;

/**
 * Derives the secret seed of each LM-OTS chain from the key identifier and the master seed (RFC
 * 8554, appendix A): H(I || u32str(index) || u16str(counter) || u8str(0xFF) || SEED).
 */
final class KeyDeriver {
    /** Where the LM-OTS chain buffer of BlockEncoder keeps its running value. */
    private static final int CHAIN_OFFSET = 23;

    private final byte[] identifier;
    private final byte[] seed;
    private final Digest digest;
    /** The leaf (q) whose one-time key is derived. */
    int index;
    /** The chain (i) within the one-time key. */
    int counter;

    KeyDeriver(byte[] identifier, byte[] seed, Digest digest) {
        this.identifier = identifier;
        this.seed = seed;
        this.digest = digest;
    }

    /** Writes the seed of chain counter of leaf index into target from its chain offset. */
    void deriveInto(byte[] target) {
        digest.update(identifier, 0, identifier.length);
        digest.update((byte) (index >>> 24));
        digest.update((byte) (index >>> 16));
        digest.update((byte) (index >>> 8));
        digest.update((byte) index);
        digest.update((byte) (counter >>> 8));
        digest.update((byte) counter);
        digest.update((byte) 0xFF);
        digest.update(seed, 0, seed.length);
        digest.doFinal(target, CHAIN_OFFSET);
    }
}

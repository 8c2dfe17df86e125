/*
 * Holds two status bytes with value equality, so equal words find the same map entry.
 */
package lib;

/**
 * An ISO 7816 status word (SW1, SW2), usable as a map key.
 */
public final class StatusWordPair {
    private final byte sw1;
    private final byte sw2;

    public StatusWordPair(byte sw1, byte sw2) {
        this.sw1 = sw1;
        this.sw2 = sw2;
    }

    public byte getSw1() {
        return sw1;
    }

    public byte getSw2() {
        return sw2;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StatusWordPair && ((StatusWordPair) other).sw1 == sw1
                && ((StatusWordPair) other).sw2 == sw2;
    }

    @Override
    public int hashCode() {
        // Packs both bytes unsigned into 16 bits, e.g. 0x91, 0xAE gives 0x91AE, so distinct pairs
        // never collide.
        return (sw1 & 0xFF) << 8 | (sw2 & 0xFF);
    }
}

/*
 * Holds two bytes immutably, with equality by value of both bytes; its hash code packs first into
 * the upper bits and second's unsigned value into the low eight.
 */
package app;

public final class BytePair {
    private final byte first;
    private final byte second;

    public BytePair(byte first, byte second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof BytePair)) {
            return false;
        }
        BytePair other = (BytePair) obj;
        return this.first == other.first && this.second == other.second;
    }

    @Override
    public final int hashCode() {
        // The mask keeps a negative second from sign-extending over first, e.g. first 1 and second
        // -1 give 256 | 255 = 511.
        return (this.first << 8) | (this.second & 255);
    }

    public final byte first() {
        return this.first;
    }

    public final byte second() {
        return this.second;
    }
}

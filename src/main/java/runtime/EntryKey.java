/*
 * A value key of two bytes: two keys are equal exactly when both bytes match.
 */
package runtime;

/** A two-byte key of the {@link StringTable} entries. */
final class EntryKey {
    private final byte first;
    private final byte second;

    EntryKey(byte first, byte second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof EntryKey && ((EntryKey) other).first == first && ((EntryKey) other).second == second;
    }

    @Override
    public int hashCode() {
        // Masking second keeps its sign bits off first's byte; first 1, second -1 gives 0x1FF.
        return (first << 8) | (second & 0xFF);
    }
}

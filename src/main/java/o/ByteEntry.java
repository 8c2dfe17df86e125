package o;

/** One byte pair of a ByteDecoder: the value of the pair and its position. */
public final class ByteEntry {
    final int key;
    final int position;

    ByteEntry(int key, int position) {
        this.key = key;
        this.position = position;
    }
}

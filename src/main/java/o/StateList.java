/*
 * Holds a fixed array of byte sequences as a random-access list and builds a trie of them into a
 * WriteBuffer as a flat run of ints. The list view answers contains, indexOf and lastIndexOf only
 * for ByteSequence arguments and passes those to the base list. Builder.build writes one node for
 * a range of entries. It recurses into a separate buffer for the children and appends that buffer
 * after the node, so child positions are computed in ints from nodeOffset before anything is
 * written.
 */
package o;

import java.util.List;
import java.util.RandomAccess;

public final class StateList extends BaseList implements RandomAccess {
    /**
     * Builder keeps no state, so this one shared instance serves every call.
     */
    public static final Builder INSTANCE = new Builder((byte) 0);

    final ByteSequence[] states;

    public final int[] indices;

    private StateList(ByteSequence[] states, int[] indices) {
        this.states = states;
        this.indices = indices;
    }

    /**
     * The byte argument is not used; construction is the same as with the private constructor.
     */
    public StateList(ByteSequence[] states, int[] indices, byte marker) {
        this(states, indices);
    }

    @Override
    public final int getSize() {
        return this.states.length;
    }

    @Override
    public final Object get(int i) {
        return this.states[i];
    }

    private boolean containsState(ByteSequence state) {
        return super.contains(state);
    }

    @Override
    public final boolean contains(Object obj) {
        // Any other argument type returns false without reaching the base search.
        return !(obj instanceof ByteSequence) ? false : containsState((ByteSequence) obj);
    }

    @Override
    public final int indexOf(Object obj) {
        return !(obj instanceof ByteSequence) ? -1 : super.indexOf((ByteSequence) obj);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        return !(obj instanceof ByteSequence) ? -1 : super.lastIndexOf((ByteSequence) obj);
    }

    public static final class Builder {
        private Builder() {
        }

        public Builder(byte marker) {
            this();
        }

        // Writes the node for list[fromIndex, toIndex) at the given byte position into buffer.
        public final void build(long nodeOffset, WriteBuffer buffer, int position, List<? extends ByteSequence> list, int fromIndex, int toIndex, List<Integer> indexes) {
            // The range must be non-empty and every entry must be at least position bytes long.
            // Runs of equal bytes are found by comparing neighbours only, so entries that share a
            // byte must be adjacent.
            if (fromIndex >= toIndex) {
                throw new IllegalArgumentException("Failed requirement.".toString());
            }
            for (int index = fromIndex; index < toIndex; index++) {
                if (list.get(index).size() < position) {
                    throw new IllegalArgumentException("Failed requirement.".toString());
                }
            }
            ByteSequence from = list.get(fromIndex);
            ByteSequence last = list.get(toIndex - 1);
            int prefixIndex;
            // An entry that ends exactly at position is the range's own value. Its index becomes
            // the node's prefix index, and the entry is dropped from the range.
            if (position == from.size()) {
                prefixIndex = indexes.get(fromIndex).intValue();
                fromIndex++;
                from = list.get(fromIndex);
            } else {
                prefixIndex = -1;
            }
            // Differing first and last bytes make a choice node, whose choiceCount is at least 2.
            // Equal bytes make a prefix node, whose first int, -prefixLength, is never positive.
            if (from.getByte(position) != last.getByte(position)) {
                // One entry per distinct byte at this position.
                int choiceCount = 1;
                for (int index = fromIndex + 1; index < toIndex; index++) {
                    if (list.get(index - 1).getByte(position) != list.get(index).getByte(position)) {
                        choiceCount++;
                    }
                }
                // Children start after the two header ints plus one byte and one pointer per
                // choice, counted in ints. For example, nodeOffset 0, an empty buffer and 3
                // choices give 0 + 0 + 2 + 6 = 8.
                long childNodesOffset = (choiceCount << 1) + (nodeOffset + buffer.size / 4L + 2L);
                buffer.writeInt(choiceCount);
                buffer.writeInt(prefixIndex);
                for (int index = fromIndex; index < toIndex; index++) {
                    byte rangeByte = list.get(index).getByte(position);
                    if (index == fromIndex || rangeByte != list.get(index - 1).getByte(position)) {
                        buffer.writeInt(rangeByte & 0xff);
                    }
                }
                WriteBuffer childNodes = new WriteBuffer();
                int rangeEnd;
                for (; fromIndex < toIndex; fromIndex = rangeEnd) {
                    byte rangeByte = list.get(fromIndex).getByte(position);
                    int scan;
                    int next = scan = fromIndex + 1;
                    while (true) {
                        if (scan >= toIndex) {
                            rangeEnd = toIndex;
                            break;
                        }
                        if (rangeByte != list.get(scan).getByte(position)) {
                            rangeEnd = scan;
                            break;
                        }
                        scan++;
                    }
                    // A run of one entry that ends right after this byte stores its index
                    // directly. Otherwise the slot holds the child's offset, negated, while
                    // indexes are written as they are.
                    if (next == rangeEnd && position + 1 == list.get(fromIndex).size()) {
                        buffer.writeInt(indexes.get(fromIndex).intValue());
                    } else {
                        buffer.writeInt(-(int) (childNodes.size / 4L + childNodesOffset));
                        build(childNodesOffset, childNodes, position + 1, list, fromIndex, rangeEnd, indexes);
                    }
                }
                // Children go after the node so that the offsets computed above point at them.
                buffer.writeAll((BufferSource) childNodes);
                return;
            }
            // All entries share the bytes from this position on: write the common prefix.
            int min = Math.min(from.size(), last.size());
            // For example, entries ab and ac at position 0 give prefixLength 1. This writes -1,
            // the prefix index, the byte a, and a pointer to a choice node at position 1 that
            // stores both indexes.
            int prefixLength = 0;
            for (int index = position; index < min && from.getByte(index) == last.getByte(index); index++) {
                prefixLength++;
            }
            // Past the two header ints and the prefixLength bytes there is one more int, which
            // holds either an entry index or the child pointer.
            long childNodesOffset = nodeOffset + buffer.size / 4L + 2L + prefixLength + 1L;
            buffer.writeInt(-prefixLength);
            buffer.writeInt(prefixIndex);
            int prefixEnd = position + prefixLength;
            for (; position < prefixEnd; position++) {
                buffer.writeInt(from.getByte(position) & 0xff);
            }
            if (fromIndex + 1 == toIndex) {
                // A lone entry must end exactly where the shared prefix ends.
                if (prefixEnd != list.get(fromIndex).size()) {
                    throw new IllegalStateException("Check failed.".toString());
                }
                buffer.writeInt(indexes.get(fromIndex).intValue());
                return;
            }
            WriteBuffer childNodes = new WriteBuffer();
            buffer.writeInt(-(int) (childNodes.size / 4L + childNodesOffset));
            build(childNodesOffset, childNodes, prefixEnd, list, fromIndex, toIndex, indexes);
            buffer.writeAll((BufferSource) childNodes);
        }
    }
}

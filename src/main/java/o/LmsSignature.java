/*
 * Reads and writes a signature record made of an int version, a header object, a space descriptor
 * picked by an int code, and a set of equal-length byte blocks. The static parser accepts an
 * existing instance, a DataInputStream, a byte array or another InputStream, and reduces each of
 * these to the DataInputStream case. INotificationSideChannel_Parcel writes the same fields in the
 * same order. equals and hashCode use all four fields and compare the arrays deeply.
 */
package o;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

final class LmsSignature implements releaseGlows {
    private final int version;
    private final updateAnchorInfoForLayout header;
    private final calculateExtraLayoutSpace space;
    private final byte[][] blocks;

    public static LmsSignature INotificationSideChannelDefault(Object source) throws IOException {
        // The loop lets a generic InputStream, once converted by
        // animateAppearance.INotificationSideChannel, be checked again against the cases above on
        // the next pass; any other type ends in IllegalArgumentException.
        while(true) {
            if (source instanceof LmsSignature) {
                return (LmsSignature)source;
            }

            if (source instanceof DataInputStream) {
                DataInputStream stream = (DataInputStream)source;
                int version = stream.readInt();
                // The header reads from the same stream right after the version, so this read
                // order must match the write order in INotificationSideChannel_Parcel.
                updateAnchorInfoForLayout header = updateAnchorInfoForLayout.INotificationSideChannelDefault(source);
                calculateExtraLayoutSpace space = calculateExtraLayoutSpace.cancelAll(stream.readInt());

                // Both the block count and the block length come from the space descriptor, not
                // the stream; a count of 3 with length 32 reads exactly 96 more bytes, and
                // readFully throws if the stream ends early.
                int count = space.asInterface;
                byte[][] blocks = new byte[count][];

                for(int i = 0; i < count; ++i) {
                    byte[] block = new byte[space.INotificationSideChannelStubProxy];
                    stream.readFully(block);
                    blocks[i] = block;
                }

                return new LmsSignature(version, header, space, blocks);
            }

            DataInputStream dataStream;
            if (source instanceof byte[]) {
                dataStream = null;

                LmsSignature result;
                try {
                    dataStream = new DataInputStream(new ByteArrayInputStream((byte[])source));
                    result = INotificationSideChannelDefault(dataStream);
                } finally {
                    if (dataStream != null) {
                        dataStream.close();
                    }

                }

                return result;
            }

            if (!(source instanceof InputStream)) {
                StringBuilder message = new StringBuilder();
                message.append("cannot parse ");
                message.append(source);
                throw new IllegalArgumentException(message.toString());
            }

            source = animateAppearance.INotificationSideChannel((InputStream)source);
        }
    }

    @Override
    public final byte[] INotificationSideChannel_Parcel() throws IOException {
        // Writes the version, the header's own bytes, the space code from asBinder, then every
        // block, which mirrors the parse order.
        return new recycleViewsFromEnd().cancelAll(this.version)
                .cancel(this.header.INotificationSideChannel_Parcel()).cancelAll(this.space.asBinder)
                .INotificationSideChannelDefault(this.blocks).INotificationSideChannel();
    }

    @Override
    public final int hashCode() {
        int versionHash = this.version;
        int spaceHash = 0;
        int headerHash;
        if (this.header != null) {
            headerHash = this.header.hashCode();
        } else {
            headerHash = 0;
        }

        if (this.space != null) {
            spaceHash = this.space.hashCode();
        }

        int blocksHash = Arrays.deepHashCode(this.blocks);
        // Combines the field hashes with multiplier 31; version 1 with every other hash 0 gives
        // ((1*31+0)*31+0)*31+0 = 29791.
        return ((versionHash * 31 + headerHash) * 31 + spaceHash) * 31 + blocksHash;
    }

    @Override
    public final boolean equals(Object other) {
        boolean equal = true;
        if (this != other) {
            if (other != null && this.getClass() == other.getClass()) {
                LmsSignature that = (LmsSignature)other;
                if (this.version != that.version) {
                    equal = false;
                } else {
                    updateAnchorInfoForLayout header = this.header;
                    updateAnchorInfoForLayout otherHeader = that.header;
                    if (header != null) {
                        if (!header.equals(otherHeader)) {
                            return false;
                        }
                    } else if (otherHeader != null) {
                        return false;
                    }

                    calculateExtraLayoutSpace space = this.space;
                    calculateExtraLayoutSpace otherSpace = that.space;
                    if (space != null) {
                        if (!space.equals(otherSpace)) {
                            return false;
                        }
                    } else if (otherSpace != null) {
                        return false;
                    }

                    // Blocks are compared by content, which matches the deepHashCode above, so
                    // equal signatures hash alike.
                    boolean blocksEqual = Arrays.deepEquals(this.blocks, that.blocks);
                    if (!blocksEqual) {
                        return false;
                    }

                    return equal;
                }
            } else {
                equal = false;
            }
        }

        return equal;
    }

    /**
     * Only the parser calls this; it keeps the block array by reference.
     */
    private LmsSignature(int version, updateAnchorInfoForLayout header, calculateExtraLayoutSpace space, byte[][] blocks) {
        this.version = version;
        this.header = header;
        this.space = space;
        this.blocks = blocks;
    }
}

/*
 * Keeps a payload type with a header and a body and converts them to and from one layout: a
 * four-byte type id, type.size header bytes, then type.blockSize × type.size body bytes. parse
 * loops over its input until it can return. An InputStream is read fully into bytes, and a byte
 * array is wrapped in a DataInputStream and parsed recursively. Only an existing record or a
 * DataInputStream returns directly.
 */
package core;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import org.bouncycastle.util.io.Streams;

final class CompactRecord implements BinaryEncodable {

    private final PayloadType type;

    private final byte[] header;

    private final byte[] body;


    private CompactRecord(PayloadType type, byte[] a, byte[] b) {
        this.type = type;
        this.header = a;
        this.body = b;
    }

    public static CompactRecord parse(Object o) throws IOException {
        while (true) {
            if (o instanceof CompactRecord) {
                return (CompactRecord) o;
            } else if (o instanceof DataInputStream) {
                DataInputStream in = (DataInputStream) o;
                // An id missing from PayloadType's map yields null, so type.size below throws
                // NullPointerException; too little input makes readFully throw EOFException.
                PayloadType type = PayloadType.fromId(in.readInt());
                byte[] a = new byte[type.size];
                in.readFully(a);
                // For THIRD this is 67 × 32 = 2144 bytes, making the whole encoding 4 + 32 + 2144
                // = 2180 bytes.
                byte[] b = new byte[type.blockSize * type.size];
                in.readFully(b);
                return new CompactRecord(type, a, b);
            } else if (o instanceof byte[]) {
                DataInputStream in = null;
                try {
                    in = new DataInputStream(new ByteArrayInputStream((byte[]) o));
                    return parse(in);
                } finally {
                    if (in != null) {
                        in.close();
                    }
                }
            } else if (o instanceof InputStream) {
                o = Streams.readAll((InputStream) o);
            } else {
                throw new IllegalArgumentException("cannot parse " + o);
            }
        }
    }

    @Override
    public final byte[] toBytes() throws IOException {
        // Writes the fields in the order parse reads them, so parsing the result gives an equal
        // record.
        return new ByteComposer().appendInt(type.id).appendBytes(header).appendBytes(body).toByteArray();
    }

    @Override
    public final int hashCode() {
        return ((type != null ? type.hashCode() : 0) * 31 + Arrays.hashCode(header)) * 31 + Arrays.hashCode(body);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final CompactRecord other = (CompactRecord) o;
        if (type != null ? !type.equals(other.type) : other.type != null) {
            return false;
        }
        if (!Arrays.equals(header, other.header)) {
            return false;
        }
        if (!Arrays.equals(body, other.body)) {
            return false;
        }
        return true;
    }

}

/*
 * Holds a ParameterSet, a PayloadType and two byte arrays as KeyMaterial. They are encoded as
 * layout id, type id, a 16-byte first array and a layout.length-byte second array. parse accepts
 * an instance, a DataInputStream, a byte array or an InputStream. It reads an InputStream fully
 * into bytes and wraps bytes in a stream, looping until one of the first two cases returns. equals
 * and hashCode compare both ids and both arrays by content.
 */
package core;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.bouncycastle.util.Arrays;
import org.bouncycastle.util.io.Streams;

public final class KeyedBlob extends KeyMaterial {

    private final ParameterSet layout;

    private final PayloadType type;

    private final byte[] first;

    private final byte[] second;

    /**
     * Stores b as first and a as second, each copied with Arrays.clone so later changes to the
     * caller's arrays do not reach this object.
     */
    public KeyedBlob(ParameterSet layout, PayloadType type, byte[] a, byte[] b) {
        super(false);
        this.layout = layout;
        this.type = type;
        this.first = Arrays.clone(b);
        this.second = Arrays.clone(a);
    }

    public static KeyedBlob parse(Object o) throws IOException {
        while (true) {
            if (o instanceof KeyedBlob) {
                return (KeyedBlob) o;
            } else if (o instanceof DataInputStream) {
                DataInputStream in = (DataInputStream) o;
                ParameterSet layout = ParameterSet.fromId(in.readInt());
                PayloadType type = PayloadType.fromId(in.readInt());
                // The 16-byte array is read before the layout.length one and passed to the
                // constructor in swapped order, so it ends up in first, where serialize writes it.
                byte[] a = new byte[16];
                in.readFully(a);
                byte[] b = new byte[layout.length];
                in.readFully(b);
                return new KeyedBlob(layout, type, b, a);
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

    private byte[] serialize() throws IOException {
        // The encoding is 8 + 16 + layout.length bytes long, in the order parse reads, so parsing
        // toBytes() gives an equal object.
        return new ByteComposer().appendInt(layout.typeId).appendInt(type.id).appendBytes(first).appendBytes(second).toByteArray();
    }

    @Override
    public final byte[] toBytes() throws IOException {
        return serialize();
    }

    
    @Override
    public final int hashCode() {
        int result = layout.hashCode();
        result = 31 * result + type.hashCode();
        result = 31 * result + Arrays.hashCode(first);
        result = 31 * result + Arrays.hashCode(second);
        
        return result;
    }
    
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        
        final KeyedBlob that = (KeyedBlob) o;
        if (!this.layout.equals(that.layout)) {
            return false;
        }
        if (!this.type.equals(that.type)) {
            return false;
        }
        if (!Arrays.areEqual(this.first, that.first)) {
            return false;
        }
        return Arrays.areEqual(this.second, that.second);
    }

}

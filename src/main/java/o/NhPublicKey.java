/*
 * Holds decoded NH public key parameters, decoding a key info on construction and re-encoding it
 * for getEncoded and serialization. The parameters are transient; writeObject stores the encoded
 * bytes and readObject decodes them back. Equality and hashing use the raw public data, not the
 * encoded form.
 */
package o;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public final class NhPublicKey
        implements NhKey {
    private transient NhKeyParameters key;

    public NhPublicKey(KeyInfo keyInfo) throws IOException {
        this.key = (NhKeyParameters) PublicKeyDecoder.decode(keyInfo);
    }

    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        objectInputStream.defaultReadObject();
        Object object = (byte[]) objectInputStream.readObject();
        object = object != null ? new KeyInfo(SequenceParser.parse((byte[])object)) : null;
        // A stored null array reaches the decoder as a null key info.
        this.key = (NhKeyParameters) PublicKeyDecoder.decode((KeyInfo)object);
    }

    @Override
    public final int hashCode() {
        // Hashing the public data keeps hashCode consistent with equals, which compares the same
        // bytes.
        return ByteArrays.hash(this.key.getPublicData());
    }

    @Override
    public final String getFormat() {
        return "X.509";
    }

    @Override
    public final byte[] getEncoded() {
        try {
            return KeyInfoEncoder.encode(this.key).getEncoded();
        }
        catch (IOException iOException) {
            // On encoding failure null is returned, and writeObject stores that null as is.
            return null;
        }
    }

    @Override
    public final String getAlgorithm() {
        return "NH";
    }

    @Override
    public final boolean equals(Object object) {
        if (object != null && object instanceof NhPublicKey) {
            object = (NhPublicKey)object;
            return ByteArrays.areEqual(this.key.getPublicData(), ((NhPublicKey)object).key.getPublicData());
        }
        return false;
    }

    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        objectOutputStream.defaultWriteObject();
        objectOutputStream.writeObject(this.getEncoded());
    }
}

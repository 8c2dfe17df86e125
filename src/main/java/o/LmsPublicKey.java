/*
 * Wraps decoded LMS public key parameters as a java.security.PublicKey. A key info is decoded into
 * parameters on construction and turned back into encoded bytes on demand. Only the encoded form
 * is serialized: the parameter field is transient, written as the getEncoded bytes, and rebuilt
 * through the same decoder on read. Equality and hashing compare the parameters' own encoding.
 */
package o;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.PublicKey;

public final class LmsPublicKey
        implements PublicKey, LmsKey {
    private transient LmsKeyParameters key;

    public LmsPublicKey(KeyInfo keyInfo) throws IOException {
        this.key = (LmsKeyParameters) PublicKeyDecoder.decode(keyInfo);
    }

    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        objectInputStream.defaultReadObject();
        // A null array is passed on to the decoder as a null key info.
        Object object = (byte[]) objectInputStream.readObject();
        object = object != null ? new KeyInfo(SequenceParser.parse((byte[])object)) : null;
        this.key = (LmsKeyParameters) PublicKeyDecoder.decode((KeyInfo)object);
    }

    @Override
    public final int hashCode() {
        try {
            return ByteArrays.hash(this.key.getEncoded());
        }
        catch (IOException iOException) {
            // Falls back to -1 when the parameters cannot be encoded, so all such keys share one
            // hash.
            return -1;
        }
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
            // Returns null instead of throwing when encoding fails.
            return null;
        }
    }

    @Override
    public final String getAlgorithm() {
        return "LMS";
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof LmsPublicKey) {
            object = (LmsPublicKey)object;
            try {
                boolean bl = ByteArrays.areEqual(this.key.getEncoded(), ((LmsPublicKey)object).key.getEncoded());
                return bl;
            }
            catch (IOException iOException) {
                // An encoding failure on either side makes the keys unequal.
                return false;
            }
        }
        return false;
    }

    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        objectOutputStream.defaultWriteObject();
        objectOutputStream.writeObject(this.getEncoded());
    }
}

/*
 * Wraps a private key parsed from a PrivateKeyInfo and keeps its algorithm identifier and parsed
 * key. Both fields are transient: writeObject stores the getEncoded bytes, and readObject decodes
 * them back through KeyDecoder, PrivateKeyInfo and KeyParser. The same parse step therefore runs
 * on construction and on deserialization.
 */
package o;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.PrivateKey;

public final class EncodedPrivateKey implements PrivateKey {
    private transient AlgorithmId algorithmId;
    private transient ParsedKey parsedKey;

    public EncodedPrivateKey(PrivateKeyInfo keyInfo) throws IOException {
        this.algorithmId = keyInfo.algorithmId;
        this.parsedKey = (ParsedKey) KeyParser.parse(keyInfo);
    }

    private void readObject(ObjectInputStream inputStream) throws IOException, ClassNotFoundException {
        PrivateKeyInfo privateKeyInfo;
        // Reads the default fields first, mirroring writeObject, before reading the encoded byte
        // array written after them.
        inputStream.defaultReadObject();
        byte[] readData = (byte[]) inputStream.readObject();
        if (readData != null) {
            privateKeyInfo = new PrivateKeyInfo(KeyDecoder.decode(readData));
        } else {
            privateKeyInfo = null;
        }
        this.algorithmId = privateKeyInfo.algorithmId;
        this.parsedKey = (ParsedKey) KeyParser.parse(privateKeyInfo);
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EncodedPrivateKey)) {
            return false;
        }
        EncodedPrivateKey encodedPrivateKey = (EncodedPrivateKey) obj;
        // Two keys are equal when their versions match and KeyUtils.equal reports equal key
        // values; the algorithm identifier is not compared.
        if (!(this.parsedKey.version == encodedPrivateKey.parsedKey.version && KeyUtils.equal(this.parsedKey.key(), encodedPrivateKey.parsedKey.key()))) {
            result = false;
        }
        return result;
    }

    @Override
    public final String getAlgorithm() {
        return AlgorithmNames.lookup(this.parsedKey.version);
    }

    @Override
    public final int hashCode() {
        // Uses the same version and key as equals. Example: version 0 with a key hash of 5 gives 0
        // + 5 * 37 = 185.
        return this.parsedKey.version + (KeyUtils.hash(this.parsedKey.key()) * 37);
    }

    @Override
    public final String getFormat() {
        return "PKCS#8";
    }

    @Override
    public final byte[] getEncoded() {
        // An IOException from encoding yields null instead of bytes.
        try {
            return KeyEncoder.encode(this.parsedKey, this.algorithmId).toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        objectOutputStream.defaultWriteObject();
        objectOutputStream.writeObject(getEncoded());
    }
}

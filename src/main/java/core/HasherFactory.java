package core;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;
import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.digests.SHA256Digest;

/**
 * A new digest for the hash algorithm that a parameter set names.
 */
final class HasherFactory {
    private HasherFactory() {
    }

    static Digest create(ASN1ObjectIdentifier algorithm) {
        if (NISTObjectIdentifiers.id_sha256.equals(algorithm)) {
            return new SHA256Digest();
        }
        throw new IllegalArgumentException("unknown hash algorithm " + algorithm);
    }
}

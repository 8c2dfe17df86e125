/*
 * Defines four fixed parameter sets, looked up by id through fromId. Each has a 32-byte element
 * size, a round exponent used as (1 << count) - 1 rounds, a block count and a SHA-256 identifier.
 */
package core;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;

import java.util.HashMap;
import java.util.Map;

public final class PayloadType {

    /**
     * The last argument equals 4 + 32 × (1 + blockSize) in all four sets, e.g. 4 + 32 × 266 = 8516
     * here.
     */
    public static final PayloadType FIRST = new PayloadType(1, 1, 265, 7, 8516, NISTObjectIdentifiers.id_sha256);

    public static final PayloadType SECOND = new PayloadType(2, 2, 133, 6, 4292, NISTObjectIdentifiers.id_sha256);

    public static final PayloadType THIRD = new PayloadType(3, 4, 67, 4, 2180, NISTObjectIdentifiers.id_sha256);

    public static final PayloadType FOURTH = new PayloadType(4, 8, 34, 0, 1124, NISTObjectIdentifiers.id_sha256);

    final int id;
    final int size;
    final int count;
    final int blockSize;
    private final int shift;
    private final int mask;

    final ASN1ObjectIdentifier start;
    private PayloadType(int id, int a, int b, int c, int d, ASN1ObjectIdentifier start) {
        this.id = id;
        this.size = 32;
        this.count = a;
        this.blockSize = b;
        this.shift = c;
        this.mask = d;
        this.start = start;
    }
    
    public static PayloadType fromId(int id) {
        return BY_ID.get(id);
    }

    /**
     * Declared after the four constants, so static initialisation has built them before this map
     * reads their ids; an id with no entry makes fromId return null.
     */
    private static final Map<Object, PayloadType> BY_ID = new HashMap<Object, PayloadType>() {{
        put(FIRST.id, FIRST);
        put(SECOND.id, SECOND);
        put(THIRD.id, THIRD);
        put(FOURTH.id, FOURTH);
    }};

}

package core;

import org.bouncycastle.pqc.crypto.lms.LMSigParameters;

import java.util.HashMap;
import java.util.Map;

/**
 * An LMS parameter set (RFC 8554 and SP 800-208), by its type id: the library's
 * LMSigParameters with the hash length as the length of a tree node.
 */
final class ParameterSet {
    private static final Map<Integer, ParameterSet> BY_ID = new HashMap<>();

    static {
        for (LMSigParameters parameters : new LMSigParameters[]{LMSigParameters.lms_sha256_n32_h5,
                LMSigParameters.lms_sha256_n32_h10, LMSigParameters.lms_sha256_n32_h15,
                LMSigParameters.lms_sha256_n32_h20, LMSigParameters.lms_sha256_n32_h25,
                LMSigParameters.lms_sha256_n24_h5, LMSigParameters.lms_sha256_n24_h10,
                LMSigParameters.lms_sha256_n24_h15, LMSigParameters.lms_sha256_n24_h20,
                LMSigParameters.lms_sha256_n24_h25, LMSigParameters.lms_shake256_n32_h5,
                LMSigParameters.lms_shake256_n32_h10, LMSigParameters.lms_shake256_n32_h15,
                LMSigParameters.lms_shake256_n32_h20, LMSigParameters.lms_shake256_n32_h25,
                LMSigParameters.lms_shake256_n24_h5, LMSigParameters.lms_shake256_n24_h10,
                LMSigParameters.lms_shake256_n24_h15, LMSigParameters.lms_shake256_n24_h20,
                LMSigParameters.lms_shake256_n24_h25}) {
            BY_ID.put(parameters.getType(), new ParameterSet(parameters.getType(), parameters.getM()));
        }
    }

    final int typeId;
    /** Bytes of a tree node (m). */
    final int length;

    private ParameterSet(int typeId, int length) {
        this.typeId = typeId;
        this.length = length;
    }

    /** Null for an unknown id. */
    static ParameterSet fromId(int id) {
        return BY_ID.get(id);
    }
}

package lib;

/**
 * What the certificate check needs from the library: its logger, the signature verifier and the
 * byte helpers.
 */
public class LibraryContext {

    /** Checks a signature over a digest for a card serial number. */
    public interface Verifier {
        boolean verify(String serialNumber, byte[] signature, byte[] digest);
    }

    /** Hands out the verifier. */
    public interface SignatureService {
        Verifier getVerifier();
    }

    /** Byte helpers. */
    public static final class Utility {
        /** The parts one after another; null parts are skipped. */
        public byte[] concat(byte[][] parts) {
            int length = 0;
            for (byte[] part : parts) {
                length += part == null ? 0 : part.length;
            }
            byte[] out = new byte[length];
            int offset = 0;
            for (byte[] part : parts) {
                if (part != null) {
                    System.arraycopy(part, 0, out, offset, part.length);
                    offset += part.length;
                }
            }
            return out;
        }

        /** Upper-case hex without separators; "" for null. */
        public String toHexString(byte[] data) {
            if (data == null) {
                return "";
            }
            StringBuilder text = new StringBuilder(data.length * 2);
            for (byte b : data) {
                text.append(String.format("%02X", b & 0xFF));
            }
            return text.toString();
        }
    }

    private static final Utility UTILITY = new Utility();

    public final Logger logger;
    public final SignatureService signatureService;

    public LibraryContext(Logger logger, SignatureService signatureService) {
        this.logger = logger;
        this.signatureService = signatureService;
    }

    public static Utility getUtility() {
        return UTILITY;
    }
}

package guard;

/**
 * Turns hex text into bytes.
 */
public interface HexConverter {
    byte[] hexToBytes(String hex);
}

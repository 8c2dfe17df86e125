/*
 * Declares the byte-array, hex-text and checksum operations as plain value-in, value-out methods;
 * the interface holds no state. Being package-private, it is visible only inside util.
 */
package util;

/** Byte and hex text operations of the tag code ({@link ByteCodec} implements them). */
interface ByteOperations {
    byte[] decodeHex(String hex);

    String encodeHex(byte[] bytes);

    byte[] parseHex(String hexString);

    byte[] rotateLeft(byte[] original);

    byte[] shiftRight(byte[] bytes, int shiftVal);

    byte[] xor(byte[] first, byte[] second);

    String appendFormatted(String text);

    String joinFormatted(byte[] bytes, String prefix, String separator);

    String toFormattedString(byte[] bytes);

    String formatByte(byte value);

    byte[] concat(byte[] first, byte[] second);

    byte[] append(byte[] original, byte appendedByte);

    byte[] prepend(byte prependedByte, byte[] original);

    byte[] pair(byte first, byte second);

    /**
     * Varargs: callers may pass any number of arrays, even none, and then the parameter is an
     * empty array.
     */
    byte[] concatAll(byte[]... arrays);

    byte[] prependAll(byte prefix, byte[]... arrays);

    /**
     * Two fixed leading bytes come before the varargs arrays, so a call needs at least p1 and p2.
     */
    byte[] buildPrefixed(byte p1, byte p2, byte[]... arrays);

    boolean inRange(int min, int max, int value);

    byte[] reverse(byte[] arr);

    int crc16(byte[] the_bytes);

    int crc32(byte[] the_bytes);

    boolean verifyCrc16(byte[] bytes);

    boolean verifyCrc32(byte[] bytes);

    byte[] intToBytes(int value, int byteSize);

    int bytesToInt(byte[] bytes);

    byte[] shiftLeftBits(byte[] bytes);

    byte[] replaceByteAtFour(byte[] bytes, byte[] insert);
}

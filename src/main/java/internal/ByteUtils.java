package internal;

import java.util.Locale;
import java.nio.charset.StandardCharsets;

/**
 * Byte array helpers of the card library: joining, hex text and integers stored least significant
 * byte first (the DESFire order). The other helper names of the library (ByteOps, ByteJoiner,
 * support.Utilities ...) are this class under their callers' names.
 */
public class ByteUtils {
    private static final ByteUtils INSTANCE = new ByteUtils();

    public static ByteUtils getInstance() {
        return INSTANCE;
    }

    /** The parts one after another; null parts are skipped. */
    public byte[] concat(byte[][] parts) {
        int length = 0;
        for (byte[] part : parts) {
            if (part != null) {
                length += part.length;
            }
        }
        byte[] result = new byte[length];
        int offset = 0;
        for (byte[] part : parts) {
            if (part != null) {
                System.arraycopy(part, 0, result, offset, part.length);
                offset += part.length;
            }
        }
        return result;
    }

    public byte[] concatenate(byte[][] parts) {
        return concat(parts);
    }

    public byte[] join(byte[] first, byte[] second) {
        return append(first, second);
    }

    /** A copy with the first byte moved to the end (the DESFire RndA/RndB rotation). */
    public byte[] rotateLeft(byte[] data) {
        byte[] result = new byte[data.length];
        if (data.length > 0) {
            System.arraycopy(data, 1, result, 0, data.length - 1);
            result[data.length - 1] = data[0];
        }
        return result;
    }

    public byte[] append(byte[] first, byte[] second) {
        return concat(new byte[][]{first, second});
    }

    public byte[] append(byte[] first, byte last) {
        return concat(new byte[][]{first, {last}});
    }

    /** The key followed by its version byte. */
    public byte[] appendVersion(byte[] key, byte version) {
        return append(key, version);
    }

    public int lengthOf(byte[] data) {
        return data == null ? 0 : data.length;
    }

    /** Upper-case hex text without separators; "" for null. */
    public String toHexString(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(data.length * 2);
        for (byte b : data) {
            builder.append(String.format(Locale.ROOT, "%02X", b & 0xFF));
        }
        return builder.toString();
    }

    public String toHex(byte[] data) {
        return toHexString(data);
    }

    public String bytesToString(byte[] data) {
        return toHexString(data);
    }

    public String byteToHexString(byte[] data) {
        return toHexString(data);
    }

    public String toLogString(byte[] data) {
        return toHexString(data);
    }

    public String format(byte[] data) {
        return toHexString(data);
    }

    /** The upper-case hex text of the bytes as ASCII bytes. */
    public byte[] toHexAscii(byte[] data) {
        return toHexString(data).getBytes(StandardCharsets.US_ASCII);
    }

    /** The value in length bytes, least significant byte first. */
    public byte[] intToBytes(int value, int length) {
        byte[] result = new byte[length];
        for (int i = 0; i < length; i++) {
            result[i] = (byte) (value >> (8 * i));
        }
        return result;
    }

    public byte[] toBytes(int value, int length) {
        return intToBytes(value, length);
    }

    public byte[] encode(int value, int length) {
        return intToBytes(value, length);
    }

    public byte[] encodeInt(int value, int length) {
        return intToBytes(value, length);
    }

    public byte[] convert(int value, int length) {
        return intToBytes(value, length);
    }

    /** Value of the bytes, least significant byte first. */
    public int bytesToInt(byte[] data) {
        int value = 0;
        for (int i = data.length - 1; i >= 0; i--) {
            value = (value << 8) | (data[i] & 0xFF);
        }
        return value;
    }

    public int toInt(byte[] data) {
        return bytesToInt(data);
    }

    /** A reversed copy. */
    public byte[] reverse(byte[] data) {
        byte[] result = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            result[i] = data[data.length - 1 - i];
        }
        return result;
    }

    public byte[] reverseBytes(byte[] data) {
        return reverse(data);
    }

    /** An ISO file identifier turned between card order and reading order. */
    public byte[] convertBytes(byte[] data) {
        return reverse(data);
    }

    public byte[] transform(byte[] data) {
        return reverse(data);
    }

    /** A big-endian length field (the NDEF file's) in the order bytesToInt reads. */
    public byte[] prepareLengthBytes(byte[] data) {
        return reverse(data);
    }

    /** Byte-wise exclusive or, as long as the shorter array. */
    public byte[] xor(byte[] first, byte[] second) {
        byte[] result = new byte[Math.min(first.length, second.length)];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) (first[i] ^ second[i]);
        }
        return result;
    }

    /** The bytes as one number shifted left by one bit (CMAC subkeys); the top bit is dropped. */
    public byte[] shiftLeft(byte[] data) {
        byte[] result = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            int next = i + 1 < data.length ? (data[i + 1] & 0xFF) >> 7 : 0;
            result[i] = (byte) ((data[i] << 1) | next);
        }
        return result;
    }
}

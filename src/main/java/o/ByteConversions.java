package o;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;

/** Byte array conversions: to an unsigned big-endian number, to hex text, to a UUID. */
public final class ByteConversions {
    public static final Charset charset = StandardCharsets.UTF_8;
    public static final Charset TEXT_CHARSET = StandardCharsets.UTF_8;

    private ByteConversions() {
    }

    // {bytes}: 10 the unsigned big-endian value as Long, 14 upper-case hex, 26 the UUID of 16 bytes.
    public static Object dispatch(Object[] args, int a, int b, int c) {
        byte[] bytes = (byte[]) args[0];
        switch (a + b) {
            case 10:
                long value = 0;
                for (byte x : bytes) {
                    value = value << 8 | (x & 0xFF);
                }
                return Long.valueOf(value);
            case 14:
                StringBuilder hex = new StringBuilder();
                for (byte x : bytes) {
                    hex.append(String.format(Locale.ROOT, "%02X", x));
                }
                return hex.toString();
            case 26:
                ByteBuffer buffer = ByteBuffer.wrap(bytes);
                return new UUID(buffer.getLong(), buffer.getLong());
            default:
                return null;
        }
    }

    public static Object toUuid(Object[] args, int a, int b, int c) {
        return dispatch(args, a, b, c);
    }
}

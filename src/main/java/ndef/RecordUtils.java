package ndef;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import core.TitleFormatter;

/**
 * Byte helpers of the record describers.
 */
final class RecordUtils {
    /** The charset of URIs in records. */
    static final Charset charset = StandardCharsets.UTF_8;

    private RecordUtils() {
    }

    /**
     * Key sum 27: args are the high and low byte of a length, returns it as an Integer. Key sum 7:
     * args are bytes, a line separator, a start and a length; returns those bytes in hex, 16 a
     * line. Any other sum (callers pass 32): args[0] as a string, escaped for the report XML as
     * core/TitleFormatter does.
     */
    static Object invoke(Object[] args, int key, int offset, int noise) {
        switch (key + offset) {
            case 27:
                return Integer.valueOf(((Byte) args[0] & 0xFF) << 8 | ((Byte) args[1] & 0xFF));
            case 7:
                byte[] bytes = (byte[]) args[0];
                String separator = (String) args[1];
                int start = (Integer) args[2];
                int length = (Integer) args[3];
                StringBuilder text = new StringBuilder();
                for (int i = 0; i < length && start + i < bytes.length; i++) {
                    if (i > 0) {
                        text.append(i % 16 == 0 ? separator : " ");
                    }
                    text.append(String.format(Locale.ROOT, "%02X", bytes[start + i] & 0xFF));
                }
                return text.toString();
            default:
                return args[0] == null ? null : TitleFormatter.escape(args[0].toString());
        }
    }
}

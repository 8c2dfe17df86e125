package o;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** Names of card applications by application id, as registered by CardSystemRegistry. */
public class CardReader {
    private final Map<String, String> names = new HashMap<>();

    // 0 registers {reader, application id, name}.
    public static Object register(Object[] args, int a, int b, int c) {
        if (a + b == 0) {
            ((CardReader) args[0]).names.put(key((byte[]) args[1]), (String) args[2]);
        }
        return null;
    }

    public final String getName(byte[] aid) {
        return names.get(key(aid));
    }

    private static String key(byte[] aid) {
        StringBuilder hex = new StringBuilder();
        for (byte b : aid) {
            hex.append(String.format(Locale.ROOT, "%02X", b));
        }
        return hex.toString();
    }
}

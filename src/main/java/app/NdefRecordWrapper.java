package app;

import android.nfc.NdefRecord;

import java.util.Locale;

/**
 * An NDEF record of a report with the name that prefixes each line of its description, as
 * NdefTextParser reads it; it also writes the description of a record that could not be parsed.
 */
public final class NdefRecordWrapper {
    private final NdefRecord record;
    private final String name;

    public NdefRecordWrapper(NdefRecord record, String name) {
        this.record = record;
        this.name = name;
    }

    /**
     * Key sum 1: the record of args[0]; 13: its name; 5: args are a message, the payload, the name
     * and the StringBuilder of the description, which gets the message and the payload in hex.
     */
    public static Object invoke(Object[] args, int key, int offset, int noise) {
        switch (key + offset) {
            case 1:
                return ((NdefRecordWrapper) args[0]).record;
            case 13:
                return ((NdefRecordWrapper) args[0]).name;
            default:
                StringBuilder description = (StringBuilder) args[3];
                description.append((String) args[0]).append((String) args[2]).append("payload:");
                for (byte b : (byte[]) args[1]) {
                    description.append(String.format(Locale.ROOT, " %02X", b & 0xFF));
                }
                return null;
        }
    }
}

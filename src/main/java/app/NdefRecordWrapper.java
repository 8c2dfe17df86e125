package app;

import android.content.Context;
import android.nfc.NdefRecord;

import java.util.Locale;

/**
 * An NDEF record of a report with the name that prefixes each line of its description, as
 * NdefTextParser and the describers on o/TagPayload read it, with the context and flags that
 * TagPayload takes; it also writes the description of a record that could not be parsed.
 */
public final class NdefRecordWrapper {
    private final NdefRecord record;
    private final String name;
    private final Context context;
    private final int flags;

    public NdefRecordWrapper(NdefRecord record, String name, Context context, int flags) {
        this.record = record;
        this.name = name;
        this.context = context;
        this.flags = flags;
    }

    /**
     * Key sum 1: the record of args[0]; 13: its name; 16: its context; 2: its flags; 5: args are a
     * message, the payload, the name and the StringBuilder of the description, which gets the
     * message and the payload in hex.
     */
    public static Object invoke(Object[] args, int key, int offset, int noise) {
        switch (key + offset) {
            case 1:
                return ((NdefRecordWrapper) args[0]).record;
            case 13:
                return ((NdefRecordWrapper) args[0]).name;
            case 16:
                return ((NdefRecordWrapper) args[0]).context;
            case 2:
                return Integer.valueOf(((NdefRecordWrapper) args[0]).flags);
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

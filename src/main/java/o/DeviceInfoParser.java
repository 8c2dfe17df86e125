/*
 * Renders a byte payload as readable device details. appendTo goes through parseEntries to
 * appendEntries, which walks type-length-value entries and appends one labelled line per entry to
 * the caller's StringBuilder. Text values go through TitleFormatter.format, and type 3 becomes a
 * UUID.
 */
package o;

import java.util.Arrays;
import java.util.UUID;

import core.TitleFormatter;

public final class DeviceInfoParser extends ndef.RecordFormatter {
    /**
     * Java runs this field initializer after the superclass constructor, so data holds whatever
     * payload that constructor set.
     */
    private final byte[] data = payload;

    public DeviceInfoParser(ndef.RawRecord source) {
        super(source);
    }

    // Reads type-length-value entries: one type byte, one unsigned length byte, then the value bytes
    private static Object appendEntries(Object[] args) {
        DeviceInfoParser record = (DeviceInfoParser) args[0];
        StringBuilder sb = (StringBuilder) args[1];
        // A payload that is null or shorter than two bytes throws IllegalArgumentException instead
        // of producing empty output.
        if (record.data != null && record.data.length >= 2) {
            int offset = 0;
            // At least the type and length bytes must remain, so a single trailing byte is
            // ignored.
            while (offset + 1 < record.data.length) {
                byte type = record.data[offset];
                // The mask makes lengths 0–255 instead of negative values.
                int length = record.data[offset + 1] & 0xff;
                int start = offset + 2;
                int end = start + length;
                // When the value would run past the payload, an error marker is appended without a
                // newline. offset then becomes end, which is past the array, so the loop stops.
                // For example, length 10 at offset 0 in a 5-byte payload gives end 12.
                if (end <= record.data.length) {
                    byte[] value = Arrays.copyOfRange(record.data, start, end);
                    switch (type) {
                        case 0:
                            sb.append("Manufacturer: ");
                            sb.append((String) TitleFormatter.format(new Object[]{new String(value, ByteConversions.charset)}, -194685651, 194685683, (int) System.currentTimeMillis()));
                            break;
                        case 1:
                            sb.append("Model: ");
                            sb.append((String) TitleFormatter.format(new Object[]{new String(value, ByteConversions.charset)}, -194685651, 194685683, (int) System.currentTimeMillis()));
                            break;
                        case 2:
                            sb.append("Device name: \"");
                            sb.append((String) TitleFormatter.format(new Object[]{new String(value, ByteConversions.charset)}, -194685651, 194685683, (int) System.currentTimeMillis()));
                            sb.append("\"");
                            break;
                        case 3:
                            UUID uuid = (UUID) ByteConversions.toUuid(new Object[]{value}, 241253529, -241253503, (int) System.currentTimeMillis());
                            sb.append("UUID: ");
                            sb.append(uuid.toString());
                            break;
                        case 4:
                            sb.append("Firmware version: ");
                            sb.append((String) TitleFormatter.format(new Object[]{new String(value, ByteConversions.charset)}, -194685651, 194685683, (int) System.currentTimeMillis()));
                            break;
                        default:
                            // Other types print as two hex digits. Type 7 gives 0x07, and a
                            // negative byte such as 0xF0 prints as F0 because %X on a Byte adds
                            // 256.
                            sb.append(String.format("Unknown field (0x%02X): [RFU]", type));
                            break;
                    }
                    sb.append("\n");
                } else {
                    sb.append("[ERROR: not enough data]");
                }
                offset = end;
            }
            return null;
        }
        throw new IllegalArgumentException();
    }

    /**
     * Appends the parsed entries to sb. A null or too-short payload throws instead.
     */
    public final void appendTo(StringBuilder sb) {
        parseEntries(new Object[]{this, sb}, -1709306700, 1709306700, System.identityHashCode(this));
    }

    // The integer arguments are not used by the parsing itself
    public static Object parseEntries(Object[] args, int key, int keyComplement, int callerHash) {
        return appendEntries(args);
    }
}

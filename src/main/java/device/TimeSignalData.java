/*
 * Talks to a connected device through a command and reply exchange, and decodes the stored records
 * it returns into TimedRecord arrays. Each read method builds a 15-byte command; sendCommand
 * appends a one-byte sum and sends 16 bytes, and receiveBlock fetches the reply. The assembled
 * reply is checked by verifyChecksum before it is decoded. The hourly, daily and single-reply
 * formats decode BCD fields, while readEntriesFull decodes ASCII text, binary numbers and binary
 * dates. Each read overwrites the shared header fields and entries, which getRecords returns and
 * which writeToParcel and the Parcel constructor carry across processes in a fixed order.
 */
package device;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

/**
 * Reads stored records from the device. Every command is 15 bytes long and is
 * followed by a checksum byte; the answers are checked with a trailing checksum.
 */
public class TimeSignalData extends Device implements RecordSource, Parcelable {
    /**
     * Lets Android rebuild instances from a Parcel. createFromParcel delegates to the Parcel
     * constructor, so the read order there must match writeToParcel.
     */
    public static final Parcelable.Creator<TimeSignalData> CREATOR = new Parcelable.Creator<TimeSignalData>() {
        @Override
        public final TimeSignalData createFromParcel(Parcel source) {
            return new TimeSignalData(source);
        }

        @Override
        public final TimeSignalData[] newArray(int size) {
            return new TimeSignalData[size];
        }
    };
    protected static final byte[] SIGNATURE = {0x00, 0x10, 0x01, 0x00, 0x02, 0x01};
    /**
     * Device identifier. The BCD readers set it to five reversed bytes rendered as hex, and
     * readEntriesFull sets it to trimmed ASCII text. It is null until a read sets it.
     */
    private String callSign = null;
    /**
     * Only readEntriesFull sets this field.
     */
    private String version = null;
    /**
     * Full timestamp from the reply header, kept before the time of day is stripped for entry
     * dating. It is null until a read.
     */
    private Calendar date = null;
    /**
     * These header values stay -1 until a read fills them. interval holds the decoded BCD value
     * times 100, and duration holds it times 10.
     */
    private int interval = -1;
    private int duration = -1;
    private int mode = -1;
    private int sequence = -1;
    private int flags = -1;
    /**
     * Two header bytes read little-endian, e.g. data[30]=0x34 and data[31]=0x12 give 0x1234.
     */
    private int checksumValue = -1;
    /**
     * Eleven raw header bytes kept by readEntriesShort and readEntries. writeToParcel does not
     * write them, so this is null in an instance built from a Parcel.
     */
    private byte[] tail;
    /**
     * Result of the latest read, also returned by getRecords; null before any read.
     */
    private TimedRecord[] entries;

    /**
     * Reads fields in exactly the order writeToParcel writes them, so any change on one side must
     * be mirrored on the other.
     */
    protected TimeSignalData(Parcel source) {
        super(source);
        entries = source.createTypedArray(TimedRecord.CREATOR);
        callSign = source.readString();
        version = source.readString();
        // A nonzero int marks that six date fields follow; zero means the date was null.
        if (source.readInt() != 0) {
            int year = source.readInt();
            int month = source.readInt();
            int day = source.readInt();

            int hourOfDay = source.readInt();
            int minute = source.readInt();
            int second = source.readInt();

            date = Calendar.getInstance();
            // clear() resets milliseconds and the other fields left by getInstance, so only the
            // six parceled values define the restored date.
            date.clear();
            date.set(year, month, day, hourOfDay, minute, second);
        } else {
            date = null;
        }
        interval = source.readInt();
        duration = source.readInt();
        mode = source.readInt();
        sequence = source.readInt();
        flags = source.readInt();
        checksumValue = source.readInt();
    }

    /**
     * Copies the base device state. All decoded fields keep their defaults until a read method
     * runs.
     */
    protected TimeSignalData(Device device) {
        super(device);
    }

    @Override
    public final StoredRecord[] getRecords() {
        // Returns the same array the latest read stored, or null if no read has run.
        return entries;
    }

    /**
     * Reads hourly entries.
     *
     * @param count number of days to read, 1 to 8
     */
    public final TimedRecord[] readEntriesShort(int count) {
        // The whole body is wrapped so that checked exceptions from the device calls and the
        // explicit throws can leave this method through sneakyThrow without being declared.
        try {
            // The range is checked before any I/O, so a bad count sends nothing.
            if (count <= 0 || count > 8) {
                throw new IllegalArgumentException();
            }
            byte[] command = new byte[15];
            command[0] = (byte) 0xb1;
            // e.g. count 8 sends toBcd(7) = 0x07.
            command[1] = toBcd(count - 1); // the count is sent minus one
            HexUtils.toHexString(command);

            // Each day holds 24 hourly slots of 16 bytes, so l is the number of slots to scan.
            int l = count * 24;
            // Sized so the 32 header bytes plus l slots fit. Count 1 gives l = 24 and 38 / 12 = 3
            // blocks (576 bytes). Count 8 gives l = 192 and 17 blocks (3264 bytes), with the last
            // slot ending at 32 + 192 * 16 = 3104.
            int blocks = (l + 14) / 12; // the amount of memory to read from the data block
            byte[] data = new byte[192 * blocks];
            for (int i = 0; i < blocks; i++) {
                // The same command is sent once per block. Each reply is copied into the next
                // 192-byte window of data, so the reply must hold at least 192 bytes.
                sendCommand(command);
                byte[] block = receiveBlock();
                HexUtils.toHexString(block);
                // A reply with 0xff at both position 0 and position 2 is rejected.
                if ((block[0] == (byte) 0xff) && (block[2] == (byte) 0xff)) {
                    throw new InvalidResponseException();
                }
                System.arraycopy(block, 0, data, i * 192, 192);
            }
            // The checksum covers the whole assembled buffer: its last byte must equal the
            // byte-wrapped sum of all the other bytes.
            if (!verifyChecksum(data)) {
                throw new InvalidResponseException();
            }
            // the first five bytes are stored in reverse order
            byte[] watch = new byte[]{data[4], data[3], data[2], data[1], data[0]};
            callSign = HexUtils.toHexString(watch);
            tail = new byte[11];
            System.arraycopy(data, 5, tail, 0, 11);
            HexUtils.toHexString(tail);
            mode = data[16] & 0xFF;
            // BCD pairs are little-endian: the first byte gives units and tens, and the next byte
            // is worth 100 times its value. For example, data[17]=0x34 and data[18]=0x12 give 34 +
            // 100 * 12 = 1234.
            sequence = ((data[17] & 0xf0) / 16 * 10 + (data[17] & 0x0f))
                    + 100 * ((data[18] & 0xf0) / 16 * 10 + (data[18] & 0x0f));
            interval = ((data[19] & 0xf0) / 16 * 10 + (data[19] & 0x0f))
                    + 100 * ((data[20] & 0xf0) / 16 * 10 + (data[20] & 0x0f));
            // After scaling, a decoded 1234 becomes 123400 for interval and, two lines below,
            // 12340 for duration.
            interval *= 100;
            duration = ((data[21] & 0xf0) / 16 * 10 + (data[21] & 0x0f))
                    + 100 * ((data[22] & 0xf0) / 16 * 10 + (data[22] & 0x0f));
            duration *= 10;
            flags = data[29] & 0xFF;
            checksumValue = (data[30] & 0xFF) | (data[31] & 0xFF) << 8;
            // readDate decodes BCD bytes 23 to 27. The clone keeps the full timestamp in date;
            // reference is then reset to midnight of that day so entry dates count whole days from
            // it.
            Calendar reference = readDate(data, 23);
            date = (Calendar) reference.clone();
            int year = reference.get(Calendar.YEAR);
            int month = reference.get(Calendar.MONTH);
            int dayOfMonth = reference.get(Calendar.DAY_OF_MONTH);
            reference.clear();
            reference.set(year, month, dayOfMonth);

            // unused entries start with 0xff
            int c = 0;
            // Counts used slots among the first l, and the result array gets exactly that many
            // positions.
            for (int i = 0; i < l; i++) {
                if (data[32 + i * 16] != (byte) 0xff) {
                    c++;
                }
            }
            entries = new TimedRecord[c];
            // Walks only slot indexes 0 to c - 1. An array position whose slot starts with 0xff is
            // left null.
            for (int i = 0; i < entries.length; i++) {
                int entryStart = 32 + 16 * i;
                if (data[entryStart] != (byte) 0xff) {
                    // Slot layout: byte 0 is days back and byte 1 is the hour of day. Three-byte
                    // BCD values start at offsets 2, 5, 8 and 11, and a two-byte one at 14, each
                    // little-endian by digit pair.
                    int days = (data[entryStart] & 0xf0) / 16 * 10
                            + (data[entryStart] & 0x0f);
                    int hours = (data[entryStart + 1] & 0xf0) / 16 * 10
                            + (data[entryStart + 1] & 0x0f);
                    int seq = (data[entryStart + 2] & 0xf0) / 16 * 10
                            + (data[entryStart + 2] & 0x0f)
                            + 100 * ((data[entryStart + 3] & 0xf0) / 16 * 10 + (data[entryStart + 3] & 0x0f))
                            + 10000 * ((data[entryStart + 4] & 0xf0) / 16 * 10 + (data[entryStart + 4] & 0x0f));
                    int dur = (data[entryStart + 5] & 0xf0) / 16 * 10
                            + (data[entryStart + 5] & 0x0f)
                            + 100 * ((data[entryStart + 6] & 0xf0) / 16 * 10 + (data[entryStart + 6] & 0x0f))
                            + 10000 * ((data[entryStart + 7] & 0xf0) / 16 * 10 + (data[entryStart + 7] & 0x0f));
                    // amount, frequ and period are scaled by 100 after decoding. For example,
                    // bytes 0x50, 0x01, 0x00 give 50 + 100 * 1 = 150, which is stored as 15000.
                    int amount = 100 * ((data[entryStart + 8] & 0xf0) / 16 * 10
                            + (data[entryStart + 8] & 0x0f)
                            + 100 * ((data[entryStart + 9] & 0xf0) / 16 * 10 + (data[entryStart + 9] & 0x0f))
                            + 10000 * ((data[entryStart + 10] & 0xf0) / 16 * 10 + (data[entryStart + 10] & 0x0f)));
                    int frequ = 100 * ((data[entryStart + 11] & 0xf0) / 16 * 10
                            + (data[entryStart + 11] & 0x0f)
                            + 100 * ((data[entryStart + 12] & 0xf0) / 16 * 10 + (data[entryStart + 12] & 0x0f))
                            + 10000 * ((data[entryStart + 13] & 0xf0) / 16 * 10 + (data[entryStart + 13] & 0x0f)));
                    int period = 100 * ((data[entryStart + 14] & 0xf0) / 16 * 10
                            + (data[entryStart + 14] & 0x0f)
                            + 100 * ((data[entryStart + 15] & 0xf0) / 16 * 10 + (data[entryStart + 15] & 0x0f)));
                    // Each entry is the reference midnight moved back by days and forward by
                    // hours. Cloning leaves reference unchanged for the next slot.
                    Calendar day = (Calendar) reference.clone();
                    day.add(Calendar.DAY_OF_MONTH, -days);
                    day.add(Calendar.HOUR_OF_DAY, hours);
                    // -1 is passed for the last value; only readEntriesFull fills it from the
                    // reply.
                    entries[i] = new TimedRecord(day, seq, dur, frequ, period, amount, -1);
                }
            }
            return entries;
        } catch (Throwable thrown) {
            // sneakyThrow always throws itself; the throw keyword here only satisfies the
            // compiler's return analysis.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reads daily entries.
     *
     * @param count number of days to read, 10 to 91
     */
    public final TimedRecord[] readEntries(int count) {
        try {
            if (count < 10 || count > 91) {
                throw new IllegalArgumentException();
            }
            byte[] command = new byte[15];
            command[0] = (byte) 0xb0;
            // e.g. count 91 sends toBcd(90) = 0x90.
            command[1] = toBcd(count - 1);
            command[2] = (byte) 0x00;
            HexUtils.toHexString(command);

            // One 16-byte slot per day follows the 32-byte header. Count 10 gives 24 / 12 = 2
            // blocks (384 bytes). Count 91 gives 105 / 12 = 8 blocks (1536 bytes), with the last
            // slot ending at 32 + 91 * 16 = 1488.
            int blocks = (count + 14) / 12; // the amount of memory to read from the data block
            byte[] raw = new byte[192 * blocks];
            for (int i = 0; i < blocks; i++) {
                sendCommand(command);
                byte[] block = receiveBlock();
                HexUtils.toHexString(block);
                if ((block[0] == (byte) 0xff) && (block[2] == (byte) 0xff)) {
                    throw new InvalidResponseException();
                }
                System.arraycopy(block, 0, raw, i * 192, 192);
            }
            if (!verifyChecksum(raw)) {
                throw new InvalidResponseException();
            }
            // the first five bytes are stored in reverse order
            byte[] watch = new byte[]{raw[4], raw[3], raw[2], raw[1], raw[0]};
            callSign = HexUtils.toHexString(watch);
            tail = new byte[11];
            System.arraycopy(raw, 5, tail, 0, 11);
            HexUtils.toHexString(tail);
            mode = raw[16] & 0xFF;
            sequence = ((raw[17] & 0xf0) / 16 * 10 + (raw[17] & 0x0f))
                    + 100 * ((raw[18] & 0xf0) / 16 * 10 + (raw[18] & 0x0f));
            interval = ((raw[19] & 0xf0) / 16 * 10 + (raw[19] & 0x0f))
                    + 100 * ((raw[20] & 0xf0) / 16 * 10 + (raw[20] & 0x0f));
            interval *= 100;
            duration = ((raw[21] & 0xf0) / 16 * 10 + (raw[21] & 0x0f))
                    + 100 * ((raw[22] & 0xf0) / 16 * 10 + (raw[22] & 0x0f));
            duration *= 10;
            flags = raw[29] & 0xFF;
            checksumValue = (raw[30] & 0xFF) | (raw[31] & 0xFF) << 8;
            Calendar reference = readDate(raw, 23);
            date = (Calendar) reference.clone();
            int year = reference.get(Calendar.YEAR);
            int month = reference.get(Calendar.MONTH);
            int dayOfMonth = reference.get(Calendar.DAY_OF_MONTH);
            reference.clear();
            reference.set(year, month, dayOfMonth);

            // unused entries start with 0xff
            int c = 0;
            for (int i = 0; i < count; i++) {
                if (raw[32 + i * 16] != (byte) 0xff) {
                    c++;
                }
            }
            entries = new TimedRecord[c];
            for (int i = 0; i < entries.length; i++) {
                int entryStart = 32 + 16 * i;
                if (raw[entryStart] != (byte) 0xff) {
                    // Here the day offset spans two BCD bytes, up to 9999, and there is no hour
                    // byte. The other fields keep the hourly slot offsets.
                    int days = (raw[entryStart] & 0xf0) / 16 * 10
                            + (raw[entryStart] & 0x0f)
                            + 100 * ((raw[entryStart + 1] & 0xf0) / 16 * 10 + (raw[entryStart + 1] & 0x0f));
                    int seq = (raw[entryStart + 2] & 0xf0) / 16 * 10
                            + (raw[entryStart + 2] & 0x0f)
                            + 100 * ((raw[entryStart + 3] & 0xf0) / 16 * 10 + (raw[entryStart + 3] & 0x0f))
                            + 10000 * ((raw[entryStart + 4] & 0xf0) / 16 * 10 + (raw[entryStart + 4] & 0x0f));
                    int dur = (raw[entryStart + 5] & 0xf0) / 16 * 10
                            + (raw[entryStart + 5] & 0x0f)
                            + 100 * ((raw[entryStart + 6] & 0xf0) / 16 * 10 + (raw[entryStart + 6] & 0x0f))
                            + 10000 * ((raw[entryStart + 7] & 0xf0) / 16 * 10 + (raw[entryStart + 7] & 0x0f));
                    int amount = 100 * ((raw[entryStart + 8] & 0xf0) / 16 * 10
                            + (raw[entryStart + 8] & 0x0f)
                            + 100 * ((raw[entryStart + 9] & 0xf0) / 16 * 10 + (raw[entryStart + 9] & 0x0f))
                            + 10000 * ((raw[entryStart + 10] & 0xf0) / 16 * 10 + (raw[entryStart + 10] & 0x0f)));
                    int frequ = 100 * ((raw[entryStart + 11] & 0xf0) / 16 * 10
                            + (raw[entryStart + 11] & 0x0f)
                            + 100 * ((raw[entryStart + 12] & 0xf0) / 16 * 10 + (raw[entryStart + 12] & 0x0f))
                            + 10000 * ((raw[entryStart + 13] & 0xf0) / 16 * 10 + (raw[entryStart + 13] & 0x0f)));
                    int period = 100 * ((raw[entryStart + 14] & 0xf0) / 16 * 10
                            + (raw[entryStart + 14] & 0x0f)
                            + 100 * ((raw[entryStart + 15] & 0xf0) / 16 * 10 + (raw[entryStart + 15] & 0x0f)));
                    Calendar day = (Calendar) reference.clone();
                    // Entries are dated at midnight, days before the reference day.
                    day.add(Calendar.DAY_OF_MONTH, -days);
                    entries[i] = new TimedRecord(day, seq, dur, frequ, period, amount, -1);
                }
            }
            return entries;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reads 15 entries; the command carries the current local time.
     */
    public final TimedRecord[] readEntriesFull()
            throws CommandException, InvalidResponseException, CommunicationException, ConnectionException, ProtocolResetException,
            DeviceTimeoutException, InternalDeviceException {
        // Byte 0 is zero and bytes 4 to 7 are fixed. Bytes 8 to 14 hold the local time in binary,
        // not BCD: the year is split into its century and last two digits, and the month is made
        // 1-based because Calendar months start at 0.
        byte[] command = new byte[15];
        command[0] = (byte) 0x00;
        command[4] = (byte) 0x17;
        command[5] = (byte) 0x70;
        command[6] = (byte) 0x00;
        command[7] = (byte) 0xaa;
        Calendar now = Calendar.getInstance();
        command[8] = (byte) (now.get(Calendar.YEAR) / 100);
        command[9] = (byte) (now.get(Calendar.YEAR) % 100);
        command[10] = (byte) (now.get(Calendar.MONTH) + 1);
        command[11] = (byte) now.get(Calendar.DAY_OF_MONTH);
        command[12] = (byte) now.get(Calendar.HOUR_OF_DAY);
        command[13] = (byte) now.get(Calendar.MINUTE);
        command[14] = (byte) now.get(Calendar.SECOND);
        HexUtils.toHexString(command);

        // Always three 192-byte blocks, 576 bytes in all.
        byte[] data = new byte[16 * 12 * 3];
        for (int i = 0; i < 3; i++) {
            sendCommand(command);
            byte[] block = receiveBlock();
            HexUtils.toHexString(block);
            // A reply whose first byte is 0x80 is rejected.
            if (block[0] == (byte) 0x80) {
                throw new InvalidResponseException();
            }
            System.arraycopy(block, 0, data, i * 192, 192);
        }
        // A fixed marker at byte 560 must equal 0x7f before the checksum is checked.
        if (data[560] != 0x7f) {
            throw new InvalidResponseException();
        }
        if (!verifyChecksum(data)) {
            throw new InvalidResponseException();
        }
        // Two 16-byte text fields sit at offsets 0 and 16. readAscii stops at the first
        // non-printable byte, then trailing spaces are dropped.
        callSign = readAscii(data, 0);
        callSign = trimTrailingSpaces(callSign);
        version = readAscii(data, 16);
        version = trimTrailingSpaces(version);
        // The binary date at offset 33, which is also the first entry's date, becomes the header
        // date.
        Calendar reference = (Calendar) readCalendar(data, 33).clone();
        date = reference;

        entries = new TimedRecord[15];
        // Fifteen entries with a 32-byte stride start at offset 33. The last one reads up to byte
        // 58 + 448 = 506, before the marker at 560.
        for (int i = 0; i < entries.length; i++) {
            int len = i * 32;
            Calendar effectiveDate = readCalendar(data, 33 + len);
            // Numbers here are plain big-endian binary, e.g. bytes 0x01, 0x02, 0x03 give 0x10000 +
            // 0x200 + 3 = 66051.
            int seq = 0x10000 * (data[40 + len] & 0xFF) + 0x100
                    * (data[41 + len] & 0xFF) + (data[42 + len] & 0xFF);
            int dur = (data[43 + len] & 0xFF) * 0x10000
                    + (data[44 + len] & 0xFF) * 0x100
                    + (data[45 + len] & 0xFF);
            int period = 100 * ((data[46 + len] & 0xFF) * 0x100 + (data[47 + len] & 0xFF));
            int amount = 100 * ((data[51 + len] & 0xFF) * 0x10000
                    + (data[52 + len] & 0xFF) * 0x100 + (data[53 + len] & 0xFF));
            int frequ = 100 * ((data[54 + len] & 0xFF) * 0x10000
                    + (data[55 + len] & 0xFF) * 0x100 + (data[56 + len] & 0xFF));
            // Only this format supplies this last value, taken from two big-endian bytes.
            int timeZone = 0x100
                    * (data[57 + len] & 0xFF) + (data[58 + len] & 0xFF);
            entries[i] = new TimedRecord(effectiveDate, seq, dur, frequ, period, amount,
                    timeZone);
        }
        return entries;
    }

    /**
     * Returns up to 16 characters starting at offset, stopping at the first byte below 32 or above
     * 127. The bytes become a String through the platform default charset, and the buffer must
     * reach offset + 16 unless a stop byte comes first.
     */
    private static String readAscii(byte[] buffer, int offset) {
        int end = 0;
        while (end < 16) {
            int x = buffer[offset + end] & 0xff;
            if (x < 32 || x > 127) {
                // non-character
                break;
            }
            end++;
        }
        return new String(buffer, offset, end);
    }

    /**
     * Removes only trailing ' ' characters. null returns null, and an all-space string becomes
     * empty.
     */
    private static String trimTrailingSpaces(String ascii) {
        if (ascii != null) {
            int trim = 0;
            for (int i = ascii.length() - 1; i >= 0; --i) {
                if (ascii.charAt(i) == ' ') {
                    trim++;
                } else {
                    break;
                }
            }
            return ascii.substring(0, ascii.length() - trim);
        } else {
            return null;
        }
    }

    /**
     * Builds the 16-byte frame from 15 command bytes plus their sum in byte 15, kept to its low 8
     * bits by the byte addition. For example, 0xb1 + 0x07 with the rest zero gives 0xb8. The
     * command must hold at least 15 bytes.
     */
    private void sendCommand(byte[] command) throws CommandException, CommunicationException, ConnectionException,
            ProtocolResetException, DeviceTimeoutException, InternalDeviceException {
        int blocks = 31 / 16;
        byte[] buffer = new byte[16]; //command with checksum
        System.arraycopy(command, 0, buffer, 0, 15);
        byte checkSum = 0;
        for (int i = 0; i < 15; i++) {
            checkSum += (command[i] & 0xFF);
        }
        buffer[15] = checkSum;
        send(buffer);
    }

    private byte[] receiveBlock() throws CommandException, CommunicationException, ConnectionException,
            ProtocolResetException, DeviceTimeoutException, InternalDeviceException {
        // Callers copy 192 bytes from each block, except readEntriesLegacy, which decodes one
        // block directly.
        return receive(12);
    }

    // the last byte holds the sum of all other bytes
    private static boolean verifyChecksum(final byte[] data) {
        // The sum wraps in a byte, so the comparison is modulo 256, e.g. 0xf0 + 0x20 gives 0x10. A
        // one-byte array passes only if that byte is zero, and an empty array throws on the final
        // index.
        byte sum = 0;
        for (int i = 0; i < data.length - 1; i++) {
            sum += data[i];
        }
        return (sum == data[data.length - 1]);
    }

    // encodes a two-digit value as BCD
    private static byte toBcd(int val) {
        // For 0 to 99 each decimal digit takes one nibble, e.g. 23 gives 2 * 16 + 3 = 0x23.
        return (byte) ((val / 10) * 16 + (val % 10));
    }

    // BCD date, stored as minute, hour, day, month, year since 2000
    private static Calendar readDate(byte[] raw, int offset) {
        // Each byte holds two BCD digits with the tens in the high nibble. The month is reduced by
        // one for Calendar's 0-based months, and clear() leaves seconds and milliseconds at zero.
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set((raw[offset + 4] & 0xf0) / 16 * 10
                        + (raw[offset + 4] & 0x0f) + 2000,
                (raw[offset + 3] & 0xf0) / 16 * 10
                        + (raw[offset + 3] & 0x0f) - 1,
                (raw[offset + 2] & 0xf0) / 16 * 10
                        + (raw[offset + 2] & 0x0f),
                (raw[offset + 1] & 0xf0) / 16 * 10
                        + (raw[offset + 1] & 0x0f),
                (raw[offset] & 0xf0) / 16 * 10
                        + (raw[offset] & 0x0f));
        return cal;
    }

    // binary date, stored as century, year, month, day, hour, minute, second
    private static Calendar readCalendar(byte[] raw, int offset) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        // The full year is the century byte times 100 plus the year byte, all values in plain
        // binary. The month is reduced by one, and milliseconds stay zero after clear().
        cal.set((raw[offset] & 0xFF) * 100 + (raw[offset + 1] & 0xFF),
                (raw[offset + 2] & 0xFF) - 1, (raw[offset + 3] & 0xFF),
                (raw[offset + 4] & 0xFF), (raw[offset + 5] & 0xFF),
                (raw[offset + 6] & 0xFF));
        return cal;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedArray(entries, flags);
        dest.writeString(callSign);
        dest.writeString(version);
        if (date != null) {
            dest.writeInt(1);
            dest.writeInt(date.get(Calendar.YEAR));
            dest.writeInt(date.get(Calendar.MONTH));
            dest.writeInt(date.get(Calendar.DAY_OF_MONTH));

            dest.writeInt(date.get(Calendar.HOUR_OF_DAY));
            dest.writeInt(date.get(Calendar.MINUTE));
            dest.writeInt(date.get(Calendar.SECOND));
        } else {
            dest.writeInt(0);
        }
        dest.writeInt(interval);
        dest.writeInt(duration);
        dest.writeInt(mode);
        dest.writeInt(sequence);
        // this.flags is needed because the flags parameter shadows the field.
        dest.writeInt(this.flags);
        dest.writeInt(checksumValue);
    }

    /**
     * Single-reply BCD format: one command and one block yield 15 daily entries, going back from
     * the reference day, with no amount or last value.
     */
    public final StoredRecord[] readEntriesLegacy() throws CommandException, InvalidResponseException, CommunicationException, ConnectionException,
            ProtocolResetException, DeviceTimeoutException, InternalDeviceException {
        byte[] command = new byte[15];
        command[0] = (byte) 0xa0;
        command[3] = (byte) 0x01;
        command[4] = (byte) 0x30;
        command[5] = (byte) 0x00;
        command[6] = (byte) 0x60;
        command[7] = (byte) 0x00;
        command[8] = (byte) 0x70;
        command[9] = (byte) 0x01;
        Calendar now = Calendar.getInstance();
        // The current local time goes out in BCD as minute, hour, day, month and two-digit year,
        // the same order readDate parses.
        command[10] = toBcd(now.get(Calendar.MINUTE));
        command[11] = toBcd(now.get(Calendar.HOUR_OF_DAY));
        command[12] = toBcd(now.get(Calendar.DAY_OF_MONTH));
        command[13] = toBcd(now.get(Calendar.MONTH) + 1);
        command[14] = toBcd(now.get(Calendar.YEAR) % 100);
        sendCommand(command);
        byte[] block = receiveBlock();
        HexUtils.toHexString(block);
        // Byte 15 must be zero, and the whole block must pass the sum check.
        if (block[15] != 0x00) {
            throw new InvalidResponseException();
        }
        if (!verifyChecksum(block)) {
            throw new InvalidResponseException();
        }
        // the first five bytes are stored in reverse order
        byte[] watch = new byte[]{block[4], block[3], block[2], block[1], block[0]};
        callSign = HexUtils.toHexString(watch);
        // Header layout: bytes 0 to 4 hold the reversed id, 5 and 6 interval, 7 and 8 duration, 9
        // to 13 the date; entries start at 16.
        interval = ((block[5] & 0xf0) / 16 * 10 + (block[5] & 0x0f))
                + 100 * ((block[6] & 0xf0) / 16 * 10 + (block[6] & 0x0f));
        interval *= 100;
        duration = ((block[7] & 0xf0) / 16 * 10 + (block[7] & 0x0f))
                + 100 * ((block[8] & 0xf0) / 16 * 10 + (block[8] & 0x0f));
        duration *= 10;
        Calendar reference = readDate(block, 9);
        date = (Calendar) reference.clone();
        int year = reference.get(Calendar.YEAR);
        int month = reference.get(Calendar.MONTH);
        int dayOfMonth = reference.get(Calendar.DAY_OF_MONTH);
        reference.clear();
        reference.set(year, month, dayOfMonth);

        // one entry per day, going back from the reference day
        entries = new TimedRecord[15];
        for (int i = 0; i < entries.length; i++) {
            // Entries are 11 bytes each from offset 16, the last ending at byte 16 + 14 * 11 + 10
            // = 180. No slot is checked for 0xff here, so all 15 positions are filled.
            int offset = 16 + i * 11;
            int seq = (block[offset] & 0xf0) / 16 * 10
                    + (block[offset] & 0x0f)
                    + 100 * ((block[offset + 1] & 0xf0) / 16 * 10 + (block[offset + 1] & 0x0f))
                    + 10000 * ((block[offset + 2] & 0xf0) / 16 * 10 + (block[offset + 2] & 0x0f));
            int dur = (block[offset + 3] & 0xf0) / 16 * 10
                    + (block[offset + 3] & 0x0f)
                    + 100 * ((block[offset + 4] & 0xf0) / 16 * 10 + (block[offset + 4] & 0x0f))
                    + 10000 * ((block[offset + 5] & 0xf0) / 16 * 10 + (block[offset + 5] & 0x0f));
            int frequ = 100 * ((block[offset + 6] & 0xf0) / 16 * 10
                    + (block[offset + 6] & 0x0f)
                    + 100 * ((block[offset + 7] & 0xf0) / 16 * 10 + (block[offset + 7] & 0x0f))
                    + 10000 * ((block[offset + 8] & 0xf0) / 16 * 10 + (block[offset + 8] & 0x0f)));
            int period = 100 * ((block[offset + 9] & 0xf0) / 16 * 10
                    + (block[offset + 9] & 0x0f)
                    + 100 * ((block[offset + 10] & 0xf0) / 16 * 10 + (block[offset + 10] & 0x0f)));
            // Each entry gets its own clone before reference steps back one day, so entry 0 is the
            // reference day and entry 14 is 14 days earlier.
            Calendar day = (Calendar) reference.clone();
            entries[i] = new TimedRecord(day, seq, dur, frequ, period, -1, -1);
            reference.add(Calendar.DAY_OF_MONTH, -1);
        }
        return entries;
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so a checked exception leaves without being
        // declared. The declared return type is never produced; it only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}

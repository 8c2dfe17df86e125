/*
 * Talks to a device through sendPacket and receivePacket and decodes its replies into header
 * bytes, a label, several scaled readings, a base date and an array of TimedRecord. Each command
 * is 15 bytes plus an additive checksum byte. Multi-frame replies are gathered 192 bytes per frame
 * into one buffer, checked as a whole by the same sum, then decoded from BCD, plain binary and
 * ASCII fields. All four read methods overwrite records and baseDate, but each sets only some of
 * the other fields, so values from an earlier read can remain. writeToParcel and the Parcel
 * constructor must keep the same field order for Parcelable round trips.
 */
package o;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

public class TimeSyncData extends BaseData implements RecordSource, Parcelable
{
    protected static final byte[] PREFIX;
    /**
     * Rebuilds instances through the Parcel constructor, which must read fields in exactly the
     * order writeToParcel writes them.
     */
    public static final Parcelable.Creator<TimeSyncData> CREATOR = new Parcelable.Creator<TimeSyncData>() {
        @Override
        public final TimeSyncData createFromParcel(final Parcel parcel) {
            return new TimeSyncData(parcel);
        }
        
        @Override
        public final TimeSyncData[] newArray(final int size) {
            return new TimeSyncData[size];
        }
    };
    /**
     * Holds five frame bytes in reverse order in the BCD readers. In the compact-frame readers it
     * holds bytes hex-decoded from up to ten ASCII characters, and it is null when those
     * characters are not valid hex.
     */
    private byte[] header;
    /**
     * Up to 16 printable characters from offset 16; only readRecords and readRecordsByCount set
     * it.
     */
    private String label;
    private TimedRecord[] records;
    private int secondaryValue;
    private int sequence;
    private int slotCount;
    private int statusByte;
    private byte[] trailer;
    /**
     * The six int fields start at -1; a reader that does not decode a field leaves whatever an
     * earlier read stored there.
     */
    private int primaryValue;
    private int unitCode;
    /**
     * Reference date for the records; null after unparcelling a parcel whose presence flag was 0.
     */
    private Calendar baseDate;
    
    static {
        PREFIX = new byte[] { 0, 16, 1, 0, 1, 3 };
    }
    
    /**
     * The -1 and empty defaults are immediately overwritten by parcel values read in
     * writeToParcel's order.
     */
    protected TimeSyncData(final Parcel parcel) {
        super(parcel);
        this.label = "";
        this.primaryValue = -1;
        this.secondaryValue = -1;
        this.slotCount = -1;
        this.unitCode = -1;
        this.statusByte = -1;
        this.sequence = -1;
        this.records = parcel.createTypedArray(TimedRecord.CREATOR);
        this.header = parcel.createByteArray();
        this.label = parcel.readString();
        this.primaryValue = parcel.readInt();
        this.secondaryValue = parcel.readInt();
        this.slotCount = parcel.readInt();
        this.unitCode = parcel.readInt();
        this.statusByte = parcel.readInt();
        this.sequence = parcel.readInt();
        this.trailer = parcel.createByteArray();
        // A nonzero flag means six calendar fields follow; the month arrives zero-based, as
        // Calendar.get wrote it.
        if (parcel.readInt() != 0) {
            final int year = parcel.readInt();
            final int month = parcel.readInt();
            final int day = parcel.readInt();
            final int hour = parcel.readInt();
            final int minute = parcel.readInt();
            final int second = parcel.readInt();
            (this.baseDate = Calendar.getInstance()).clear();
            this.baseDate.set(year, month, day, hour, minute, second);
            return;
        }
        this.baseDate = null;
    }
    
    /**
     * Copies the base state and starts every decoded field at its not-read default; records,
     * header, trailer and baseDate stay null until a read runs.
     */
    protected TimeSyncData(final BaseData baseData) {
        super(baseData);
        this.label = "";
        this.primaryValue = -1;
        this.secondaryValue = -1;
        this.slotCount = -1;
        this.unitCode = -1;
        this.statusByte = -1;
        this.sequence = -1;
    }
    
    // Writes minute, hour, day, month and two-digit year as BCD bytes
    private static void fillCurrentTime(final byte[] array, final int offset) {
        final Calendar instance = Calendar.getInstance();
        array[offset] = toBcd(instance.get(Calendar.MINUTE));
        array[offset + 1] = toBcd(instance.get(Calendar.HOUR_OF_DAY));
        array[offset + 2] = toBcd(instance.get(Calendar.DAY_OF_MONTH));
        // Calendar months are zero-based, so one is added before encoding; the first month goes
        // out as 0x01.
        array[offset + 3] = toBcd(instance.get(Calendar.MONTH) + 1);
        // Only the last two year digits are kept, which toBcd packs as tens nibble and units
        // nibble.
        array[offset + 4] = toBcd(instance.get(Calendar.YEAR) % 100);
    }
    
    // Reads printable ASCII characters up to maxLength or the first non-printable byte
    private static String readAscii(final byte[] array, final int offset, final int maxLength) {
        int length;
        // Bytes 32 through 127 count as printable, so a 0 byte ends the string; nothing past
        // offset+maxLength is read.
        for (length = 0; length < maxLength && (array[offset + length] & 0xFF) >= 32 && (array[offset + length] & 0xFF) <= 127; ++length) {}
        return new String(array, offset, length);
    }
    
    /**
     * Parses pairs of hex digits into bytes, e.g. "0A1F" becomes {0x0A, 0x1F}; returns null for an
     * odd length or a pair Integer.parseInt rejects.
     */
    private static byte[] hexToBytes(final String hex) {
        if (hex.length() % 2 != 0) {
            return null;
        }
        try {
            final byte[] array = new byte[hex.length() / 2];
            for (int i = 0; i < array.length; ++i) {
                array[i] = (byte)Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
            }
            return array;
        }
        catch (NumberFormatException ex) {
            return null;
        }
    }
    
    // BCD-encoded date: minute, hour, day, month, two-digit year
    private static Calendar loadTime(final byte[] array, final int offset) {
        final Calendar instance = Calendar.getInstance();
        instance.clear();
        // Each byte splits into a tens nibble and a units nibble, e.g. 0x59 gives 5*10+9 = 59; the
        // year gets 2000 added and the month loses one for Calendar.
        instance.set((array[offset + 4] & 0xF0) / 16 * 10 + (array[offset + 4] & 0xF) + 2000,
                (array[offset + 3] & 0xF0) / 16 * 10 + (array[offset + 3] & 0xF) - 1,
                (array[offset + 2] & 0xF0) / 16 * 10 + (array[offset + 2] & 0xF),
                (array[offset + 1] & 0xF0) / 16 * 10 + (array[offset + 1] & 0xF),
                (array[offset] & 0xF0) / 16 * 10 + (array[offset] & 0xF));
        return instance;
    }
    
    /**
     * Decodes one entry, which callers space 32 bytes apart: a compact date at offset+1, then
     * big-endian unsigned fields of three or two bytes, e.g. 0x01,0x02,0x03 gives 66051. Some
     * fields are scaled by 100, and they are passed in TimedRecord's argument order rather than
     * byte order.
     */
    private static TimedRecord parseRecord(final byte[] array, final int offset) {
        final Calendar date = readCompactTime(array, offset + 1);
        return new TimedRecord(date,
                (array[offset + 8] & 0xFF) << 16 | (array[offset + 9] & 0xFF) << 8 | (array[offset + 10] & 0xFF),
                (array[offset + 11] & 0xFF) << 16 | (array[offset + 12] & 0xFF) << 8 | (array[offset + 13] & 0xFF),
                ((array[offset + 22] & 0xFF) << 16 | (array[offset + 23] & 0xFF) << 8 | (array[offset + 24] & 0xFF)) * 100,
                ((array[offset + 14] & 0xFF) << 8 | (array[offset + 15] & 0xFF)) * 100,
                (array[offset + 16] & 0xFF) << 16 | (array[offset + 17] & 0xFF) << 8 | (array[offset + 18] & 0xFF),
                ((array[offset + 19] & 0xFF) << 16 | (array[offset + 20] & 0xFF) << 8 | (array[offset + 21] & 0xFF)) * 100,
                (array[offset + 25] & 0xFF) << 8 | (array[offset + 26] & 0xFF));
    }
    
    // Binary date: century, year, month, day, hour, minute, second
    private static Calendar readCompactTime(final byte[] array, final int offset) {
        final Calendar instance = Calendar.getInstance();
        instance.clear();
        // Plain binary, not BCD: the year is the century byte times 100 plus the year byte, and
        // the month byte loses one for Calendar.
        instance.set((array[offset + 1] & 0xFF) + (array[offset] & 0xFF) * 100, (array[offset + 2] & 0xFF) - 1, array[offset + 3] & 0xFF, array[offset + 4] & 0xFF, array[offset + 5] & 0xFF, array[offset + 6] & 0xFF);
        return instance;
    }
    
    // Copies the 15 command bytes and appends their sum as checksum byte
    private void appendChecksumAndSend(final byte[] array) throws ReadException, CommException, DeviceException, ConnectionException, SendException, ReceiveException {
        final byte[] packet = new byte[16];
        // Only the first 15 bytes are read, so every command array must be at least that long.
        System.arraycopy(array, 0, packet, 0, 15);
        byte checksum = 0;
        for (int i = 0; i < 15; ++i) {
            // The byte sum wraps modulo 256, e.g. adding 0x20 to 0xF0 leaves 0x10 in the checksum.
            checksum += array[i] & 0xFF;
        }
        packet[15] = checksum;
        this.sendPacket(packet);
    }
    
    /**
     * Callers copy or index up to 192 bytes from the returned frame, so it must hold at least that
     * many.
     */
    private byte[] readFrame() throws ReadException, CommException, DeviceException, ConnectionException, SendException, ReceiveException {
        return this.receivePacket(12);
    }
    
    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        // The unchecked cast lets the device calls' checked exceptions escape methods that declare
        // none. The RuntimeException return type lets callers write throw rethrow(t).
        throw (T)t;
    }
    
    // The last byte must equal the sum of all preceding bytes
    private static boolean verifyChecksum(final byte[] array) {
        byte sum = 0;
        for (int i = 0; i < array.length - 1; ++i) {
            // Signed byte addition wraps the same way as the sender's sum, so the comparison holds
            // modulo 256 regardless of sign.
            sum += array[i];
        }
        return sum == array[array.length - 1];
    }
    
    /**
     * Packs 0..99 as two decimal nibbles, e.g. 45 gives (4<<4)+5 = 0x45; callers pass time fields,
     * two-digit years and count-1, all below 100.
     */
    private static byte toBcd(final int value) {
        return (byte)((value / 10 << 4) + value % 10);
    }
    
    /**
     * Requests count entries with opcode 0xB0 and a flag byte, then decodes a 32-byte header and
     * 16-byte BCD entries. Each entry is dated by counting days back from the header date. Entries
     * marked 0xFF are dropped, so the returned array can be shorter than count.
     */
    public final TimedRecord[] readFlaggedRecords(final int count, final boolean flagged) {
        try {
            if (count < 10 || count > 91) {
                throw new IllegalArgumentException();
            }
            final byte[] command = new byte[15];
            command[0] = -80;
            // The device receives count-1 in BCD, e.g. count 25 goes out as 0x24.
            command[1] = toBcd(count - 1);
            if (flagged) {
                command[2] = 1;
            }
            else {
                command[2] = 0;
            }
            PacketLog.log(command);
            // Frames are sized so the header plus all 16-byte entries fit: count 10 gives
            // (10+14)/12 = 2 frames of 384 bytes, and count 91 gives 8 frames.
            final int frameCount = (count + 14) / 12;
            final byte[] buffer = new byte[frameCount * 192];
            for (int i = 0; i < frameCount; ++i) {
                // The identical command is resent for every frame; nothing in it changes between
                // requests.
                this.appendChecksumAndSend(command);
                final byte[] readFrame = this.readFrame();
                PacketLog.log(readFrame);
                // A frame with 0xFF at both index 0 and index 2 is treated as a refusal.
                if (readFrame[0] == -1 && readFrame[2] == -1) {
                    throw new InvalidDataException();
                }
                System.arraycopy(readFrame, 0, buffer, i * 192, 192);
            }
            // One checksum spans all frames: the last byte of the last frame must equal the sum of
            // every earlier byte.
            if (!verifyChecksum(buffer)) {
                throw new InvalidDataException();
            }
            (this.header = new byte[5])[0] = buffer[4];
            this.header[1] = buffer[3];
            this.header[2] = buffer[2];
            this.header[3] = buffer[1];
            this.header[4] = buffer[0];
            PacketLog.log(this.header);
            System.arraycopy(buffer, 5, this.trailer = new byte[11], 0, 11);
            PacketLog.log(this.trailer);
            this.slotCount = (buffer[16] & 0xFF);
            // BCD, low byte first: 0x34 then 0x12 give 34 + 12*100 = 1234.
            this.unitCode = (buffer[17] & 0xF0) / 16 * 10 + (buffer[17] & 0xF)
                    + ((buffer[18] & 0xF0) / 16 * 10 + (buffer[18] & 0xF)) * 100;
            // Same two-byte BCD form, scaled by 100 here and by 10 for the secondary value below.
            this.primaryValue = ((buffer[19] & 0xF0) / 16 * 10 + (buffer[19] & 0xF)
                    + ((buffer[20] & 0xF0) / 16 * 10 + (buffer[20] & 0xF)) * 100) * 100;
            this.secondaryValue = ((buffer[21] & 0xF0) / 16 * 10 + (buffer[21] & 0xF)
                    + ((buffer[22] & 0xF0) / 16 * 10 + (buffer[22] & 0xF)) * 100) * 10;
            this.statusByte = (buffer[29] & 0xFF);
            // Little-endian binary, unlike the BCD fields: 0x34 then 0x12 give 0x1234.
            this.sequence = ((buffer[30] & 0xFF) | (buffer[31] & 0xFF) << 8);
            // baseDate gets its own copy; each entry below clones bcdDate again before subtracting
            // days, so neither is shifted.
            final Calendar bcdDate = loadTime(buffer, 23);
            this.baseDate = (Calendar)bcdDate.clone();
            int used = 0;
            // A first pass counts entries not marked 0xFF so the records array is sized exactly.
            for (int j = 0; j < count; ++j) {
                if (buffer[j * 16 + 32] != -1) {
                    ++used;
                }
            }
            this.records = new TimedRecord[used];
            int filled = 0;
            for (int k = 0; k < count; ++k) {
                final int base = k * 16 + 32;
                // An entry starting with 0xFF is skipped and takes no slot in records.
                if (buffer[base] != -1) {
                    // all entry fields are BCD-encoded, least significant byte first
                    final int daysBack = (buffer[base] & 0xF0) / 16 * 10 + (buffer[base] & 0xF)
                            + ((buffer[base + 1] & 0xF0) / 16 * 10 + (buffer[base + 1] & 0xF)) * 100;
                    final int firstValue = (buffer[base + 2] & 0xF0) / 16 * 10 + (buffer[base + 2] & 0xF)
                            + ((buffer[base + 3] & 0xF0) / 16 * 10 + (buffer[base + 3] & 0xF)) * 100
                            + ((buffer[base + 4] & 0xF0) / 16 * 10 + (buffer[base + 4] & 0xF)) * 10000;
                    final int secondValue = (buffer[base + 5] & 0xF0) / 16 * 10 + (buffer[base + 5] & 0xF)
                            + ((buffer[base + 6] & 0xF0) / 16 * 10 + (buffer[base + 6] & 0xF)) * 100
                            + ((buffer[base + 7] & 0xF0) / 16 * 10 + (buffer[base + 7] & 0xF)) * 10000;
                    // The third to fifth values are scaled by 100 after decoding; the first and
                    // second are not.
                    final int thirdValue = ((buffer[base + 8] & 0xF0) / 16 * 10 + (buffer[base + 8] & 0xF)
                            + ((buffer[base + 9] & 0xF0) / 16 * 10 + (buffer[base + 9] & 0xF)) * 100
                            + ((buffer[base + 10] & 0xF0) / 16 * 10 + (buffer[base + 10] & 0xF)) * 10000) * 100;
                    final int fourthValue = ((buffer[base + 11] & 0xF0) / 16 * 10 + (buffer[base + 11] & 0xF)
                            + ((buffer[base + 12] & 0xF0) / 16 * 10 + (buffer[base + 12] & 0xF)) * 100
                            + ((buffer[base + 13] & 0xF0) / 16 * 10 + (buffer[base + 13] & 0xF)) * 10000) * 100;
                    final int fifthValue = ((buffer[base + 14] & 0xF0) / 16 * 10 + (buffer[base + 14] & 0xF)
                            + ((buffer[base + 15] & 0xF0) / 16 * 10 + (buffer[base + 15] & 0xF)) * 100) * 100;
                    final Calendar calendar = (Calendar)bcdDate.clone();
                    // Calendar.add rolls across month and year boundaries, so large day counts
                    // stay valid.
                    calendar.add(Calendar.DAY_OF_MONTH, -daysBack);
                    // With flagged set, secondValue moves from the third TimedRecord argument to
                    // the sixth, and -1 takes its place in the third.
                    if (flagged) {
                        this.records[filled++] = new TimedRecord(calendar, firstValue, -1, fourthValue, fifthValue, secondValue, thirdValue, -1);
                    }
                    else {
                        this.records[filled++] = new TimedRecord(calendar, firstValue, secondValue, fourthValue, fifthValue, -1, thirdValue, -1);
                    }
                }
            }
            return this.records;
        }
        catch (Throwable t) {
            // Every failure propagates unchanged, including the IllegalArgumentException above and
            // the checked device exceptions; fields already assigned before the failure keep their
            // new values.
            throw rethrow(t);
        }
    }
    
    @Override
    public final BaseRecord[] getRecords() {
        return this.records;
    }
    
    /**
     * Sends a command carrying the current time at bytes 8..12, and collects three 192-byte
     * frames. From them it decodes a hex header, a label and 15 records spaced 32 bytes apart from
     * offset 32.
     */
    public final TimedRecord[] readRecords() throws ReadException, InvalidDataException, CommException, DeviceException, ConnectionException, SendException, ReceiveException {
        int index = 0;
        final byte[] command = new byte[15];
        command[0] = 0;
        command[2] = -1;
        command[3] = -1;
        command[4] = 23;
        command[5] = 112;
        command[6] = 0;
        command[7] = -86;
        fillCurrentTime(command, 8);
        final byte[] buffer = new byte[576];
        for (int i = 0; i < 3; ++i) {
            this.appendChecksumAndSend(command);
            final byte[] readFrame = this.readFrame();
            PacketLog.log(readFrame);
            // A frame beginning with 0x80 is treated as an error reply.
            if (readFrame[0] == -128) {
                throw new InvalidDataException();
            }
            System.arraycopy(readFrame, 0, buffer, i * 192, 192);
        }
        // Byte 560, 16 bytes before the end of the third frame, must hold 0x7F or the data is
        // rejected.
        if ((buffer[560] & 0xFF) != 0x7F) {
            throw new InvalidDataException();
        }
        if (!verifyChecksum(buffer)) {
            throw new InvalidDataException();
        }
        // Stopping at a non-printable byte after an odd number of characters makes header null.
        final byte[] hexToBytes = hexToBytes(readAscii(buffer, 0, 10));
        this.header = hexToBytes;
        PacketLog.log(hexToBytes);
        this.label = readAscii(buffer, 16, 16);
        // The date comes from offset 33, the same bytes the first record's date is parsed from.
        final Calendar date = readCompactTime(buffer, 33);
        final Calendar baseDate = (Calendar)date.clone();
        this.baseDate = baseDate;
        // Always exactly 15 records, at offsets 32 through 480.
        this.records = new TimedRecord[15];
        while (index < this.records.length) {
            this.records[index] = parseRecord(buffer, 32 + (index << 5));
            ++index;
        }
        return this.records;
    }
    
    /**
     * Single-frame variant: it sends opcode 0xA0 with the current time at bytes 10..14 and decodes
     * one reply into 15 daily BCD entries of 11 bytes from offset 16. Each entry is one day
     * earlier than the last, starting from the frame's BCD date at offset 9.
     */
    public final BaseRecord[] readRecordsFromDevice() throws ReadException, InvalidDataException, CommException, DeviceException, ConnectionException, SendException, ReceiveException {
        final byte[] command = new byte[15];
        command[0] = -96;
        command[3] = 1;
        command[4] = 48;
        command[6] = 96;
        command[7] = 0;
        command[8] = 112;
        command[9] = 1;
        fillCurrentTime(command, 10);
        this.appendChecksumAndSend(command);
        final byte[] readFrame = this.readFrame();
        // Byte 15, between the header fields and the first entry, must be zero.
        if (readFrame[15] != 0) {
            throw new InvalidDataException();
        }
        // Here the checksum covers only this single frame.
        if (!verifyChecksum(readFrame)) {
            throw new InvalidDataException();
        }
        (this.header = new byte[5])[0] = readFrame[4];
        this.header[1] = readFrame[3];
        this.header[2] = readFrame[2];
        this.header[3] = readFrame[1];
        this.header[4] = readFrame[0];
        // Same BCD layout as in readFlaggedRecords, but at offsets 5..8.
        this.primaryValue = ((readFrame[5] & 0xF0) / 16 * 10 + (readFrame[5] & 0xF)
                + ((readFrame[6] & 0xF0) / 16 * 10 + (readFrame[6] & 0xF)) * 100) * 100;
        this.secondaryValue = ((readFrame[7] & 0xF0) / 16 * 10 + (readFrame[7] & 0xF)
                + ((readFrame[8] & 0xF0) / 16 * 10 + (readFrame[8] & 0xF)) * 100) * 10;
        // Status and sequence sit past the last entry, which ends at offset 180; slotCount,
        // unitCode, label and trailer are left untouched by this method.
        this.statusByte = (readFrame[181] & 0xFF);
        this.sequence = ((readFrame[182] & 0xFF) | (readFrame[183] & 0xFF) << 8);
        final Calendar bcdDate = loadTime(readFrame, 9);
        this.baseDate = (Calendar)bcdDate.clone();
        this.records = new TimedRecord[15];
        for (int i = 0; i < this.records.length; ++i) {
            // one BCD-encoded entry of 11 bytes per day, going backwards from the base date
            final int base = i * 11 + 16;
            final int firstValue = (readFrame[base] & 0xF0) / 16 * 10 + (readFrame[base] & 0xF)
                    + ((readFrame[base + 1] & 0xF0) / 16 * 10 + (readFrame[base + 1] & 0xF)) * 100
                    + ((readFrame[base + 2] & 0xF0) / 16 * 10 + (readFrame[base + 2] & 0xF)) * 10000;
            final int secondValue = (readFrame[base + 3] & 0xF0) / 16 * 10 + (readFrame[base + 3] & 0xF)
                    + ((readFrame[base + 4] & 0xF0) / 16 * 10 + (readFrame[base + 4] & 0xF)) * 100
                    + ((readFrame[base + 5] & 0xF0) / 16 * 10 + (readFrame[base + 5] & 0xF)) * 10000;
            final int thirdValue = ((readFrame[base + 6] & 0xF0) / 16 * 10 + (readFrame[base + 6] & 0xF)
                    + ((readFrame[base + 7] & 0xF0) / 16 * 10 + (readFrame[base + 7] & 0xF)) * 100
                    + ((readFrame[base + 8] & 0xF0) / 16 * 10 + (readFrame[base + 8] & 0xF)) * 10000) * 100;
            final int fourthValue = ((readFrame[base + 9] & 0xF0) / 16 * 10 + (readFrame[base + 9] & 0xF)
                    + ((readFrame[base + 10] & 0xF0) / 16 * 10 + (readFrame[base + 10] & 0xF)) * 100) * 100;
            // Each record clones the date before the decrement, so record 0 carries the frame date
            // itself and record 14 is 14 days earlier.
            this.records[i] = new TimedRecord((Calendar)bcdDate.clone(), firstValue, secondValue, thirdValue, fourthValue, -1, -1, -1);
            bcdDate.add(Calendar.DAY_OF_MONTH, -1);
        }
        return this.records;
    }
    
    /**
     * Variant of readRecords for blockCount blocks of 24 records each (1 to 8 blocks), requested
     * through byte 2 as blockCount-1.
     */
    public final TimedRecord[] readRecordsByCount(final int blockCount) {
        try {
            if (blockCount <= 0 || blockCount > 8) {
                throw new IllegalArgumentException();
            }
            final byte[] command = new byte[15];
            command[0] = 4;
            command[2] = (byte)(blockCount - 1);
            command[3] = -1;
            command[4] = 23;
            command[5] = 112;
            command[6] = 0;
            command[7] = -86;
            fillCurrentTime(command, 8);
            final int recordCount = 24 * blockCount;
            // Six 32-byte records per frame, plus one frame for the header: blockCount 1 gives 24
            // records and (24+6)/6 = 5 frames of 960 bytes.
            final int frameCount = (recordCount + 6) / 6;
            final byte[] buffer = new byte[frameCount * 192];
            for (int i = 0; i < frameCount; ++i) {
                this.appendChecksumAndSend(command);
                final byte[] readFrame = this.readFrame();
                PacketLog.log(readFrame);
                if (readFrame[0] == -128) {
                    throw new InvalidDataException();
                }
                System.arraycopy(readFrame, 0, buffer, i * 192, 192);
            }
            // The 0x7F check sits 16 bytes before the end of the last frame; with three frames
            // this is byte 560, as in readRecords.
            if ((buffer[(frameCount - 1) * 192 + 176] & 0xFF) != 0x7F) {
                throw new InvalidDataException();
            }
            if (!verifyChecksum(buffer)) {
                throw new InvalidDataException();
            }
            final byte[] hexToBytes = hexToBytes(readAscii(buffer, 0, 10));
            this.header = hexToBytes;
            PacketLog.log(hexToBytes);
            this.label = readAscii(buffer, 16, 16);
            // As in readRecords, baseDate is read from the same bytes as the first record's date.
            final Calendar date = readCompactTime(buffer, 33);
            this.baseDate = (Calendar)date.clone();
            // Every slot is parsed here; no entries are skipped.
            this.records = new TimedRecord[recordCount];
            for (int j = 0; j < this.records.length; ++j) {
                this.records[j] = parseRecord(buffer, 32 + (j << 5));
            }
            return this.records;
        }
        catch (Throwable t) {
            // Failures propagate unchanged, as in readFlaggedRecords.
            throw rethrow(t);
        }
    }
    
    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeTypedArray(this.records, flags);
        parcel.writeByteArray(this.header);
        parcel.writeString(this.label);
        parcel.writeInt(this.primaryValue);
        parcel.writeInt(this.secondaryValue);
        parcel.writeInt(this.slotCount);
        parcel.writeInt(this.unitCode);
        parcel.writeInt(this.statusByte);
        parcel.writeInt(this.sequence);
        parcel.writeByteArray(this.trailer);
        if (this.baseDate != null) {
            parcel.writeInt(1);
            parcel.writeInt(this.baseDate.get(Calendar.YEAR));
            parcel.writeInt(this.baseDate.get(Calendar.MONTH));
            parcel.writeInt(this.baseDate.get(Calendar.DAY_OF_MONTH));
            parcel.writeInt(this.baseDate.get(Calendar.HOUR_OF_DAY));
            parcel.writeInt(this.baseDate.get(Calendar.MINUTE));
            parcel.writeInt(this.baseDate.get(Calendar.SECOND));
            return;
        }
        parcel.writeInt(0);
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
}

/*
 * Reads fifteen days of values from a device through the DeviceBase send and receive calls, and is
 * Parcelable. parseEntries sends a 16-byte command holding the current time in BCD and a checksum.
 * It then checks the reply's status byte and decodes BCD fields into rawBytes, rawLength, rawTail,
 * timestamp and entries, which getEntries returns. The Parcel constructor reads fields in exactly
 * the order writeToParcel writes them.
 */
package core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

public class ReadingRecord extends DeviceBase implements EntryProvider, Parcelable {

    private DailyEntry[] entries;

    private byte[] rawBytes;

    private int rawLength = -1;

    private int rawTail = -1;

    private Calendar timestamp;

    @Override
    public final DailyEntry[] getEntries() {
        return entries;
    }

    /**
     * Compares the identifier from offset 2 against each prefix in turn, giving 0, 1 or 2 for the
     * first match and -1 when none match.
     */
    public final int detectPrefix() {
        return matchesPrefix(PREFIX_A) ? 0 :
               matchesPrefix(PREFIX_B) ? 1 :
               matchesPrefix(PREFIX_C) ? 2 :
               -1;
    }

    public final DailyEntry[] parseEntries() throws ConnectionException, DeviceErrorException, TransmitException, ReceiveException, ChecksumException, ResponseTimeoutException, DeviceLostException {
        byte[] in = new byte[15];

        in[0] = (byte) 0xa0;
        in[6] = (byte) 0x60;
        in[7] = (byte) 0x0;
        in[8] = (byte) 0x0;
        in[9] = (byte) 0x01;

        // current time as BCD
        Calendar cal = Calendar.getInstance();
        in[10] = toBcd(cal.get(Calendar.MINUTE));
        in[11] = toBcd(cal.get(Calendar.HOUR_OF_DAY));
        in[12] = toBcd(cal.get(Calendar.DATE));
        // Calendar.MONTH counts from zero, so one is added; the year keeps only its last two
        // digits.
        in[13] = toBcd(cal.get(Calendar.MONTH) + 1);
        in[14] = toBcd(cal.get(Calendar.YEAR) % 100);

        // the last byte of the 16-byte command is the additive checksum of the first 15
        int check = 0;
        for (int i = 0; i < in.length; i++) {
            check += in[i] & 0xff;
        }

        // (15 + 1) / 16 = 1, so part2 is one 16-byte block: the 15 command bytes, then the
        // checksum cut to its low eight bits.
        int b = (15 + 1) / 16;
        byte[] part2 = new byte[b * 16];
        System.arraycopy(in, 0, part2, 0, in.length);
        part2[part2.length - 1] = (byte) check;

        send(part2);

        // Entries are read up to offset 16 + 14 × 11 + 10 = 180, so the block must hold at least
        // 181 bytes or indexing throws ArrayIndexOutOfBoundsException.
        byte[] response = readBlock();
        // A nonzero byte 15 raises DeviceErrorException before any field is changed.
        if (response[15] != 0) {
           throw new DeviceErrorException();
        }

        // Keeps the first five reply bytes in reverse order.
        rawBytes = new byte[5];
        rawBytes[0] = response[4];
        rawBytes[1] = response[3];
        rawBytes[2] = response[2];
        rawBytes[3] = response[1];
        rawBytes[4] = response[0];

        // the response values are BCD, least significant byte first
        rawLength = 1000 * ((response[5] & 0xf0) / 16 * 10 + (response[5] & 0xf)
                + ((response[6] & 0xf0) / 16 * 10 + (response[6] & 0xf)) * 100);
        // Bytes 5–6 and 7–8 each decode to four digits: 0x34 then 0x12 gives 34 + 12 × 100 = 1234,
        // scaled by 1000 for rawLength and by 10 for rawTail.
        rawTail = 10 * ((response[7] & 0xf0) / 16 * 10 + (response[7] & 0xf)
                + ((response[8] & 0xf0) / 16 * 10 + (response[8] & 0xf)) * 100);

        cal = Calendar.getInstance();
        cal.clear();
        // Bytes 13 down to 9 give the year past 2000, the month (made zero-based by the minus
        // one), the day, the hour and the minute; clear leaves seconds at zero.
        cal.set(2000 + (response[13] & 0xf0) / 16 * 10 + (response[13] & 0xf),
                (response[12] & 0xf0) / 16 * 10 + (response[12] & 0xf) - 1,
                (response[11] & 0xf0) / 16 * 10 + (response[11] & 0xf),
                (response[10] & 0xf0) / 16 * 10 + (response[10] & 0xf),
                (response[9] & 0xf0) / 16 * 10 + (response[9] & 0xf));
        // A clone is kept because cal is reset and then moved back one day per entry below.
        timestamp = (Calendar) cal.clone();

        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        cal.clear();
        // Rebuilds cal at midnight of the reading's day, so entries[0] is that day and each
        // following entry is one day earlier.
        cal.set(year, month, day);
        entries = new DailyEntry[15];
        for (int i = 0; i < entries.length; i++) {
            // Each entry spans 11 bytes from offset 16, low byte first: two three-byte values, a
            // three-byte value times 100 and a two-byte value times 100.
            int offset = 16 + i * 11;
            entries[i] = new DailyEntry(
                    (Calendar) cal.clone(),
                    ((response[offset] & 0xf0) / 16 * 10 + (response[offset] & 0xf)) +
                            100 * ((response[offset + 1] & 0xf0) / 16 * 10 + (response[offset + 1] & 0xf)) +
                            10000 * ((response[offset + 2] & 0xf0) / 16 * 10 + (response[offset + 2] & 0xf)),
                    ((response[offset + 3] & 0xf0) / 16 * 10 + (response[offset + 3] & 0xf)) +
                            100 * ((response[offset + 4] & 0xf0) / 16 * 10 + (response[offset + 4] & 0xf)) +
                            10000 * ((response[offset + 5] & 0xf0) / 16 * 10 + (response[offset + 5] & 0xf)),
                    100 * (((response[offset + 6] & 0xf0) / 16 * 10 + (response[offset + 6] & 0xf)) +
                            100 * ((response[offset + 7] & 0xf0) / 16 * 10 + (response[offset + 7] & 0xf)) +
                            10000 * ((response[offset + 8] & 0xf0) / 16 * 10 + (response[offset + 8] & 0xf))),
                    100 * (((response[offset + 9] & 0xf0) / 16 * 10 + (response[offset + 9] & 0xf)) +
                            100 * ((response[offset + 10] & 0xf0) / 16 * 10 + (response[offset + 10] & 0xf))));
            cal.add(Calendar.DATE, -1);
        }

        return entries;
    }

    private byte[] readBlock() throws ConnectionException, TransmitException, ReceiveException, ChecksumException, ResponseTimeoutException, DeviceLostException {
        byte[] a = receive(12);
        return a;
    }

    private static byte toBcd(int value) {
        // Packs two decimal digits as BCD, e.g. 47 gives (4 << 4) + 7 = 0x47; only 0 to 99 encode
        // as two digits.
        return (byte) ((value / 10 << 4) + (value % 10));
    }

    private boolean matchesPrefix(byte[] part) {
        byte[] data = getIdentifier();
        boolean matches = true;
        for (int i = 0; i < part.length; i++) {
            // The identifier must hold at least part.length + 2 bytes, eight for these prefixes.
            if (data[i + 2] != part[i]) {
                matches = false;
                break;
            }
        }
        return matches;
    }

    protected static final byte[] PREFIX_A = new byte[] { 0, 0x31, 0x0, 0x0, 0x1, 0x20 };
    protected static final byte[] PREFIX_B = new byte[] { 0, 0x31, 0x0, 0x0, 0x1, 0x21 };
    protected static final byte[] PREFIX_C = new byte[] { 0, 0x31, 0x0, 0x1, 0x1, 0x22 };

    protected ReadingRecord(DeviceBase parcel) {
        super(parcel);
    }

    protected ReadingRecord(Parcel in) {
        super(in);
        this.entries = in.createTypedArray(DailyEntry.CREATOR);
        this.rawBytes = in.createByteArray();
        this.rawLength = in.readInt();
        this.rawTail = in.readInt();
        // A zero flag means writeToParcel had no timestamp; otherwise six fields follow, and
        // milliseconds and time zone are not carried.
        if (in.readInt() != 0) {
            final int year = in.readInt();
            final int month = in.readInt();
            final int day = in.readInt();
            final int hour = in.readInt();
            final int minute = in.readInt();
            final int second = in.readInt();
            this.timestamp = Calendar.getInstance();
            this.timestamp.clear();
            this.timestamp.set(year, month, day, hour, minute, second);
        } else {
            this.timestamp = null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedArray(this.entries, flags);
        dest.writeByteArray(this.rawBytes);
        dest.writeInt(this.rawLength);
        dest.writeInt(this.rawTail);
        if (this.timestamp != null) {
            dest.writeInt(1);
            dest.writeInt(this.timestamp.get(Calendar.YEAR));
            dest.writeInt(this.timestamp.get(Calendar.MONTH));
            dest.writeInt(this.timestamp.get(Calendar.DAY_OF_MONTH));
            dest.writeInt(this.timestamp.get(Calendar.HOUR_OF_DAY));
            dest.writeInt(this.timestamp.get(Calendar.MINUTE));
            dest.writeInt(this.timestamp.get(Calendar.SECOND));
        } else {
            dest.writeInt(0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds instances through this CREATOR, which delegates to the Parcel constructor.
     */
    public static final Creator<ReadingRecord> CREATOR = new Creator<ReadingRecord>() {
        @Override
        public ReadingRecord createFromParcel(Parcel in) {
            return new ReadingRecord(in);
        }

        @Override
        public ReadingRecord[] newArray(int size) {
            return new ReadingRecord[size];
        }
    };

}

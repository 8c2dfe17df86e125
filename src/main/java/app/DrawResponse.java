/*
 * Asks the device for its current values and fifteen daily records, decodes the reply and keeps
 * the results so they can be parcelled. readEntries builds a request stamped with the local clock,
 * sends it, receives and transforms the reply, then fills primaryValue, secondaryValue, rawBytes,
 * timestamp and entries. getEntries and getRawBytes later return these stored results. In an
 * instance built from a DeviceMessage, the two values stay -1 and the other fields stay null until
 * readEntries succeeds.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

public class DrawResponse extends DeviceMessage implements EntryProvider, Parcelable {
    public static final Parcelable.Creator<DrawResponse> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new DrawResponse(parcel);
        }

        @Override
        public final Object[] newArray(int i) {
            return new DrawResponse[i];
        }
    };
    protected static final byte[] PREFIX_BYTES = {0, 21, 0, 0, 1, 18};
    public int primaryValue = -1;
    public int secondaryValue = -1;
    private Calendar timestamp;
    private byte[] rawBytes;
    private DrawEntry[] entries;

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override
    public final DrawEntry[] getEntries() {
        return this.entries;
    }

    private byte[] receiveResponse() throws DeviceIoException, DeviceTimeoutException, DeviceChecksumException, DeviceFrameException, DeviceReplyException, DeviceBusyException {
        return receive(12);
    }

    protected DrawResponse(DeviceMessage deviceMessage) {
        super(deviceMessage);
    }

    public final DrawEntry[] readEntries() throws DeviceIoException, DeviceStatusException, DeviceTimeoutException, DeviceChecksumException, DeviceFrameException, DeviceReplyException, DeviceBusyException {
        // In the request, byte 0 and bytes 6 to 9 are fixed, bytes 1 to 5 stay zero, and bytes 10
        // to 14 carry the clock.
        byte[] bArr = new byte[15];
        bArr[0] = -96;
        bArr[6] = 96;
        bArr[7] = 0;
        bArr[8] = 96;
        bArr[9] = 0;
        // current minute, hour, day, month and two-digit year in BCD
        Calendar instance = Calendar.getInstance();
        bArr[10] = toBcd((int) instance.get(Calendar.MINUTE));
        bArr[11] = toBcd((int) instance.get(Calendar.HOUR_OF_DAY));
        bArr[12] = toBcd((int) instance.get(Calendar.DAY_OF_MONTH));
        // Calendar months start at 0, so March (2) is sent as 3. The year % 100 keeps the value
        // within toBcd's two digits, e.g. 2024 gives 24, sent as 0x24.
        bArr[13] = toBcd((int) (instance.get(Calendar.MONTH) + 1));
        bArr[14] = toBcd((int) (instance.get(Calendar.YEAR) % 100));
        // The transform runs before the checksum, so the sum covers the transformed bytes.
        PacketCodec.transform(bArr);
        // ((15 / 16) + 1) << 4 evaluates to 16, which holds the 15 payload bytes plus one checksum
        // byte.
        byte[] bArr2 = new byte[((15 / 16) + 1) << 4];
        System.arraycopy(bArr, 0, bArr2, 0, 15);
        // the last byte carries the sum of the first 15 bytes
        byte b = 0;
        for (int i = 0; i < 15; i++) {
            // The byte cast makes the sum wrap modulo 256, e.g. bytes summing to 300 give 44.
            b = (byte) (b + (bArr[i] & 255));
        }
        bArr2[15] = (byte) b;
        send(bArr2);
        byte[] response = receiveResponse();
        PacketCodec.transform(response);
        // A zero in byte 15 of the transformed reply means success; any other value throws
        // DeviceStatusException and leaves the stored fields unchanged.
        if (response[15] == 0) {
            byte[] bArr3 = new byte[5];
            // rawBytes keeps reply bytes 0 to 4 in reverse order.
            this.rawBytes = bArr3;
            bArr3[0] = response[4];
            bArr3[1] = response[3];
            bArr3[2] = response[2];
            bArr3[3] = response[1];
            bArr3[4] = response[0];
            // the fields below are packed BCD, two decimal digits per byte, lower digits first
            this.primaryValue = ((((response[5] & 240) / 16 * 10) + (response[5] & 15)) + (((response[6] & 240) / 16 * 10) + (response[6] & 15)) * 100) * 1000;
            // With bytes 5 and 6 at 0x34 and 0x12, the value is 34 + 12 × 100 = 1234, so
            // primaryValue is 1,234,000. secondaryValue decodes bytes 7 and 8 the same way but
            // scales by 10.
            this.secondaryValue = ((((response[7] & 240) / 16 * 10) + (response[7] & 15)) + (((response[8] & 240) / 16 * 10) + (response[8] & 15)) * 100) * 10;
            Calendar instance2 = Calendar.getInstance();
            instance2.clear();
            // Bytes 13 down to 9 hold the year since 2000, the month (1-based, hence the -1), the
            // day, the hour and the minute; seconds stay 0 after clear().
            instance2.set(((response[13] & 240) / 16 * 10) + (response[13] & 15) + 2000,
                    ((response[12] & 240) / 16 * 10) + (response[12] & 15) - 1,
                    ((response[11] & 240) / 16 * 10) + (response[11] & 15),
                    ((response[10] & 240) / 16 * 10) + (response[10] & 15),
                    ((response[9] & 240) / 16 * 10) + (response[9] & 15));
            // timestamp gets a clone, so the day rollback and truncation below leave it unchanged.
            Calendar calendar = (Calendar) instance2.clone();
            this.timestamp = calendar;
            // before 02:00 the latest entry belongs to the previous day
            if (instance2.get(Calendar.HOUR_OF_DAY) < 2) {
                instance2.add(Calendar.DAY_OF_MONTH, -1);
            }
            int i2 = instance2.get(Calendar.YEAR);
            int i3 = instance2.get(Calendar.MONTH);
            int i4 = instance2.get(Calendar.DAY_OF_MONTH);
            instance2.clear();
            // Rebuilding from year, month and day drops the hour and minute, so every entry date
            // falls at midnight.
            instance2.set(i2, i3, i4);
            this.entries = new DrawEntry[15];
            // one 11-byte record per day, going back one day per entry
            for (int i5 = 0; i5 < this.entries.length; i5++) {
                // Records start at byte 16 and are 11 bytes long, so the fifteenth record ends at
                // byte 180.
                int offset = (i5 * 11) + 16;
                int bcd0 = ((response[offset] & 240) / 16 * 10) + (response[offset] & 15);
                int bcd1 = ((response[offset + 1] & 240) / 16 * 10) + (response[offset + 1] & 15);
                int bcd2 = ((response[offset + 2] & 240) / 16 * 10) + (response[offset + 2] & 15);
                int bcd3 = ((response[offset + 3] & 240) / 16 * 10) + (response[offset + 3] & 15);
                int bcd4 = ((response[offset + 4] & 240) / 16 * 10) + (response[offset + 4] & 15);
                int bcd5 = ((response[offset + 5] & 240) / 16 * 10) + (response[offset + 5] & 15);
                int bcd6 = ((response[offset + 6] & 240) / 16 * 10) + (response[offset + 6] & 15);
                int bcd7 = ((response[offset + 7] & 240) / 16 * 10) + (response[offset + 7] & 15);
                int bcd8 = ((response[offset + 8] & 240) / 16 * 10) + (response[offset + 8] & 15);
                int bcd9 = ((response[offset + 9] & 240) / 16 * 10) + (response[offset + 9] & 15);
                int bcd10 = ((response[offset + 10] & 240) / 16 * 10) + (response[offset + 10] & 15);
                DrawEntry[] drawEntryArr = this.entries;
                Calendar calendar2 = (Calendar) instance2.clone();
                // Each count and the first sum take three BCD bytes (six digits), and the first
                // sum is then scaled by 100. The second sum takes two bytes, also scaled by 100.
                // E.g. bytes 0x21, 0x43, 0x05 give 21 + 4300 + 50000 = 54321.
                drawEntryArr[i5] = new DrawEntry(calendar2, bcd0 + bcd1 * 100 + bcd2 * 10000,
                        bcd3 + bcd4 * 100 + bcd5 * 10000, (bcd6 + bcd7 * 100 + bcd8 * 10000) * 100,
                        (bcd9 + bcd10 * 100) * 100);
                // Entry 0 is the base day and each later entry is one day earlier. For a timestamp
                // of 01:30 on 5 March, entry 0 is 4 March and entry 14 is fourteen days before
                // that.
                instance2.add(Calendar.DAY_OF_MONTH, -1);
            }
            return this.entries;
        }
        throw new DeviceStatusException();
    }

    // packs a two-digit number into one BCD byte
    private static byte toBcd(int i) {
        // E.g. 47 becomes (4 << 4) + 7 = 0x47; inputs above 99 do not fit in two digits.
        return (byte) ((i / 10 << 4) + i % 10);
    }

    public final byte[] getRawBytes() {
        return this.rawBytes;
    }

    /**
     * Reads in the same order that writeToParcel writes, and a 0 flag means no timestamp.
     */
    protected DrawResponse(Parcel parcel) {
        super(parcel);
        this.entries = parcel.createTypedArray(DrawEntry.CREATOR);
        this.rawBytes = parcel.createByteArray();
        this.primaryValue = parcel.readInt();
        this.secondaryValue = parcel.readInt();
        if (parcel.readInt() != 0) {
            int readInt = parcel.readInt();
            int readInt2 = parcel.readInt();
            int readInt3 = parcel.readInt();
            int readInt4 = parcel.readInt();
            int readInt5 = parcel.readInt();
            int readInt6 = parcel.readInt();
            this.timestamp = Calendar.getInstance();
            this.timestamp.clear();
            this.timestamp.set(readInt, readInt2, readInt3, readInt4, readInt5, readInt6);
            return;
        }
        this.timestamp = null;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeTypedArray(this.entries, i);
        parcel.writeByteArray(this.rawBytes);
        parcel.writeInt(this.primaryValue);
        parcel.writeInt(this.secondaryValue);
        // A 1 flag precedes the six timestamp fields, and a lone 0 marks a null timestamp;
        // milliseconds and the time zone are not written.
        if (this.timestamp != null) {
            parcel.writeInt(1);
            parcel.writeInt(this.timestamp.get(Calendar.YEAR));
            parcel.writeInt(this.timestamp.get(Calendar.MONTH));
            parcel.writeInt(this.timestamp.get(Calendar.DAY_OF_MONTH));
            parcel.writeInt(this.timestamp.get(Calendar.HOUR_OF_DAY));
            parcel.writeInt(this.timestamp.get(Calendar.MINUTE));
            parcel.writeInt(this.timestamp.get(Calendar.SECOND));
            return;
        }
        parcel.writeInt(0);
    }
}

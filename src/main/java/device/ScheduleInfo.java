/*
 * Reads schedule data from a device and holds it in a form that can travel through an Android
 * Parcel. readEntries sends a 16-byte request stamped with the current time in BCD and a trailing
 * checksum, then reads a response and validates it. It decodes header bytes, two values, a base
 * date and 15 entries, each entry dated one day before the previous one. The Parcel constructor
 * reads fields in exactly the order writeToParcel writes them. getScheduleEntries returns whatever
 * the last read or unparceling stored.
 */
package device;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

public class ScheduleInfo extends BaseDevice implements ScheduleProvider, Parcelable {
    public static final Parcelable.Creator<ScheduleInfo> CREATOR = new Parcelable.Creator<ScheduleInfo>() {

        public final ScheduleInfo[] newArray(int i) {
            return new ScheduleInfo[i];
        }

        public final ScheduleInfo createFromParcel(Parcel parcel) {
            return new ScheduleInfo(parcel);
        }
    };
    protected static final byte[] HEADER_BYTES = {0, 16, 1, 0, 1, 52};
    private Calendar baseDate;
    private byte[] header;
    /**
     * The value -1 marks an int field that has not been read from the device or a Parcel.
     */
    private int valueA = -1;
    private int valueB = -1;
    private int valueC = -1;
    private int valueD = -1;
    private ParcelableScheduleEntry[] entries;

    protected ScheduleInfo(Parcel in) {
        super(in);
        this.entries = (ParcelableScheduleEntry[]) in.createTypedArray(ParcelableScheduleEntry.CREATOR);
        this.header = in.createByteArray();
        this.valueA = in.readInt();
        this.valueB = in.readInt();
        this.valueC = in.readInt();
        this.valueD = in.readInt();
        // A nonzero flag means six date ints follow, in the order writeToParcel wrote them.
        if (in.readInt() != 0) {
            this.baseDate = Calendar.getInstance();
            // Clearing zeroes milliseconds and every other field, so only the six values set below
            // define the date.
            this.baseDate.clear();
            this.baseDate.set(in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt());
            return;
        }
        this.baseDate = null;
    }

    /**
     * Entries, header and baseDate stay null, and the ints stay -1, until readEntries fills them.
     */
    protected ScheduleInfo(BaseDevice base) {
        super(base);
    }

    // The last byte holds the low byte of the sum of all preceding bytes.
    private static boolean checksumValid(byte[] rsp) {
        byte checksum = 0;
        // The sum wraps in byte arithmetic. For {1, 2, 3}, 1 + 2 = 3 matches the last byte, so the
        // check passes. An empty array would index -1 and throw.
        for (int i = 0; i < rsp.length - 1; i++) {
            checksum += rsp[i];
        }
        return checksum == rsp[rsp.length - 1];
    }

    // Packs a value from 0 to 99 as two BCD digits.
    private static byte toBcd(int value) {
        // For 47 this gives (4 << 4) + 7 = 0x47, so each decimal digit sits in one nibble.
        return (byte) (((value / 10) << 4) + (value % 10));
    }

    @Override // device.ScheduleProvider
    public final ScheduleEntry[] getScheduleEntries() {
        // Returns the stored array itself, which is null before any read.
        return this.entries;
    }

    public final ScheduleEntry[] readEntries() throws DeviceException, InvalidResponseException, DeviceTimeoutException, DeviceDisconnectedException, DeviceBusyException, TransferException, UnsupportedCommandException {
        // Bytes 1 and 2 are never set, so they stay 0.
        byte[] request = new byte[15];
        request[0] = -96;
        request[3] = 1;
        request[4] = 48;
        request[5] = 0;
        request[6] = 96;
        request[7] = 0;
        request[8] = 112;
        request[9] = 1;
        Calendar now = Calendar.getInstance();
        request[10] = toBcd(now.get(Calendar.MINUTE));
        request[11] = toBcd(now.get(Calendar.HOUR_OF_DAY));
        request[12] = toBcd(now.get(Calendar.DAY_OF_MONTH));
        // Calendar.MONTH is zero-based, so March (2) is sent as 0x03.
        request[13] = toBcd(now.get(Calendar.MONTH) + 1);
        request[14] = toBcd(now.get(Calendar.YEAR) % 100);
        // For 15 bytes this gives (15 / 16 + 1) * 16 = 16, which leaves index 15 free for the
        // checksum.
        byte[] fullRequest = new byte[((request.length / 16) + 1) * 16];
        System.arraycopy(request, 0, fullRequest, 0, request.length);
        // The checksum is the low byte of the sum of the 15 request bytes, the same rule
        // checksumValid applies to responses.
        byte checksum = 0;
        for (int i = 0; i < request.length; i++) {
            checksum = (byte) ((request[i] & 255) + checksum);
        }
        fullRequest[fullRequest.length - 1] = checksum;
        sendRequest(fullRequest);
        byte[] rsp = readRawBlock();
        // Byte 15 must be zero, and then the whole response must pass the trailing-byte checksum.
        if (rsp[15] != 0) {
            throw new InvalidResponseException();
        } else if (checksumValid(rsp)) {
            // The header holds the first five response bytes in reverse order.
            this.header = new byte[5];
            this.header[0] = rsp[4];
            this.header[1] = rsp[3];
            this.header[2] = rsp[2];
            this.header[3] = rsp[1];
            this.header[4] = rsp[0];
            // Each byte carries two BCD digits: high nibble times 10 plus low nibble. With rsp[5]
            // = 0x12 and rsp[6] = 0x34, valueA is (12 + 34 * 100) * 100 = 341200. valueB uses
            // bytes 7 and 8 the same way but scales by 10.
            this.valueA = ((((rsp[5] & 240) / 16) * 10) + (rsp[5] & 15) + ((((rsp[6] & 240) / 16) * 10) + (rsp[6] & 15)) * 100) * 100;
            this.valueB = (((((rsp[7] & 240) / 16) * 10) + (rsp[7] & 15) + ((((rsp[8] & 240) / 16) * 10) + (rsp[8] & 15)) * 100) * 10);
            Calendar baseDate = Calendar.getInstance();
            baseDate.clear();
            // The year is 2000 plus byte 13, and one is subtracted from the month for Calendar's
            // zero-based months. Seconds stay 0 from clear().
            baseDate.set(((((rsp[13] & 240) / 16) * 10) + (rsp[13] & 15)) + 2000, (((rsp[12] & 240) / 16) * 10) + (rsp[12] & 15) + -1, (((rsp[11] & 240) / 16) * 10) + (rsp[11] & 15), (((rsp[10] & 240) / 16) * 10) + (rsp[10] & 15), (((rsp[9] & 240) / 16) * 10) + (rsp[9] & 15));
            // A clone is stored so that the day steps in the loop below do not move the saved base
            // date.
            this.baseDate = (Calendar) baseDate.clone();
            this.entries = new ParcelableScheduleEntry[15];
            for (int i2 = 0; i2 < this.entries.length; i2++) {
                // Entry i uses the 11 bytes from 16 + i * 11, so entry 14 reaches index 180 and
                // the response needs at least 181 bytes. Three 3-byte values are read low byte
                // first with weights 1, 100 and 10000, and the third is scaled by 100. A final
                // 2-byte value is also scaled by 100.
                this.entries[i2] = new ParcelableScheduleEntry((Calendar) baseDate.clone(), ((((rsp[(i2 * 11) + 16] & 240) / 16) * 10) + (rsp[(i2 * 11) + 16] & 15)) + (((((rsp[(i2 * 11) + 17] & 240) / 16) * 10) + (rsp[(i2 * 11) + 17] & 15)) * 100) + (((((rsp[(i2 * 11) + 18] & 240) / 16) * 10) + (rsp[(i2 * 11) + 18] & 15)) * 10000), (((rsp[(i2 * 11) + 19] & 240) / 16) * 10) + (rsp[(i2 * 11) + 19] & 15) + ((((rsp[(i2 * 11) + 20] & 240) / 16) * 10) + (rsp[(i2 * 11) + 20] & 15)) * 100 + ((((rsp[(i2 * 11) + 21] & 240) / 16) * 10) + (rsp[(i2 * 11) + 21] & 15)) * 10000, (((((rsp[(i2 * 11) + 22] & 240) / 16) * 10) + (rsp[(i2 * 11) + 22] & 15)) + (((((rsp[(i2 * 11) + 23] & 240) / 16) * 10) + (rsp[(i2 * 11) + 23] & 15)) * 100) + (((((rsp[(i2 * 11) + 24] & 240) / 16) * 10) + (rsp[(i2 * 11) + 24] & 15)) * 10000)) * 100, ((((rsp[(i2 * 11) + 25] & 240) / 16) * 10) + (rsp[(i2 * 11) + 25] & 15) + ((((rsp[(i2 * 11) + 26] & 240) / 16) * 10) + (rsp[(i2 * 11) + 26] & 15)) * 100) * 100);
                // Each entry gets its own clone before the step, so entry i is dated i days before
                // the base date.
                baseDate.add(Calendar.DAY_OF_MONTH, -1);
            }
            return this.entries;
        } else {
            throw new InvalidResponseException();
        }
    }

    private byte[] readRawBlock() throws DeviceException, DeviceTimeoutException, DeviceDisconnectedException, DeviceBusyException, TransferException, UnsupportedCommandException {
        return readBlocks(12);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // This order must match the Parcel constructor field for field.
        dest.writeTypedArray(this.entries, flags);
        dest.writeByteArray(this.header);
        dest.writeInt(this.valueA);
        dest.writeInt(this.valueB);
        dest.writeInt(this.valueC);
        dest.writeInt(this.valueD);
        // Only the six fields down to seconds are written, so milliseconds are lost in a round
        // trip.
        if (this.baseDate != null) {
            dest.writeInt(1);
            dest.writeInt(this.baseDate.get(Calendar.YEAR));
            dest.writeInt(this.baseDate.get(Calendar.MONTH));
            dest.writeInt(this.baseDate.get(Calendar.DAY_OF_MONTH));
            dest.writeInt(this.baseDate.get(Calendar.HOUR_OF_DAY));
            dest.writeInt(this.baseDate.get(Calendar.MINUTE));
            dest.writeInt(this.baseDate.get(Calendar.SECOND));
            return;
        }
        // A 0 flag makes the Parcel constructor restore baseDate as null.
        dest.writeInt(0);
    }
}

/*
 * Downloads and holds measurements from a device through a frame exchange. downloadMeasurements
 * sends a 16-byte request stamped with the current time, and writeFrame adds a checksum byte to
 * it. It collects response frames until a last-frame marker appears and checks a checksum over
 * everything received. It then parses the model, the serial and the 16-byte records into
 * Measurement objects, and finally sends a closing frame. The parcel constructor and writeToParcel
 * must keep the same field order: entries, model, serial.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

public class MeasurementDevice
extends Device
implements MeasurementSource,
Parcelable {
    public static final Parcelable.Creator<MeasurementDevice> CREATOR = new Parcelable.Creator(){

        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new MeasurementDevice(parcel);
        }

        @Override
        public final Object[] newArray(int n) {
            return new MeasurementDevice[n];
        }
    };
    protected static final byte[] EMPTY_BYTES = new byte[0];
    protected static final byte[] EMPTY_PAYLOAD = new byte[0];
    /**
     * Null until downloadMeasurements succeeds or the object is rebuilt from a parcel, so
     * getMeasurements can return null.
     */
    private Measurement[] entries;
    private String model = null;
    private String serial = null;

    protected MeasurementDevice(Parcel parcel) {
        super(parcel);
        this.entries = parcel.createTypedArray(Measurement.CREATOR);
        this.model = parcel.readString();
        this.serial = parcel.readString();
    }

    protected MeasurementDevice(Device device) {
        super(device);
    }

    /**
     * Reads printable ASCII characters (at most 16) starting at the given offset.
     */
    private static String readAscii(byte[] byArray, int n) {
        int n2;
        int n3;
        // Stops after 16 characters or at the first byte outside 32-127. For example "AB" followed
        // by a zero byte gives "AB".
        for (n3 = n2 = 0; n2 < 16 && (n3 = byArray[n + n2] & 255) >= 32 && n3 <= 127; ++n2) {
        }
        return new String(byArray, n, n2);
    }

    /**
     * Removes trailing spaces.
     */
    private static String stripSpaces(String string) {
        if (string != null) {
            int n = 0;
            // Counts trailing spaces and cuts them off: "AB  " gives "AB" and a string of only
            // spaces gives "".
            for (int i = string.length() - 1; i >= 0 && string.charAt(i) == ' '; --i) {
                ++n;
            }
            return string.substring(0, string.length() - n);
        }
        return null;
    }

    private byte[] readFrame() throws DeviceIoException, ConnectionException, ResponseTimeoutException, DeviceBusyException, UnsupportedCommandException, TransferException {
        // downloadMeasurements copies 192 bytes from each returned frame, so the result must be at
        // least that long.
        return this.read(12);
    }

    /**
     * The last byte of the block is the sum of all preceding bytes.
     */
    private static boolean verifyChecksum(byte[] byArray, int n) {
        // The byte sum wraps modulo 256. For example 200 and 100 sum to 44, so the last byte must
        // be 44. Here n is the byte count and must be at least 1.
        int n2 = 0;
        byte by = 0;
        while (n2 < n - 1) {
            by = (byte)(by + byArray[n2]);
            ++n2;
        }
        return by == byArray[n - 1];
    }

    private void writeFrame(byte[] byArray) throws DeviceIoException, ConnectionException, ResponseTimeoutException, DeviceBusyException, UnsupportedCommandException, TransferException {
        int n = 0;
        byte by = 0;
        // Sums bytes 0-14 into byte 15 of the caller's array, so the request must be 16 bytes and
        // is changed in place.
        while (n < 15) {
            by = (byte)(by + (byArray[n] & 255));
            ++n;
        }
        byArray[15] = by;
        this.write(byArray);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final Measurement[] downloadMeasurements() throws DeviceIoException, InvalidDataException, ConnectionException, ResponseTimeoutException, DeviceBusyException, UnsupportedCommandException, TransferException {
        byte[] byArray = new byte[16];
        byArray[0] = 0;
        byArray[1] = 0;
        byArray[2] = 6;
        byArray[3] = 64;
        byArray[4] = 30;
        byArray[5] = 0;
        byArray[6] = 0;
        byArray[7] = 0;
        // bytes 8 to 14 carry the current date and time
        Calendar calendar = Calendar.getInstance();
        // The year is sent as year/100 and year%100. Calendar's 0-based month is shifted to
        // 1-based.
        byArray[8] = (byte)(calendar.get(Calendar.YEAR) / 100);
        byArray[9] = (byte)(calendar.get(Calendar.YEAR) % 100);
        byArray[10] = (byte)(calendar.get(Calendar.MONTH) + 1);
        byArray[11] = (byte)calendar.get(Calendar.DAY_OF_MONTH);
        byArray[12] = (byte)calendar.get(Calendar.HOUR_OF_DAY);
        byArray[13] = (byte)calendar.get(Calendar.MINUTE);
        byArray[14] = (byte)calendar.get(Calendar.SECOND);
        // Nine frames of 192 bytes each, the most the loop below can collect.
        byte[] byArray2 = new byte[1728];
        // read up to 9 frames of 192 bytes until the last-frame marker is seen
        int n = -1;
        for (int n2 = 0; n2 < 9; ++n2) {
            this.writeFrame(byArray);
            byte[] byArray3 = this.readFrame();
            HexUtils.toHexString(byArray3);
            // A frame starting with byte -128 aborts the download.
            if (byArray3[0] == -128) {
                throw new InvalidDataException();
            }
            System.arraycopy(byArray3, 0, byArray2, n2 * 192, 192);
            if (byArray3[176] == 127) {
                n = n2 + 1;
                break;
            }
        }
        if (n == -1) {
            throw new InvalidDataException();
        }
        // The checksum covers every received frame: the last byte of frame n must equal the
        // wrapped sum of all bytes before it.
        if (!MeasurementDevice.verifyChecksum(byArray2, n * 192)) {
            throw new InvalidDataException();
        }
        this.model = MeasurementDevice.stripSpaces(MeasurementDevice.readAscii(byArray2, 0));
        this.serial = MeasurementDevice.stripSpaces(MeasurementDevice.readAscii(byArray2, 16));
        // records are 16 bytes each, starting at offset 32
        int n3 = 0;
        // Each 192-byte frame holds 12 slots of 16 bytes, and the 32-byte header takes two of
        // them, so n*12-2 slots are scanned. The last slot starts at the marker byte 127, so the
        // nonzero byte 0 stops the scan there. A slot counts when any of bytes 1-7 is nonzero.
        for (int n2 = 0; n2 < n * 12 - 2; ++n2) {
            if (byArray2[(n2 << 4) + 32] != 0) break;
            for (int i = 1; i < 8; ++i) {
                if (byArray2[(n2 << 4) + 32 + i] == 0) continue;
                ++n3;
                break;
            }
        }
        // This flag picks both the value conversion and the unit code stored in each Measurement.
        boolean bl = this.getDeviceInfo()[5] == 1;
        this.entries = new Measurement[n3];
        int n4 = 0;
        // Visits slots in the same order and repeats the nonzero test, stopping once n3 records
        // are filled.
        for (int n2 = 0; n4 < n3; ++n2) {
            for (int i = 1; i < 8; ++i) {
                if (byArray2[(n2 << 4) + 32 + i] == 0) continue;
                Measurement[] measurementArray = this.entries;
                Calendar calendar2 = Calendar.getInstance();
                calendar2.clear();
                // Slot bytes 1-7 hold century, two-digit year, 1-based month, day, hour, minute
                // and second. The value in bytes 8-9 is read big-endian.
                calendar2.set((byArray2[(n2 << 4) + 34] & 255) + (byArray2[(n2 << 4) + 33] & 255) * 100, (byArray2[(n2 << 4) + 35] & 255) - 1, byArray2[(n2 << 4) + 36] & 255, byArray2[(n2 << 4) + 37] & 255, byArray2[(n2 << 4) + 38] & 255, byArray2[(n2 << 4) + 39] & 255);
                int n5 = (byArray2[(n2 << 4) + 40] & 255) << 8 | byArray2[(n2 << 4) + 41] & 255;
                // For raw 700 with the flag set: 700*22046/10000 = 1543, plus 5 is 1548, /10 is
                // 154, *100 gives 15400. Without the flag the result is 7000.
                int n6 = bl ? (n5 * 22046 / 10000 + 5) / 10 * 100 : n5 * 10;
                measurementArray[n4] = new Measurement(calendar2, n6, bl ? 1 : 0);
                ++n4;
                break;
            }
        }
        // Resends the same request with byte 0 set to 127; writeFrame recomputes the checksum.
        // This frame is not sent if parsing threw earlier.
        byArray[0] = Byte.MAX_VALUE;
        this.writeFrame(byArray);
        return this.entries;
    }

    @Override
    public final Measurement[] getMeasurements() {
        return this.entries;
    }

    @Override
    public void writeToParcel(Parcel parcel, int n) {
        super.writeToParcel(parcel, n);
        parcel.writeTypedArray(this.entries, n);
        parcel.writeString(this.model);
        parcel.writeString(this.serial);
    }

}

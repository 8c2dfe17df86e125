/*
 * Requests token data stamped with the current local time in BCD, checks a status byte, and reads
 * a fixed-layout BCD response into a five-byte payload, two scaled numbers, an issue time and 15
 * daily entries. The class is also Parcelable, and the parcel constructor reads fields in the
 * order writeToParcel writes them. The issue time travels as a presence flag followed by six ints.
 */
package o;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

public class TokenInfo extends CardMessage implements EntryProvider, Parcelable {
    // Header bytes that identify a token info message
    protected static final byte[] HEADER = {0, 16, 0, 0, 1, 8};
    public static final Parcelable.Creator<TokenInfo> CREATOR = new Parcelable.Creator<TokenInfo>() {
        @Override
        public final TokenInfo[] newArray(int i) {
            return new TokenInfo[i];
        }

        @Override
        public final TokenInfo createFromParcel(Parcel source) {
            return new TokenInfo(source);
        }
    };
    /**
     * The value -1 means fetch has not filled the field.
     */
    public int validFrom = -1;
    public int validTo = -1;
    private TokenEntry[] entries;
    private Calendar issued;
    private byte[] payload;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The read order must exactly mirror writeToParcel: superclass fields, entries, payload,
     * validFrom, validTo, then the issued flag and fields.
     */
    protected TokenInfo(Parcel source) {
        super(source);
        this.entries = source.createTypedArray(TokenEntry.CREATOR);
        this.payload = source.createByteArray();
        this.validFrom = source.readInt();
        this.validTo = source.readInt();
        if (source.readInt() != 0) {
            int year = source.readInt();
            int month = source.readInt();
            int day = source.readInt();
            int hour = source.readInt();
            int minute = source.readInt();
            int seconds = source.readInt();
            Calendar instance = Calendar.getInstance();
            this.issued = instance;
            // clear drops the milliseconds and any other leftover fields, so only the six values
            // read here define the time.
            instance.clear();
            this.issued.set(year, month, day, hour, minute, seconds);
            return;
        }
        this.issued = null;
    }

    /**
     * A copy built from another message keeps entries, payload and issued null, and validFrom and
     * validTo at -1, until fetch runs.
     */
    protected TokenInfo(CardMessage operation) {
        super(operation);
    }

    @Override
    public final TokenEntry[] getEntries() {
        return this.entries;
    }

    public final byte[] getPayload() {
        return this.payload;
    }

    // Sends a request stamped with the current time in BCD and parses the BCD-encoded response
    public final TokenEntry[] fetch() throws CardConnectionException, CardStatusException, CardReadException, CardWriteException, CardResponseException, CardLengthException, CardChecksumException {
        // Request layout: byte 0 is 0xA0, bytes 1 to 5 are zero, bytes 6 to 9 are fixed, and bytes
        // 10 to 14 hold minute, hour, day, month and two-digit year in BCD.
        byte[] requestData = new byte[15];
        requestData[0] = -96;
        requestData[6] = 96;
        requestData[7] = 0;
        requestData[8] = 96;
        requestData[9] = 0;
        Calendar calendar = Calendar.getInstance();
        requestData[10] = toBcd(calendar.get(Calendar.MINUTE));
        requestData[11] = toBcd(calendar.get(Calendar.HOUR_OF_DAY));
        requestData[12] = toBcd(calendar.get(Calendar.DAY_OF_MONTH));
        // Calendar.MONTH is zero-based, so adding 1 gives the month as a calendar number before it
        // is packed.
        requestData[13] = toBcd(calendar.get(Calendar.MONTH) + 1);
        requestData[14] = toBcd(calendar.get(Calendar.YEAR) % 100);
        int i = 31 / 16;
        byte[] request = new byte[16];
        System.arraycopy(requestData, 0, request, 0, 15);
        // Last byte carries the sum of the preceding bytes
        byte checkByte = 0;
        // The sum of the unsigned bytes wraps modulo 256 in the byte, for example 0xA0 + 0x60 +
        // 0x60 = 352, which is stored as 96 before the time bytes are added.
        for (int i2 = 0; i2 < 15; i2++) {
            checkByte += requestData[i2] & 255;
        }
        request[15] = checkByte;
        send(request);
        // The indexes read below need the response to hold at least 16 + 15 × 11 = 181 bytes.
        byte[] response2 = readResponse();
        // A nonzero byte 15 signals an error status.
        if (response2[15] != 0) {
            throw new CardStatusException();
        }
        // The payload is bytes 0 to 4 in reverse order.
        this.payload = new byte[]{response2[4], response2[3], response2[2], response2[1], response2[0]};
        // Byte 5 holds the low two digits and byte 6 the high two, so 0x34 and 0x12 give 1234,
        // which is stored as 1,234,000.
        this.validFrom = (((((response2[5] & 15) / 1) + (((response2[5] & 240) / 16) * 10)) + ((((response2[6] & 15) / 1) + (((response2[6] & 240) / 16) * 10)) * 100))) * 1000;
        // Same two-byte BCD layout from bytes 7 and 8, scaled by 10.
        this.validTo = (((((response2[7] & 15) / 1) + (((response2[7] & 240) / 16) * 10)) + ((((response2[8] & 15) / 1) + (((response2[8] & 240) / 16) * 10)) * 100))) * 10;
        Calendar calendar2 = Calendar.getInstance();
        calendar2.clear();
        // The fields are year 2000 plus byte 13, month from byte 12 minus 1, day from byte 11,
        // hour from byte 10 and minute from byte 9; seconds are zero because of clear.
        calendar2.set(2000 + ((response2[13] & 15) / 1) + (((response2[13] & 240) / 16) * 10), ((((response2[12] & 15) / 1) + (((response2[12] & 240) / 16) * 10)) - 1) + 0, ((response2[11] & 15) / 1) + (((response2[11] & 240) / 16) * 10), ((response2[10] & 15) / 1) + (((response2[10] & 240) / 16) * 10), ((response2[9] & 15) / 1) + (((response2[9] & 240) / 16) * 10));
        // issued is cloned before the adjustment below, so it keeps the reported time.
        this.issued = (Calendar) calendar2.clone();
        // A time before 02:00 dates the first entry to the previous day.
        if (calendar2.get(Calendar.HOUR_OF_DAY) < 2) {
            calendar2.add(Calendar.DAY_OF_MONTH, -1);
        }
        Calendar dateCursor = Calendar.getInstance();
        dateCursor.clear();
        // The date cursor carries only year, month and day, so the entries hold no time of day.
        dateCursor.set(calendar2.get(Calendar.YEAR), calendar2.get(Calendar.MONTH), calendar2.get(Calendar.DAY_OF_MONTH));
        this.entries = new TokenEntry[15];
        // One 11-byte BCD record per day, going back one day per entry
        for (int i3 = 0; i3 < this.entries.length; i3++) {
            // Records start at byte 16, 11 bytes each: three three-byte BCD values (the third
            // multiplied by 100) and one two-byte value multiplied by 100, with the low digits
            // first.
            int offset = (i3 * 11) + 16;
            this.entries[i3] = new TokenEntry((Calendar) dateCursor.clone(),
                    (((response2[offset] & 15) / 1) + (((response2[offset] & 240) / 16) * 10)) + ((((response2[offset + 1] & 15) / 1) + (((response2[offset + 1] & 240) / 16) * 10)) * 100) + ((((response2[offset + 2] & 15) / 1) + (((response2[offset + 2] & 240) / 16) * 10)) * 10000),
                    (((response2[offset + 3] & 15) / 1) + (((response2[offset + 3] & 240) / 16) * 10)) + ((((response2[offset + 4] & 15) / 1) + (((response2[offset + 4] & 240) / 16) * 10)) * 100) + ((((response2[offset + 5] & 15) / 1) + (((response2[offset + 5] & 240) / 16) * 10)) * 10000),
                    ((((response2[offset + 6] & 15) / 1) + (((response2[offset + 6] & 240) / 16) * 10)) + ((((response2[offset + 7] & 15) / 1) + (((response2[offset + 7] & 240) / 16) * 10)) * 100) + ((((response2[offset + 8] & 15) / 1) + (((response2[offset + 8] & 240) / 16) * 10)) * 10000)) * 100,
                    ((((response2[offset + 9] & 15) / 1) + (((response2[offset + 9] & 240) / 16) * 10)) + ((((response2[offset + 10] & 15) / 1) + (((response2[offset + 10] & 240) / 16) * 10)) * 100)) * 100);
            // Each following entry is dated one day earlier.
            dateCursor.add(Calendar.DAY_OF_MONTH, -1);
        }
        return this.entries;
    }

    private byte[] readResponse() throws CardConnectionException, CardReadException, CardWriteException, CardResponseException, CardLengthException, CardChecksumException {
        return receive(12);
    }

    // Packs a two-digit number into one BCD byte
    private static byte toBcd(int i) {
        // Correct only for 0 to 99; for example 45 becomes 4 × 16 + 5 = 69, which is 0x45.
        return (byte) ((((i / 10) * 16) + (i % 10)) + 0);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the order the parcel constructor reads.
        super.writeToParcel(dest, flags);
        dest.writeTypedArray(this.entries, flags);
        dest.writeByteArray(this.payload);
        dest.writeInt(this.validFrom);
        dest.writeInt(this.validTo);
        // A flag of 1 signals that six time fields follow, and 0 signals that issued is null.
        if (this.issued != null) {
            dest.writeInt(1);
            dest.writeInt(this.issued.get(Calendar.YEAR));
            dest.writeInt(this.issued.get(Calendar.MONTH));
            dest.writeInt(this.issued.get(Calendar.DAY_OF_MONTH));
            dest.writeInt(this.issued.get(Calendar.HOUR_OF_DAY));
            dest.writeInt(this.issued.get(Calendar.MINUTE));
            dest.writeInt(this.issued.get(Calendar.SECOND));
            return;
        }
        dest.writeInt(0);
    }
}

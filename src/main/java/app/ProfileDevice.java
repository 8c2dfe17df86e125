/*
 * Reads stored measurement records from a device and selects a device profile, and carries the
 * results through Parcels. readMeasurements builds a 16-byte command from the profile fields and
 * the current time, then requests up to three 192-byte blocks until an end marker appears. It
 * checks a one-byte additive checksum and parses two texts and 32-byte records into
 * StoredMeasurement objects. selectProfile sends another command and builds a new instance from
 * the reply's profile fields. Commands pass through PacketCodec.process before sendWithChecksum
 * writes their last byte.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

public class ProfileDevice extends Device implements MeasurementSource, Parcelable {
    protected static final byte[] IDENTIFIER = {0, 19, 17, 0, 1, 0};
    /**
     * Rebuilds instances through the Parcel constructor, which reads fields in the same order
     * writeToParcel writes them.
     */
    public static final Parcelable.Creator<ProfileDevice> CREATOR = new Parcelable.Creator<ProfileDevice>() {
        @Override
        public final ProfileDevice createFromParcel(Parcel parcel) {
            return new ProfileDevice(parcel);
        }

        @Override
        public final ProfileDevice[] newArray(int size) {
            return new ProfileDevice[size];
        }
    };
    private String name = null;
    private String description = null;
    /**
     * Null on an instance built from a Device until readMeasurements fills it.
     */
    private StoredMeasurement[] measurements;
    private int profileByte;
    private boolean profileFlag;
    /**
     * Set by selectProfile to the most recent instance it created.
     */
    private ProfileDevice selectedProfile;
    /**
     * A value of -1 in profileWord or profileByte marks the profile as unset. readMeasurements
     * then sends -1 in bytes 2 to 5 instead.
     */
    private int profileWord;
    private int profileCode;
    private int profileMode;
    private int profileIndex;

    protected ProfileDevice(Device device, int profileIndex, int profileWord, int profileByte, boolean profileFlag, int profileMode, int profileCode) {
        super(device);
        this.profileWord = profileWord;
        this.profileByte = profileByte;
        this.profileFlag = profileFlag;
        this.profileMode = profileMode;
        this.profileCode = profileCode;
        this.profileIndex = profileIndex;
        this.selectedProfile = null;
    }

    protected ProfileDevice(Parcel parcel) {
        super(parcel);
        this.measurements = parcel.createTypedArray(StoredMeasurement.CREATOR);
        this.name = parcel.readString();
        this.description = parcel.readString();
        this.profileIndex = parcel.readInt();
        this.profileWord = parcel.readInt();
        this.profileByte = parcel.readInt();
        this.profileFlag = parcel.readInt() != 0;
        this.profileMode = parcel.readInt();
        this.profileCode = parcel.readInt();
    }

    @Override
    public final Measurement[] getMeasurements() {
        return this.measurements;
    }

    public final Measurement[] readMeasurements() throws DeviceIoException, InvalidResponseException, CommunicationTimeoutException, ConnectionLostException, InvalidArgumentException, DeviceBusyException, UnsupportedDeviceException {
        // Byte 15 stays free for the checksum written by sendWithChecksum.
        byte[] command = new byte[16];
        command[0] = -73;
        command[1] = (byte) this.profileIndex;
        if (this.profileWord != -1 && this.profileByte != -1) {
            // The word is sent big-endian, so 0x1234 gives 0x12 then 0x34.
            command[2] = (byte) (this.profileWord >> 8);
            command[3] = (byte) this.profileWord;
            command[4] = (byte) this.profileByte;
            // Sends 0 when profileFlag is true and 1 when it is false. selectProfile sets the flag
            // true for a reply byte of 0, so that 0 goes back out as 0.
            command[5] = (byte) (!this.profileFlag ? 1 : 0);
            command[6] = (byte) this.profileMode;
            if (this.profileCode == -1) {
                command[7] = 0;
            } else {
                // The code is offset by 9744 and truncated to a byte, so 9745 sends 1.
                command[7] = (byte) (this.profileCode - 9744);
            }
        } else {
            command[2] = -1;
            command[3] = -1;
            command[4] = -1;
            command[5] = -1;
            command[6] = 0;
            command[7] = 0;
        }
        // Current date and time: century, year, month, day, hour, minute, second
        Calendar instance = Calendar.getInstance();
        // The year is split into its hundreds and its remainder; Calendar.MONTH is zero-based,
        // hence the +1 below.
        command[8] = (byte) (instance.get(Calendar.YEAR) / 100);
        command[9] = (byte) (instance.get(Calendar.YEAR) % 100);
        command[10] = (byte) (instance.get(Calendar.MONTH) + 1);
        command[11] = (byte) instance.get(Calendar.DAY_OF_MONTH);
        command[12] = (byte) instance.get(Calendar.HOUR_OF_DAY);
        command[13] = (byte) instance.get(Calendar.MINUTE);
        command[14] = (byte) instance.get(Calendar.SECOND);
        // The command is processed once, so each block request resends the same bytes.
        // sendWithChecksum recomputes byte 15 from the processed bytes.
        PacketCodec.process(command);
        // Up to three 192-byte blocks; a block with 127 at offset 176 is the last one
        byte[] memory = new byte[576];
        // Stays -1 if none of the three blocks carries the marker, which leads to
        // InvalidResponseException.
        int blockCount = -1;
        for (int block = 0; block < 3; block++) {
            sendWithChecksum(command);
            byte[] response = readResponse(12);
            PacketCodec.process(response);
            if (response[0] == -128) {
                throw new InvalidResponseException();
            }
            // Block n lands at n*192, so block 2 fills bytes 384 to 575.
            System.arraycopy(response, 0, memory, block * 192, 192);
            if (response[176] == 127) {
                blockCount = block + 1;
                break;
            }
        }
        if (blockCount == -1) {
            throw new InvalidResponseException();
        }
        // The checksum covers only the blocks received: with one block, bytes 0 to 190 are summed
        // and compared with byte 191.
        if (isChecksumValid(memory, blockCount * 192)) {
            this.name = trimTrailingSpaces(readText(memory, 0));
            this.description = trimTrailingSpaces(readText(memory, 16));
            // 32-byte records follow the two 16-byte texts
            int count = 0;
            // Records start at byte 32 + slot*32, and six slots per block minus one are scanned (5
            // for one block, 17 for three). The pass stops at the first record whose first byte
            // differs from command[0] as left by PacketCodec.process. It counts records whose byte
            // 16 equals 1.
            for (int slot = 0; slot < (blockCount * 6) - 1; slot++) {
                int offset = slot << 5;
                if (memory[offset + 32] != command[0]) {
                    break;
                } else if ((memory[offset + 48] & 255) == 1) {
                    count++;
                }
            }
            this.measurements = new StoredMeasurement[count];
            int stored = 0;
            // Takes the first count slots whose flag byte is 1 without rechecking the leading
            // byte. These are the same slots the first pass counted before it stopped.
            for (int slot = 0; stored < count; slot++) {
                int offset = slot << 5;
                if ((memory[offset + 48] & 255) == 1) {
                    StoredMeasurement[] target = this.measurements;
                    Calendar time = Calendar.getInstance();
                    time.clear();
                    // The year is byte 1 times 100 plus byte 2, so 12 and 34 give 1234. The stored
                    // month is 1-based, hence the -1.
                    time.set(((memory[offset + 33] & 255) * 100) + (memory[offset + 34] & 255), (memory[offset + 35] & 255) - 1, memory[offset + 36] & 255, memory[offset + 37] & 255, memory[offset + 38] & 255, memory[offset + 39] & 255);
                    byte high40 = memory[offset + 40];
                    byte low41 = memory[offset + 41];
                    // Words are big-endian, and 0xFFFF marks a missing value, which becomes -1.
                    int word42 = ((memory[offset + 42] & 255) << 8) | (memory[offset + 43] & 255);
                    int value42 = word42 == 65535 ? -1 : word42;
                    int word44 = ((memory[offset + 44] & 255) << 8) | (memory[offset + 45] & 255);
                    int value44 = word44 == 65535 ? -1 : word44;
                    int word49 = ((memory[offset + 49] & 255) << 8) | (memory[offset + 50] & 255);
                    int value49 = word49 == 65535 ? -1 : word49;
                    int word51 = ((memory[offset + 51] & 255) << 8) | (memory[offset + 52] & 255);
                    // Scaled values: a word51 of 3 becomes 3000, and words 53 and 55 are
                    // multiplied by 100 (7 becomes 700).
                    int value51 = word51 == 65535 ? -1 : word51 * 1000;
                    int word53 = ((memory[offset + 53] & 255) << 8) | (memory[offset + 54] & 255);
                    int value53 = word53 == 65535 ? -1 : word53 * 100;
                    int word55 = ((memory[offset + 55] & 255) << 8) | (memory[offset + 56] & 255);
                    int value55 = word55 == 65535 ? -1 : word55 * 100;
                    int byte58 = memory[offset + 58] & 255;
                    int value58 = byte58 == 255 ? -1 : byte58;
                    // The word at bytes 40 and 41 has no missing-value check and is multiplied by
                    // 10, so 0x0102 gives 2580. Argument order differs from byte order: byte 58
                    // comes first, and word 49 precedes word 51.
                    target[stored] = new StoredMeasurement(time, value58, (((high40 & 255) << 8) | (low41 & 255)) * 10, value42, value44, value51, value49, value53, value55);
                    stored++;
                }
            }
            // The first byte is replaced with 127 and the packet is resent with a new checksum;
            // PacketCodec.process is not applied again.
            command[0] = 127;
            sendWithChecksum(command);
            return this.measurements;
        }
        throw new InvalidResponseException();
    }

    public final ProfileDevice selectProfile(int index) {
        try {
            // Accepts -1 through 5; -1 reuses this instance's profileIndex. Anything else throws
            // InvalidArgumentException.
            if (index >= -1) {
                if (index <= 5) {
                    if (index == -1) {
                        index = this.profileIndex;
                    }
                    byte[] command = new byte[16];
                    int position = 2;
                    command[0] = -88;
                    command[1] = (byte) index;
                    // Fills bytes 2 to 14 with -1.
                    while (true) {
                        if (position >= 15) {
                            break;
                        }
                        command[position] = -1;
                        position++;
                    }
                    PacketCodec.process(command);
                    sendWithChecksum(command);
                    byte[] response = readResponse(1);
                    PacketCodec.process(response);
                    // The reply must echo the processed command's first two bytes.
                    if (response[0] == command[0] && response[1] == command[1]) {
                        // The new instance wraps this device and takes its word from bytes 2 and
                        // 3, its byte from 4 and its flag from whether byte 5 is 0. Mode and code
                        // are copied from this instance.
                        this.selectedProfile = new ProfileDevice(this, index, ((response[2] & 255) << 8) | (response[3] & 255), response[4] & 255, response[5] == 0, this.profileMode, this.profileCode);
                        return this.selectedProfile;
                    }
                    throw new InvalidResponseException();
                }
            }
            throw new InvalidArgumentException();
        } catch (Throwable thrown) {
            // Rethrows checked exceptions unchanged even though the method declares none.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reads at most 16 bytes, stopping at the first byte outside 32 to 127, and decodes them with
     * the default charset.
     */
    private static String readText(byte[] bytes, int offset) {
        int character;
        int length = 0;
        while (true) {
            if (length >= 16 || (character = bytes[offset + length] & 255) < 32 || character > 127) {
                break;
            }
            length++;
        }
        return new String(bytes, offset, length);
    }

    /**
     * Removes trailing spaces only, so "AB  " becomes "AB" and all spaces become empty. Null stays
     * null.
     */
    private static String trimTrailingSpaces(String text) {
        if (text != null) {
            int count = 0;
            for (int index = text.length() - 1; index >= 0; index--) {
                if (text.charAt(index) == ' ') {
                    count++;
                } else {
                    break;
                }
            }
            return text.substring(0, text.length() - count);
        }
        return null;
    }

    // The last byte of a packet holds the sum of all preceding bytes
    private void sendWithChecksum(byte[] packet) throws DeviceIoException, CommunicationTimeoutException, ConnectionLostException, InvalidArgumentException, DeviceBusyException, UnsupportedDeviceException {
        // Sums every byte except the last, modulo 256. For example, bytes 200 and 100 give 44.
        byte checksum = 0;
        for (int index = 0; index < packet.length - 1; index++) {
            checksum = (byte) (checksum + (packet[index] & 255));
        }
        packet[packet.length - 1] = checksum;
        send(packet);
    }

    private byte[] readResponse(int count) throws DeviceIoException, CommunicationTimeoutException, ConnectionLostException, InvalidArgumentException, DeviceBusyException, UnsupportedDeviceException {
        return receive(count);
    }

    /**
     * Signed addition leaves the same low eight bits as the masked sum in sendWithChecksum.
     */
    private static boolean isChecksumValid(byte[] bytes, int length) {
        byte checksum = 0;
        int index = 0;
        while (true) {
            if (index >= length - 1) {
                break;
            }
            checksum = (byte) (checksum + bytes[index]);
            index++;
        }
        return checksum == bytes[length - 1];
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeTypedArray(this.measurements, flags);
        parcel.writeString(this.name);
        parcel.writeString(this.description);
        parcel.writeInt(this.profileIndex);
        parcel.writeInt(this.profileWord);
        parcel.writeInt(this.profileByte);
        parcel.writeInt(this.profileFlag ? 1 : 0);
        parcel.writeInt(this.profileMode);
        parcel.writeInt(this.profileCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The cast to the type variable is erased, so any Throwable escapes without being declared.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

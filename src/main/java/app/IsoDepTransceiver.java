/*
 * Builds ISO 7816-4 command APDUs as byte arrays and sends them to an IsoDep tag through
 * NfcTransceiver, storing each reply in lastResponse. The select, read and get-data methods fill a
 * CLA/INS/P1/P2 header, and sometimes pass it through frame to append Lc, data and Le, before
 * handing it to transceive. The instance status methods then read the last two bytes of the stored
 * reply. The CLA byte comes from prefix, so setProprietaryClass changes only commands built after
 * it. The static dispatch method reaches most of these operations through a single entry point
 * chosen by an integer sum.
 */
package app;

import android.nfc.TagLostException;
import android.nfc.tech.IsoDep;

import java.io.IOException;

import util.ByteUtils;

/**
 * Sends ISO 7816-4 commands to an IsoDep tag and keeps the last response.
 */
public final class IsoDepTransceiver {

    /**
     * CLA byte for most commands built here. It starts at 0, and setProprietaryClass switches it
     * to 0x80.
     */
    private byte prefix = 0;
    /**
     * Holds the reply to the most recent transceive, shared by the instance status methods. It is
     * null until the first command, so those methods return false or -1 before then.
     */
    private byte[] lastResponse = null;
    private final IsoDep isoDep;

    public IsoDepTransceiver(IsoDep isoDep) {
        this.isoDep = isoDep;
    }

    /**
     * Runs one of the operations of this class. The operation is selected by the sum of the
     * first two keys; the third key does not affect the selection.
     */
    public static Object dispatch(Object[] args, int key, int offset, int seed) {
        // The case is chosen by the sum, so key 3 with offset 4 gives 7, which calls
        // selectByName(name) with Le 0. Any sum without its own case, including 0 or 28, falls
        // through to selectFileP2. Numeric arguments are cast to Number, so Integer or Long both
        // work.
        switch (key + offset) {
            case 1:
                return ((IsoDepTransceiver) args[0]).readBinary(((Number) args[1]).intValue(),
                        ((Number) args[2]).intValue());
            case 2:
                return ((IsoDepTransceiver) args[0]).getStatusWord();
            case 3:
                return ((IsoDepTransceiver) args[0]).getLastResponse();
            case 4:
                return ((IsoDepTransceiver) args[0]).readRecord(((Number) args[1]).intValue(),
                        ((Number) args[2]).intValue(), ((Number) args[3]).intValue());
            case 5:
                return ((IsoDepTransceiver) args[0]).readBinary();
            case 6:
                return ((IsoDepTransceiver) args[0]).transceive((byte[]) args[1]);
            case 7:
                return ((IsoDepTransceiver) args[0]).selectByName((byte[]) args[1]);
            case 8:
                return ((IsoDepTransceiver) args[0]).isSuccess();
            case 9:
                return ((IsoDepTransceiver) args[0]).sendReadBinarySfi(((Number) args[1]).intValue());
            case 10:
                return ((IsoDepTransceiver) args[0]).select(((Number) args[1]).intValue(),
                        ((Number) args[2]).intValue(), (byte[]) args[3], ((Number) args[4]).intValue());
            case 11:
                // This case and cases 14, 18 and 20 call static methods, so args[0] is a byte
                // array here rather than the instance.
                return frame((byte[]) args[0], (byte[]) args[1], ((Number) args[2]).intValue());
            case 12:
                return ((IsoDepTransceiver) args[0]).sendReadRecord(((Number) args[1]).intValue(),
                        ((Number) args[2]).intValue(), ((Number) args[3]).intValue());
            case 13:
                return ((IsoDepTransceiver) args[0]).selectFile((byte[]) args[1], ((Number) args[2]).intValue());
            case 14:
                return getStatusWord((byte[]) args[0]);
            case 15:
                return ((IsoDepTransceiver) args[0]).readBinaryOdd((byte[]) args[1], (byte[]) args[2]);
            case 16:
                return ((IsoDepTransceiver) args[0]).selectByName((byte[]) args[1], ((Number) args[2]).intValue());
            case 17:
                return ((IsoDepTransceiver) args[0]).getData();
            case 18:
                return isSuccess((byte[]) args[0]);
            case 19:
                return ((IsoDepTransceiver) args[0]).readBinarySfi(((Number) args[1]).intValue());
            case 20:
                return isFileDeactivated((byte[]) args[0]);
            case 21:
                return ((IsoDepTransceiver) args[0]).getDataOdd((byte[]) args[1], (byte[]) args[2]);
            case 22:
                return ((IsoDepTransceiver) args[0]).getProprietaryData(((Number) args[1]).intValue(),
                        ((Number) args[2]).intValue());
            case 23:
                return ((IsoDepTransceiver) args[0]).selectByName(((Number) args[1]).intValue(),
                        (byte[]) args[2], ((Number) args[3]).intValue());
            case 24:
                return ((IsoDepTransceiver) args[0]).getData(((Number) args[1]).intValue(),
                        ((Number) args[2]).intValue(), ((Number) args[3]).intValue());
            case 25:
                return ((IsoDepTransceiver) args[0]).isFileDeactivated();
            case 26:
                ((IsoDepTransceiver) args[0]).setProprietaryClass();
                return null;
            case 27:
                return ((IsoDepTransceiver) args[0]).readBinary(((Number) args[1]).intValue());
            default:
                return ((IsoDepTransceiver) args[0]).selectFileP2((byte[]) args[1], ((Number) args[2]).intValue());
        }
    }

    /* execution */

    public byte[] transceive(byte[] command) {
        try {
            // Every command goes through this method, so lastResponse always holds the latest
            // reply.
            lastResponse = NfcTransceiver.transceiveIsoDep(this.isoDep, command);
        } catch (TagLostException e) {
            // A lost tag is passed on to the caller unchecked instead of being turned into an
            // empty reply.
            throw rethrow(e);
        } catch (IOException e) {
            // Any other I/O failure is stored as an empty reply, so later status checks return
            // false or -1 rather than reading stale data.
            lastResponse = new byte[0];
        }
        return lastResponse;
    }

    public void setProprietaryClass() {
        this.prefix = (byte) 0x80;
    }

    public byte[] getLastResponse() {
        return this.lastResponse;
    }

    public boolean isSuccess() {
        return isSuccess(this.lastResponse);
    }

    public boolean isFileDeactivated() {
        return isFileDeactivated(this.lastResponse);
    }

    public int getStatusWord() {
        return getStatusWord(this.lastResponse);
    }

    /* select */

    public byte[] select(int p1, int p2, byte[] data, int le) {
        if (data == null) {
            data = new byte[0];
        }
        // Only a four-byte header is built here, because frame adds Lc, the name or file id, and
        // Le.
        byte[] header = new byte[4];
        header[0] = this.prefix;
        header[1] = (byte) 0xa4;
        header[2] = (byte) p1;
        header[3] = (byte) p2;
        byte[] transceiveCmd = frame(header, data, le);
        return transceive(transceiveCmd);
    }

    // Select by file identifier without Le.
    public byte[] selectFileP2(byte[] fileId, int p2) {
        // An Le of -1 makes frame leave out the Le byte entirely.
        return select(0, p2, fileId, -1);
    }

    public byte[] selectFile(byte[] fileId, int le) {
        return select(0, 0, fileId, le);
    }

    public byte[] selectByName(byte[] name, int le) {
        return select(4, 0, name, le);
    }

    public byte[] selectByName(byte[] name) {
        // Le 0 is still written as a trailing 0x00 byte. Only a negative Le removes it.
        return select(4, 0, name, 0);
    }

    public byte[] selectByName(int p2, byte[] name, int le) {
        return select(4, p2, name, le);
    }

    /* read */

    public byte[] readBinary(int offset, int le) {
        byte[] headerBytes = new byte[5];
        headerBytes[0] = this.prefix;
        headerBytes[1] = (byte) 0xb0;
        // The offset is split big-endian across P1 and P2, so offset 0x0123 gives P1 0x01 and P2
        // 0x23. Only the low 16 bits reach the command.
        headerBytes[2] = (byte) (offset >> 8);
        headerBytes[3] = (byte) offset;
        headerBytes[4] = (byte) le;
        return transceive(headerBytes);
    }

    public byte[] readBinary(int le) {
        return readBinary(0, le);
    }

    public byte[] readBinary() {
        return readBinary(0, 0);
    }

    public byte[] readBinarySfi(int sfi) {
        return sendReadBinarySfi(sfi);
    }

    // Read binary with a short file identifier in P1.
    private byte[] sendReadBinarySfi(int sfi) {
        byte[] headerBytes = new byte[5];
        headerBytes[0] = this.prefix;
        headerBytes[1] = (byte) 0xb0;
        // Setting the top bit of P1 marks a short file identifier, and the mask keeps five bits,
        // so sfi 2 gives P1 0x82. P2 0 reads from offset 0.
        headerBytes[2] = (byte) (sfi & 0x1f | 0x80);
        headerBytes[3] = 0;
        headerBytes[4] = 0;
        return transceive(headerBytes);
    }

    public byte[] readRecord(int record, int sfi, int le) {
        return sendReadRecord(record, sfi, le);
    }

    /**
     * For example, record 1, sfi 1 and le 0 produce the command 00 B2 01 0C 00.
     */
    private byte[] sendReadRecord(int record, int sfi, int le) {
        byte[] headerBytes = new byte[5];
        headerBytes[0] = this.prefix;
        headerBytes[1] = (byte) 0xb2;
        headerBytes[2] = (byte) record;
        // short file identifier in the upper bits, "record number in P1" mode
        headerBytes[3] = (byte) ((sfi << 3) | 4);
        headerBytes[4] = (byte) le;
        return transceive(headerBytes);
    }

    public byte[] readBinaryOdd(byte[] fileId, byte[] data) {
        byte[] header = new byte[4];
        header[0] = this.prefix;
        header[1] = (byte) 0xb1;
        // fileId must have at least two bytes, and they become P1 and P2 directly.
        header[2] = fileId[0];
        header[3] = fileId[1];
        // frame is called with Le 0, so a 00 byte always follows any data.
        byte[] transceiveCmd = frame(header, data, 0);
        return transceive(transceiveCmd);
    }

    /* get data */

    public byte[] getData(int p1, int p2, int le) {
        byte[] headerBytes = new byte[5];
        headerBytes[0] = this.prefix;
        headerBytes[1] = (byte) 0xca;
        headerBytes[2] = (byte) p1;
        headerBytes[3] = (byte) p2;
        headerBytes[4] = (byte) le;
        return transceive(headerBytes);
    }

    public byte[] getData() {
        return getData(0, 0, 0);
    }

    public byte[] getProprietaryData(int p1, int p2) {
        byte[] headerBytes = new byte[5];
        // The CLA is fixed at 0x80 here and ignores prefix.
        headerBytes[0] = (byte) 0x80;
        headerBytes[1] = (byte) 0xca;
        headerBytes[2] = (byte) p1;
        headerBytes[3] = (byte) p2;
        headerBytes[4] = 0;
        return transceive(headerBytes);
    }

    public byte[] getDataOdd(byte[] tag, byte[] data) {
        // A missing tag, or one that is not exactly two bytes long, is replaced by 00 00 for P1
        // and P2.
        if (tag == null || tag.length != 2) {
            tag = new byte[]{0, 0};
        }
        byte[] header = new byte[4];
        header[0] = this.prefix;
        header[1] = (byte) 0xcb;
        header[2] = tag[0];
        header[3] = tag[1];
        byte[] transceiveCmd = frame(header, data, 0);
        return transceive(transceiveCmd);
    }

    /* status words */

    public static boolean isSuccess(byte[] response) {
        if (response == null) {
            return false;
        }
        int length = response.length;
        // Only the trailing 90 00 status word counts as success, whatever data comes before it.
        return length >= 2
                && response[length - 2] == (byte) 0x90
                && response[length - 1] == 0;
    }

    public static boolean isFileDeactivated(byte[] response) {
        if (response == null) {
            return false;
        }
        int length = response.length;
        // Returns true only when the reply ends with the status word 62 83.
        return length >= 2
                && response[length - 2] == (byte) 0x62
                && response[length - 1] == (byte) 0x83;
    }

    public static int getStatusWord(byte[] response) {
        if (response == null) {
            return -1;
        }
        int length = response.length;
        // Returns -1 when no status word is present, such as an empty reply after an I/O failure.
        if (length < 2) {
            return -1;
        }
        byte sw1 = response[length - 2];
        byte sw2 = response[length - 1];
        // SW1 and SW2 are boxed and passed to ByteUtils.dispatch, and its Integer result is
        // unboxed into the returned value.
        return ((Integer) ByteUtils.dispatch(new Object[]{Byte.valueOf(sw1), Byte.valueOf(sw2)},
                1021743918, -1021743891, (int) System.currentTimeMillis())).intValue();
    }

    /* execution helpers */

    // Header + [Lc + data] + [Le]
    private static byte[] frame(byte[] header, byte[] data, int le) {
        // A null data array is treated as empty, so no Lc byte is written.
        if (data == null) {
            data = new byte[0];
        }
        int lc = data.length;
        // For example, a 4-byte header, 2 data bytes and le 0 give a size of 4 + 2 + 1 + 1 = 8. Lc
        // goes at index 4, the data at indices 5 and 6, and Le at index 7. With le -1 the size is
        // 7.
        int size = header.length + lc;
        if (lc > 0) {
            size++;
        }
        if (le >= 0) {
            size++;
        }
        byte[] apdu = new byte[size];
        System.arraycopy(header, 0, apdu, 0, header.length);
        if (lc > 0) {
            // Lc is written as a single byte.
            apdu[header.length] = (byte) lc;
            // data follows a four-byte header and the Lc byte
            System.arraycopy(data, 0, apdu, 5, data.length);
        }
        if (le >= 0) {
            // Le always occupies the final byte, after any data.
            apdu[size - 1] = (byte) le;
        }
        return apdu;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so the checked exception passes
        // through without a throws clause. The method never returns normally, which lets callers
        // write "throw rethrow(e)".
        throw (T) thrown;
    }

}

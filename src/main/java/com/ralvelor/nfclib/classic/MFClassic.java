package com.ralvelor.nfclib.classic;

import android.nfc.Tag;
import android.nfc.tech.MifareClassic;
import android.nfc.tech.NfcA;

import com.ralvelor.nfclib.CardType;
import com.ralvelor.nfclib.NxpNfcLib;
import com.ralvelor.nfclib.ProtocolDetails;
import com.ralvelor.nfclib.analytics.AnalyticsTracker;
import com.ralvelor.nfclib.exceptions.NxpNfcLibException;
import com.ralvelor.nfclib.interfaces.IReader;
import com.ralvelor.nfclib.utils.NxpLogUtils;
import com.ralvelor.nfclib.utils.Utilities;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;

/**
 * This class represents a MIFARE Classic tag.  It is obtained by calling the
 * {@link #get(Tag tag)} factory method.
 * <p>Use {@link #isClassic(Tag tag)} to determine if this implementation of
 * <code>IMFClassic</code> is available on this device for the specified tag.
 * <p>Basic NFC operations are delegated to the Android {@link MifareClassic} and {@link NfcA} technologies.
 */
public class MFClassic implements IMFClassic {

    /**
     * An instance of <code>MifareClassic</code> delegated to handle basic NFC operations for MIFAREClassic tags.
     */
    MifareClassic mifareClassic = null;

    /**
     * Store UID of the tag.
     */
    byte[] uid = null;

    /**
     * An instance of <code>NfcA</code> delegated to perform basic NFC operations for the tag, for example get UID of the tag.
     */
    NfcA nfcA = null;

    /**
     * Internal type code derived from the SAK of the card.
     */
    int typeCode;

    /**
     * Store the total memory of the card in bytes.
     */
    int memorySize;
    private final MFClassicReader reader;

    /**
     * Creates an instance encapsulating the given {@link MifareClassic} tag
     * obj.
     *
     * @param mfClassic An instance of {@link MifareClassic}
     */
    public MFClassic(MifareClassic mfClassic) {
        this.mifareClassic = mfClassic;
        this.nfcA = NfcA.get(mfClassic.getTag());
        this.uid = mfClassic.getTag().getId();
        mifareClassic.getSectorCount();
        this.reader = new MFClassicReader(mfClassic);
    }

    /**
     * Check if a particular tag is supported by the APIs provided by this
     * class.
     * <br>
     * <p>Returns <code>true</code> if the {@link Tag Tag} Technology List contains
     * {@link MifareClassic} and {@link NfcA} for the given <code>tag</code>. Otherwise
     * returns<code>false</code>.
     *
     * @param tag : A Tag object representing the detected Tag
     * @return boolean
     */
    public static boolean isClassic(Tag tag) {
        if (tag == null) {
            return false;
        }
        if (NfcA.get(tag) == null) {
            return false;
        } else if (MifareClassic.get(tag) != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Get an instance of this class for the given <code>tag</code>.
     * <p>If a {@link MifareClassic} and {@link NfcA} tag is detected, the UID of the tag is saved and
     * the <code>MifareClassic</code> tag is closed.
     * Returns null if no activity is registered with the library.
     * Throws a {@link NullPointerException} if the tag object is null.
     *
     * @param tag A tag representing a detected Tag.
     * @return {@link IMFClassic}
     * @throws NullPointerException If the tag object is null.
     */
    public static IMFClassic get(Tag tag) {
        if (tag == null) throw new NullPointerException();
        if (!(NxpNfcLib.getInstance().isActivityRegistered())) {
            return null;
        }
        NfcA nfcA = NfcA.get(tag);
        if (nfcA != null) {
            MifareClassic mifareClassic = MifareClassic.get(tag);
            if (mifareClassic != null) {
                MFClassic mfClassic = new MFClassic(mifareClassic);
                try {
                    mifareClassic.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return mfClassic;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Get the {@link CardType} of the card.
     *
     * @return CardType
     */
    @Override
    public CardType getType() {
        NxpLogUtils.d(decodeString('\0', 9, 0).intern(),
                decodeString('\0', 25, 9).intern() + mifareClassic.getType());
        return CardType.MIFAREClassic;
    }

    /**
     * @return the total memory in bytes
     */
    @Override
    public final int getTotalMemory() {
        NxpLogUtils.d(decodeString('\0', 9, 0).intern(),
                decodeString('\ubc88', 25, 34).intern() + mifareClassic.getSize());
        return mifareClassic.getSize();
    }

    /**
     * Determines the Delivery Type of a card.
     *
     * @return String
     */
    @Override
    public final String getDeliveryType() {
        String deliveryType;

        switch (getTotalMemory()) {
            case 320:
                deliveryType = decodeString('\0', 6, 71).intern();
                break;
            case 1024:
                deliveryType = decodeString('\u6b7c', 6, 59).intern();
                break;
            case 2048:
                deliveryType = "";
                break;
            case 4096:
                deliveryType = decodeString('\ua234', 6, 65).intern();
                break;
            default:
                deliveryType = decodeString('\u07b4', 7, 77).intern();
                break;
        }
        return deliveryType;
    }

    /**
     * checks if the tag is NXP tag or not from the UID length and the manufacturer byte.
     * @return boolean
     */
    @Override
    public boolean isNXP() {
        byte[] uid = mifareClassic.getTag().getId();
        if (null == uid)
            return false;
        if (uid.length >= 7) {
            if (((uid[0]) & 0xFF) == 0x04)
                return true;
            else
                return false;
        } else if (uid.length == 4) {
            int imManufacturer = ((uid[0]) & 0xFF);
            int secondByte = ((uid[1]) & 0xFF);
            int thirdByte = ((uid[2]) & 0xFF);
            int lastByte = ((uid[3]) & 0xFF);
            int idLen = imManufacturer & 0x0F;
            switch (idLen) {
                case 0x00:
                case 0x02:
                case 0x04:
                case 0x06:
                case 0x0A:
                case 0x0B:
                case 0x0C:
                case 0x0D:
                case 0x0E:
                    return true;

                case 0x08:
                    int floatLen = (imManufacturer & 0xf0) >> 4;
                    if (floatLen != 0x06 && floatLen != 0x07) {
                        if (floatLen < 0x0A || floatLen > 0x0F) {
                            return false;
                        }
                    }
                    return true;

                case 0x03:
                    if (lastByte > 0x3F) {
                        return true;
                    }
                    if (lastByte > 0x0F) {
                        if (lastByte == 0x10 && thirdByte == 0x00
                                && secondByte == 0x00 && imManufacturer == 0x03) {
                            return false;
                        }
                        if (lastByte > 0x1F && (lastByte != 0x20 || thirdByte != 0x00
                                || secondByte != 0x00 || imManufacturer != 0x03)) {
                            return true;
                        }
                    }
                    return false;

                case 0x0F:
                    return (imManufacturer & 0x10) != 1;

                default:
                    return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Determines the Sector Count.
     */
    @Override
    public int getSectorCount() {
        NxpLogUtils.d(decodeString('\0', 9, 0).intern(),
                decodeString('\uc441', 17, 84).intern() + mifareClassic.getSectorCount());
        return mifareClassic.getSectorCount();
    }

    /**
     * Determines the Block Count.
     */
    @Override
    public int getBlockCount() {
        NxpLogUtils.d(decodeString('\0', 9, 0).intern(),
                decodeString('\u8168', 16, 101).intern() + mifareClassic.getBlockCount());
        return mifareClassic.getBlockCount();
    }

    /**
     * Determine the Block Count in a particular Sector.
     *
     * @param sector : for Block count
     */
    @Override
    public int getBlockCountInSector(int sector) {
        NxpLogUtils.d(decodeString('\0', 9, 0).intern(),
                decodeString('\udad5', 47, 117).intern() + sector);
        return mifareClassic.getBlockCountInSector(sector);
    }

    /**
     * Determines the Sector that contains a particular Block.
     *
     * @param block : for Sector count
     */
    @Override
    public int blockToSector(int block) {
        NxpLogUtils.d(decodeString('\0', 9, 0).intern(),
                decodeString('\0', 37, 164).intern() + block);
        return mifareClassic.blockToSector(block);
    }

    /**
     * Determines the Block count at which a particular sector starts.
     *
     * @param sector : Determines the Block count at which a particular sector starts.
     * @return {@link Integer}
     */
    @Override
    public int sectorToBlock(int sector) {
        NxpLogUtils.d(decodeString('\0', 9, 0).intern(),
                decodeString('\0', 40, 201).intern() + sector);
        return mifareClassic.sectorToBlock(sector);
    }

    /**
     * Authenticate to a sector with key A. Use the specified key to authenticate
     * with Key A of the sector.
     *
     * @param sector : the sector for Authentication
     * @param key    : register for Authentication
     * @throws com.ralvelor.nfclib.exceptions.SecurityException If the sector is not successfully
     *                                                     Authenticated.
     */
    @Override
    public void authenticateSectorWithKeyA(int sector, byte[] key) {

        NxpLogUtils.d(decodeString('\0', 9, 0).intern(), decodeString('\u3ba3', 52, 241).intern() + sector);
        boolean bool;
        try {
            bool = mifareClassic.authenticateSectorWithKeyA(sector, key);
        } catch (Exception e) {
            e.printStackTrace();
            throw new com.ralvelor.nfclib.exceptions.SecurityException(decodeString('\ue16b', 21, 299).intern());
        }

        if (!bool) {
            throw new com.ralvelor.nfclib.exceptions.SecurityException(decodeString('\ue16b', 21, 299).intern());
        }

        NxpLogUtils.d(decodeString('\0', 9, 0).intern(), decodeString('\0', 19, 320).intern());

    }

    /**
     * Authenticate to a sector with key B. Use the specified key to authenticate
     * with Key B of the sector.
     *
     * @param sector : the sector for Authentication
     * @param key    : register for Authentication
     * @throws com.ralvelor.nfclib.exceptions.SecurityException If the sector is not successfully
     *                                                     Authenticated.
     */
    @Override
    public void authenticateSectorWithKeyB(int sector, byte[] key) {
        NxpLogUtils.d(decodeString('\0', 9, 0).intern(),
                decodeString('\u9ecd', 53, 339).intern()
                        + sector);
        boolean b;
        try {
            b = mifareClassic.authenticateSectorWithKeyB(sector, key);
        } catch (IOException e) {
            throw new com.ralvelor.nfclib.exceptions.SecurityException(decodeString('\ue16b', 21, 299).intern());
        }
        if (!b) {
            throw new com.ralvelor.nfclib.exceptions.SecurityException(decodeString('\ue16b', 21, 299).intern());
        }
        NxpLogUtils.d(decodeString('\0', 9, 0).intern(), decodeString('\0', 19, 320).intern());
    }

    /**
     * Reads 16 bytes of data from the specified block address of the tag.
     *
     * @param blockAddress : block address of a block
     * @return byte[]
     */
    @Override
    public byte[] readBlock(int blockAddress) {

        NxpLogUtils.d(decodeString('\0', 9, 0).intern(), decodeString('\ua3a3', 34, 392).intern() + blockAddress);

        if (getType() == CardType.MIFAREClassic) {
            AnalyticsTracker.getInstance().sendEvent(decodeString('\0', 62, 426).intern());
        } else if (getType() == CardType.MIFAREClassicEV1) {
            AnalyticsTracker.getInstance().sendEvent(decodeString('\0', 66, 488).intern());
        } else if (getType() == CardType.PlusSL1) {
            AnalyticsTracker.getInstance().sendEvent(decodeString('\u3a6f', 63, 554).intern());
        }

        byte[] btStrRes;
        try {
            btStrRes = mifareClassic.readBlock(blockAddress);
        } catch (IOException e) {
            throw new NxpNfcLibException(e);
        }

        return btStrRes;
    }

    /**
     * Writes 16 bytes of data to the specified block address of the tag.
     *
     * @param blockAddress : block address of a block
     * @param data         : Data
     */
    @Override
    public void writeBlock(int blockAddress, byte[] data) {

        NxpLogUtils.d(decodeString('\0', 9, 0).intern(), decodeString('\uaa79', 34, 617).intern() + blockAddress +
                decodeString('\0', 7, 651).intern() + Utilities.dumpBytes(data));

        if (getType() == CardType.MIFAREClassic) {
            AnalyticsTracker.getInstance().sendEvent(decodeString('\0', 63, 658).intern());
        } else if (getType() == CardType.MIFAREClassicEV1) {
            AnalyticsTracker.getInstance().sendEvent(decodeString('\0', 67, 721).intern());
        } else if (getType() == CardType.PlusSL1) {
            AnalyticsTracker.getInstance().sendEvent(decodeString('\u0803', 64, 788).intern());
        }
        try {
            mifareClassic.writeBlock(blockAddress, data);
        } catch (IOException e) {
            throw new NxpNfcLibException(e);

        }

    }

    /**
     * Increments the contents of a block by the specified value.
     * The new value is stored in an internal register.
     * Call the {@link #transfer(int) transfer} function to save the
     * new value to the block.
     *
     * @param block :               the block address which needs to be incremented.
     * @param incrementByInDecimal : the value to be incremented by.
     */
    @Override
    public void increment(int block, int incrementByInDecimal) {
        NxpLogUtils.d(decodeString('\0', 9, 0).intern(), decodeString('\u82cc', 33, 852).intern() + block
                + decodeString('\0', 8, 885).intern() + incrementByInDecimal);
        try {
            mifareClassic.increment(block, incrementByInDecimal);
        } catch (IOException e) {
            throw new NxpNfcLibException(e);
        }

    }

    /**
     * Decrements the contents of a block by the specified value.
     * The new value is stored in an internal register.
     * Call the {@link #transfer(int) transfer} function to save the
     * new value to the block.
     *
     * @param block :               the block address which needs to be decremented.
     * @param decrementByInDecimal : the value to be decremented by.
     */
    @Override
    public void decrement(int block, int decrementByInDecimal) {
        NxpLogUtils.d(decodeString('\0', 9, 0).intern(), decodeString('\u5ffc', 33, 893).intern() + block
                + decodeString('\0', 8, 885).intern() + decrementByInDecimal);
        try {
            mifareClassic.decrement(block, decrementByInDecimal);
        } catch (IOException e) {
            throw new NxpNfcLibException(e);
        }
    }

    /**
     * Transfer the contents of previous increment/decrement operations to the block.
     *
     * @param block : the block address to which the new incremented or decremented value needs to be
     *              transferred.
     */
    @Override
    public void transfer(int block) {
        NxpLogUtils.i(decodeString('\0', 9, 0).intern(), decodeString('\0', 32, 926).intern() + block);
        try {
            mifareClassic.transfer(block);
        } catch (IOException e) {
            throw new NxpNfcLibException(e);
        }
    }

    /**
     * Restore the contents of a block into the internal data register.
     * Need to call {@link #transfer(int) transfer} after calling this function to save the
     * restored value to a block.
     *
     * @param block : the block address which data needs to be restored.
     */
    @Override
    public void restore(int block) {
        NxpLogUtils.d(decodeString('\0', 9, 0).intern(), decodeString('\u4154', 31, 958).intern() + block);

        try {
            mifareClassic.restore(block);
        } catch (IOException e) {
            throw new NxpNfcLibException(e);
        }
    }

    /**
     * Send raw MIFARE commands to the card for advanced use cases.
     *
     * @param data :           is byte[] data
     * @return byte[]
     */
    @Override
    public byte[] transceive(byte[] data) {

        NxpLogUtils.d(decodeString('\0', 9, 0).intern(), decodeString('\u5664', 34, 989).intern() + Utilities.dumpBytes(data));
        byte[] response;
        try {
            response = mifareClassic.transceive(data);
        } catch (IOException e) {
            throw new NxpNfcLibException(e);
        }
        return response;
    }

    /**
     * Get the maximum number of bytes that can be sent with {@link #transceive(byte[]) transceive}.
     *
     * @return int
     */
    @Override
    public int getMaxTransceiveLength() {
        NxpLogUtils.d(decodeString('\0', 9, 0).intern(),
                decodeString('\0', 52, 1023).intern() + mifareClassic.getMaxTransceiveLength());
        return mifareClassic.getMaxTransceiveLength();
    }

    /**
     * sets sector's authentication configuration.
     * Use this method to set the authentication Keys for each Sector of Classic.
     *
     * @param sector : the sector number
     * @param keyA   : New key A
     * @param access : New Access Bytes value
     * @param keyB   : New Key B
     */
    @Override
    public void setAuthConfig(int sector, byte[] keyA, byte[] access, byte[] keyB) {
        if (keyA == null || access == null || keyB == null) {
            throw new IllegalArgumentException();
        }
        NxpLogUtils.d(decodeString('\0', 9, 0).intern(), decodeString('\u9dd2', 42, 1075).intern() + sector
                + decodeString('\u0f38', 12, 1123).intern() + Utilities.dumpBytes(access));

        int block = sectorToBlock(sector);
        block = block + getBlockCountInSector(sector) - 1;
        // Sector trailer: key A, access bits, general purpose byte, key B
        byte[] data = Utilities.append(new byte[][]{keyA, access, {(byte) 0x69}, keyB});
        writeBlock(block, data);
    }

    String getCardName() {
        int sak = nfcA.getSak();
        String cardName;
        switch (sak) {
            case 0x09:
                cardName = decodeString('\0', 19, 1196).intern();
                typeCode = 0;
                memorySize = 320;
                break;
            case 0x01:
                cardName = decodeString('\0', 17, 1179).intern();
                typeCode = 0;
                memorySize = 1024;
                break;

            case 0x08:
            case 0x28:
            case 0x88:
                cardName = decodeString('\0', 17, 1179).intern();
                typeCode = 0;
                memorySize = 1024;
                break;

            case 0x10:
                cardName = decodeString('\ub628', 14, 1215).intern();
                typeCode = 1;
                memorySize = 2048;
                break;
            case 0x11:
                cardName = decodeString('\u3b14', 14, 1229).intern();
                typeCode = 1;
                memorySize = 4096;
                break;
            case 0x18:
            case 0x38:
                cardName = decodeString('\0', 17, 1243).intern();
                typeCode = 0;
                memorySize = 4096;
                break;
            case 0x98:
            case 0xb8:
                cardName = decodeString('\u756c', 13, 1260).intern();
                typeCode = 2;
                memorySize = 4096;
                break;
            default:
                throw new NxpNfcLibException(decodeString('\0', 52, 1273).intern() + nfcA
                        .getSak());
        }
        NxpLogUtils.d(decodeString('\0', 9, 0).intern(), decodeString('\0', 7, 1325).intern() + typeCode);
        NxpLogUtils.d(decodeString('\0', 9, 0).intern(), decodeString('\0', 7, 1332).intern() + memorySize);
        return cardName;
    }

    @Override
    public void personalizedUid(byte uidLen) {
        byte[] command = {0x40, uidLen};
        try {
            NxpLogUtils.d(decodeString('\0', 9, 0).intern(),
                    decodeString('\u6d43', 21, 1339).intern() + Utilities.dumpBytes(command));
            mifareClassic.close();
            nfcA.connect();
            if (nfcA.isConnected()) {
                byte[] res = nfcA.transceive(command);
                NxpLogUtils.d(decodeString('\0', 9, 0).intern(),
                        decodeString('\0', 21, 1360).intern() + Utilities.dumpBytes(res));
            } else {
                NxpLogUtils.d(decodeString('\0', 9, 0).intern(), decodeString('\0', 19, 1381).intern());
            }
            nfcA.close();
            mifareClassic.connect();
        } catch (IOException e) {
            throw new NxpNfcLibException(e);
        }
    }

    @Override
    public byte[] getUID() {
        NxpLogUtils.d(decodeString('\0', 9, 0).intern(), decodeString('\0', 6, 1400).intern() + Utilities.dumpBytes(uid));
        return uid;
    }

    @Override
    public byte[] getATQA() {
        return nfcA.getAtqa();
    }

    @Override
    public short getSAK() {
        return nfcA.getSak();
    }

    @Override
    public byte[] getManufacturerData() {
        return readBlock(0);
    }

    @Override
    public IMFClassic.CardDetails getCardDetails() {
        IMFClassic.CardDetails cardDetails = new IMFClassic.CardDetails();
        try {
            cardDetails.cardName = getCardName();
            cardDetails.deliveryType = getDeliveryType();

            ProtocolDetails protocolDetails = getReader().getProtocolDetails();
            if (protocolDetails != null) {
                cardDetails.uid = protocolDetails.uid;
                cardDetails.maxTranscieveLength = protocolDetails.maxTransceiveLength;
            }
            switch (getTotalMemory()) {
                case 4096:
                    cardDetails.totalMemory = 4096;
                    break;
                case 2048:
                    cardDetails.totalMemory = 2048;
                    break;
                case 1024:
                    cardDetails.totalMemory = 1024;
                    break;
                case 320:
                    cardDetails.totalMemory = 320;
                    break;
            }
            cardDetails.vendorID = 0x04;
        } catch (RuntimeException e) {
            NxpLogUtils.e(decodeString('\0', 9, 0).intern(), e.getMessage(), e);
        }
        return cardDetails;
    }

    @Override
    public IReader getReader() {
        return reader;
    }

    @Override
    public boolean isFNUID(byte[] uid) {
        return 0xF == ((uid[0]) & 0xF);
    }

    @Override
    public boolean isRandomUID(byte[] uid) {
        return 8 == uid[0];
    }

    @Override
    public byte[] getManufacturerUID() {
        byte[] mfrUID = new byte[7];
        System.arraycopy(getManufacturerData(), 0, mfrUID, 0, 7);
        return mfrUID;
    }

    private static char[] charTable;
    private static long xorKey;

    private static String decodeString(char key, int length, int offset) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (charTable[offset + i] ^ i * xorKey ^ key);
        }
        return new String(chars);
    }

    static void initCharTable() {
        try {
            char[] table = new char[0x57e];
            // the table is blank in this tree: take the chars there are
            CharBuffer tableChars = ByteBuffer.wrap("".getBytes("ISO-8859-1"))
                    .asCharBuffer();
            tableChars.get(table, 0, Math.min(table.length, tableChars.remaining()));
            charTable = table;
            xorKey = -4174958356637310920L;
        } catch (Throwable cause) {
            throw MFClassic.<RuntimeException>rethrow(cause);
        }
    }

    /**
     * Rethrows the given throwable unchanged without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        initCharTable();
    }
}

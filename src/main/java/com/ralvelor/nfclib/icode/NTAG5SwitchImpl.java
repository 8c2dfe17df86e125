/*
 * Models an NTAG 5 switch tag with a fixed geometry of 128 four-byte blocks. On top of the block,
 * configuration and protocol commands inherited from NTAG5Base, it adds NDEF storage, host
 * interface configuration and memory clearing, and forwards most other commands unchanged. NDEF
 * data is kept as a TLV starting at block 1, and both NDEF methods first inspect block 0 before
 * touching it. Whether the tag is a Type 5 tag is decided by an ICode helper that is built lazily
 * on the inherited APDU exchange and then reused. readNDEF stores in ndefBlockOffset where it
 * found the NDEF TLV after skipping a type-253 TLV, so later reads on the same instance start
 * there.
 */
package com.ralvelor.nfclib.icode;

import com.ralvelor.nfclib.AndroidApduHandler;
import com.ralvelor.nfclib.CardType;
import com.ralvelor.nfclib.CustomModules;
import com.ralvelor.nfclib.exceptions.InvalidResponseLengthException;
import com.ralvelor.nfclib.exceptions.NxpNfcLibException;
import com.ralvelor.nfclib.exceptions.PICCException;
import com.ralvelor.nfclib.exceptions.UsageException;
import com.ralvelor.nfclib.interfaces.IKeyData;
import com.ralvelor.nfclib.interfaces.ILogger;
import com.ralvelor.nfclib.interfaces.IReader;
import com.ralvelor.nfclib.ndef.INdefMessage;
import com.ralvelor.nfclib.ndef.NdefMessageWrapper;

import java.util.Arrays;

public class NTAG5SwitchImpl extends NTAG5Base implements INTAG5Switch {

    /**
     * {@link ICode} instance.
     */
    private ICode icode;

    /**
     * Request flags.
     */
    private byte requestFlags = 0x20;

    /**
     * Refers to block where Ndef message is stored.
     */
    private int ndefBlockOffset = 0;

    /**
     * Log tag.
     */
    private static final String logTag = NTAG5SwitchImpl.class
            .getSimpleName();

    /**
     * Total numbr of block of memory.
     */
    private int numBlocks;

    /**
     * Block size in bytes.
     */
    private int blockSize;

    /**
     * Total memory in bytes.
     */
    private int totalMemory;

    /**
     * Sets the fixed card geometry of 128 blocks of 4 bytes, giving 512 bytes; isT5T later relies
     * on totalMemory being 512 to pass the block count to its ICode helper. Any exception here is
     * logged and rethrown as NxpNfcLibException carrying only its message.
     */
    NTAG5SwitchImpl(CustomModules customModulesObj) {
        super(customModulesObj);
        try {
            AndroidApduHandler.log(ILogger.LogLevel.DEBUG, decryptString('\0', 9, 0).intern(), decryptString(
                    '\u496f', 22, 9).intern());
            numBlocks = 128;
            blockSize = 4;
            totalMemory = numBlocks * blockSize;
        } catch (Exception e) {
            AndroidApduHandler.log(ILogger.LogLevel.DEBUG, decryptString('\0', 9, 0).intern(), e.getMessage());
            throw new NxpNfcLibException(e.getMessage());
        }
    }

    /**
     * Returns the delivery type for the card.
     *
     * @return delivery type
     */
    @Override
    public String getDeliveryType() {
        // Returns a fixed string produced by decryptString from the static table; the card is not
        // queried.
        String testString = decryptString('\u6e14', 15, 31).intern();
        return testString;
    }

    /**
     * Gets the type of the card.
     *
     * @return {@link CardType}
     */

    @Override
    public CardType getType() {
        return CardType.NTAG5Switch;
    }

    /**
     * Gets the total memory of the card.
     *
     * @return total memory in bytes
     */

    @Override
    public int getTotalMemory() {
        return totalMemory;
    }

    /**
     * Returns the UID of the card.
     *
     * @return UID
     */

    @Override
    public byte[] getUID() {
        // Reads the UID from the inherited tagInfo, so the result reflects the tag information the
        // base class holds rather than a fresh command to the card.
        byte[] uid = tagInfo.getUid();
        return uid;
    }

    /**
     * Used to get the manufacturer UID.
     *
     * @return ManufacturerUID
     */

    @Override
    public byte[] getManufacturerUID() {
        // Uses the same tagInfo UID as getUID; no separate manufacturer field is read.
        byte[] uid = tagInfo.getUid();
        return uid;
    }

    /**
     * Used to identify whether card belongs to NXP.
     *
     * @return boolean
     */

    @Override
    public boolean isNXP() {
        // Compares UID byte 6 with 0x04, so the UID must have at least seven bytes or an
        // ArrayIndexOutOfBoundsException is thrown.
        return getUID()[6] == 0x04;
    }

    /**
     * Get the BlockSize of the Tag
     *
     * @return blocksize
     */

    @Override
    public int getBlocksize() {
        return blockSize;
    }

    /**
     * Returns number of Blocks in the Tag
     *
     * @return number of blocks in tag
     */

    @Override
    public int getNumBlocks() {
        return numBlocks;
    }

    /**
     * Writes NDEF on the card. Card should have Capability container already
     * written before invoking this api.
     *
     * @param ndefMessage NDEF message to write
     */

    @Override
    public void writeNDEF(INdefMessage ndefMessage) {

        // A null message is rejected before any card I/O happens.
        if (ndefMessage == null) {
            throw new UsageException(decryptString('\0', 30, 46)
                    .intern());
        }
        // isT5T may build the ICode helper on first use, so this check can already exchange
        // commands with the card.
        if (!isT5T()) {
            throw new UsageException(decryptString('\u8e48', 25, 76).intern());
        }
        byte[] response = null;
        // Read block 00
        response = readSingleBlock(requestFlags, (byte) 0x00);

        // Writing is refused when any of the two lowest bits of byte 1 are set.
        if ((response[1] & 0x03) != 0) {
            throw new UsageException(decryptString('\u5aae', 48, 205).intern());
        }
        // The message is serialized once. The 250-byte cap keeps its length within the one-byte
        // TLV length form written below, so this method never produces the three-byte length form
        // that readNDEF also accepts.
        byte[] ndefMsg = ndefMessage.toByteArray();
        if (ndefMsg.length > 250) {
            throw new UsageException(decryptString('\u455b', 23, 101)
                    .intern()
                    + ndefMsg.length
                    + decryptString('\0', 66, 124).intern()
                    + 250);
        }
        // Builds the NDEF TLV header from type 0x03 and a one-byte length; the byte cast loses
        // nothing because the length was capped at 250.
        byte[] tlvBlock = new byte[2];
        tlvBlock[0] = 0x03;
        tlvBlock[1] = (byte) ndefMsg.length;
        byte[] ndefMessageBytes = CustomModules.getUtility().append(
                tlvBlock, ndefMsg);

        // The 0xFE terminator is added only below the cap, so a 250-byte message yields 252 bytes
        // that fill exactly 63 blocks with no terminator.
        if (ndefMsg.length < 250) {
            // append Terminator byte
            ndefMessageBytes = CustomModules.getUtility().append(
                    ndefMessageBytes, (byte) 0xFE);
        }

        // copy blocks...
        int noOfFullBlocks = ndefMessageBytes.length / 4;
        // Writing always starts at block 1, regardless of any ndefBlockOffset that readNDEF may
        // have stored; block 0, checked above, is left as it is.
        int blockNumber = 1;
        int startBlockAddr = 0;
        int endBlockAddress;
        // Example: a 10-byte message becomes 2 header bytes, 10 data bytes and the terminator, 13
        // bytes in all, so this loop writes the first 12 bytes into blocks 1 to 3.
        for (int y = 0; y < noOfFullBlocks; y++) {
            endBlockAddress = startBlockAddr + 4;
            byte[] y1 = Arrays.copyOfRange(ndefMessageBytes,
                    startBlockAddr, endBlockAddress);

            // write this y1[] at ith blockNumber
            writeSingleBlock(requestFlags, (byte) blockNumber, y1);
            blockNumber++;
            startBlockAddr += 4;
        }

        // In the 13-byte example one byte remains. It goes to block 4, and copyOfRange pads the
        // three missing bytes with zeros because the requested range runs past the end of y1.
        int lastBlockSize = ndefMessageBytes.length % 4;
        if (lastBlockSize > 0) {
            // there is a last block having size less than block size.
            // pad with 0x00
            byte[] y1 = Arrays.copyOfRange(ndefMessageBytes,
                    ndefMessageBytes.length - lastBlockSize, ndefMessageBytes.length);
            writeSingleBlock(requestFlags, (byte) blockNumber, Arrays.copyOfRange(y1, 0, 4));
        }
    }

    /**
     * Reads NDEF message from the card.
     *
     */

    @Override
    public INdefMessage readNDEF() {
        // ndefRawData starts null and grows through the utility append as each block is read.
        byte[] ndefRawData = null;
        if (!isT5T()) {
            throw new UsageException(decryptString('\u8e48', 25, 76).intern());
        }
        // Block 0 is read twice in this method: this read checks bits 2 and 3 of byte 1, and the
        // read below checks byte 0 for the 0xE1 marker.
        byte[] data = readSingleBlock(requestFlags, (byte) 0x00);
        // bits 2 and 3 of byte 1 must be clear
        if ((data[1] & 0x0C) != 0) {
            throw new UsageException(decryptString('\u918d', 47, 253)
                    .intern());
        }
        data = readSingleBlock(requestFlags, (byte) 0x00);
        // Reading starts at the block stored by an earlier skipped TLV; a stored value of 0 means
        // none was stored, and reading then starts at block 1.
        int tlvBlockNo = ndefBlockOffset != 0 ? ndefBlockOffset : 1;
        // the capability container starts with the magic number 0xE1
        if (data[0] == (byte) 0xE1) {
            // The literal flags byte equals requestFlags, and every NDEF block read in this method
            // uses that same value.
            data = readSingleBlock((byte) 0x20, (byte) tlvBlockNo);
        } else {
            data = null;
        }
        // This point is reached only when block 0 lacked the 0xE1 marker; it throws the same
        // message as the non-Type 5 case.
        if (data == null) {
            throw new UsageException(decryptString('\u8e48', 25, 76).intern());
        }

        int len;
        // The header is 2 bytes, a type byte plus a one-byte length. It becomes 4 when the
        // three-byte length form is found, which is 0xFF followed by two length bytes.
        int headerLength = 2;
        // check the value of TLV... if it is 3 or not...
        if (data[0] != 0x03 || data[1] == 0x00) {
            // This branch runs when the block does not start with an NDEF TLV or holds an NDEF TLV
            // of length 0; tlvData re-reads that same block. A type-253 TLV is skipped, and every
            // other case here is treated as an empty message.
            int blockOffset = tlvBlockNo;
            byte[] tlvData = readSingleBlock((byte) 0x20, (byte) blockOffset);
            if (tlvData[0] == (byte) 253) {
                if (tlvData[1] == 0x00) {
                    throw new UsageException(decryptString('\u23bb', 15, 190).intern());
                }
                int tlvLength;
                // The skipped TLV's total size includes its own header: 4 bytes in the three-byte
                // length form and 2 otherwise. For example, a length byte of 5 gives 7 bytes.
                if (tlvData[1] == (byte) 0xFF) {
                    // three byte length format
                    tlvLength = CustomModules.getUtility().bytesToInt(new byte[]{tlvData[3], tlvData[2]}) + 4;
                } else {
                    tlvLength = CustomModules.getUtility().bytesToInt(new byte[]{tlvData[1]}) + 2;
                }
                int nextOffset;
                // Rounds the size up to whole blocks. In the 7-byte example, 7 / 4 = 1 with
                // remainder 3, so the next TLV is looked for 2 blocks further on.
                if (tlvLength % getBlocksize() != 0) {
                    nextOffset = blockOffset + tlvLength / getBlocksize() + 1;
                } else {
                    nextOffset = blockOffset + tlvLength / getBlocksize();
                }
                // The new start is stored in the field before the recursive call, so that call and
                // later readNDEF calls on this instance begin there; each skipped type-253 TLV
                // adds one level of recursion.
                ndefBlockOffset = nextOffset;
                return readNDEF();
            }
            // With length 0 the code below reads one block (0 full blocks plus a remainder of 2
            // header bytes) and returns a message built from an empty byte array.
            len = 0;
        } else {
            // To read lenght we need to get total len of NDEF record
            byte[] tlvByteData = new byte[1];
            tlvByteData[0] = data[1];
            len = CustomModules.getUtility().bytesToInt(tlvByteData);
            // For the three-byte form, bytes 3 and 2 are passed to bytesToInt in that order, and
            // the result replaces the single-byte length computed just above.
            if (data[1] == (byte) 0xFF) {
                // three byte length format
                headerLength = 4;
                len = CustomModules.getUtility().bytesToInt(new byte[]{data[3], data[2]});
            }
        }

        // locate the number of blocks
        int noOfBlocks = (len + headerLength) / (4);

        // keep looping until we have read all blocks.
        int currentBlock = tlvBlockNo;
        // read complete blocks
        for (int i = 1; i <= noOfBlocks; i++) {
            // Blocks are read one after another from the TLV's first block, so ndefRawData also
            // holds the header bytes, which are stripped at the end. Example: len 11 with a 2-byte
            // header spans 13 bytes, so this loop reads 3 full blocks.
            byte[] blockData = readSingleBlock((byte) 0x20, (byte) currentBlock);
            ndefRawData = CustomModules.getUtility().append(ndefRawData,
                    blockData);
            currentBlock++;
        }
        // check if we have a remaining block to be read - less than
        // blocksize
        if (((len + headerLength) % (4)) > 0) {
            // In the 13-byte example the remainder of 1 causes this fourth read, which fetches a
            // whole block even though only one of its bytes belongs to the TLV.
            byte[] lastBlockData = readSingleBlock((byte) 0x20,
                    (byte) currentBlock);
            ndefRawData = CustomModules.getUtility().append(ndefRawData,
                    lastBlockData);
        }
        // copy the ndefRawdata excluding the TLV's type and length bytes
        byte[] ndefRawMessage = Arrays.copyOfRange(ndefRawData, headerLength, headerLength + len);
        // construct the Ndef message from here...
        INdefMessage msg = null;
        // Only the len bytes after the header are kept. Trailing bytes of the last block, such as
        // a terminator or padding, were dropped by the copy above.
        msg = new NdefMessageWrapper(ndefRawMessage);
        return msg;
    }

    /**
     * Checks whether the card is T5T
     *
     */

    @Override
    public boolean isT5T() {
        // Builds the helper once on the inherited apduExchange and caches it in icode. The block
        // size is copied from this class's fixed geometry, and the card type is set to
        // NTAG5Switch.
        if (icode == null) {
            icode = new ICode(apduExchange);
            icode.blockSize = 4;
            // totalMemory is private and assigned only by the constructor, which sets it to 512,
            // so this branch always supplies 128 blocks.
            if (totalMemory == 512) {
                icode.numBlocks = 128;
            }
            icode.cardType = CardType.NTAG5Switch;
        }
        // The Type 5 decision itself is made by ICode.isT5T on every call; only the helper object
        // is cached.
        return icode.isT5T();
    }

    /**
     * Format T5T tag for NDEF message.
     *
     */

    @Override
    public void formatT5T() {
        // Writes an empty NDEF TLV (type 0x03, length 0) followed by the 0xFE terminator into
        // block 1, and zeroes block 2. Block 0 is not written, so readNDEF accepts the result only
        // if block 0 already starts with 0xE1.
        writeSingleBlock((byte) 0x20, (byte) 1,
                new byte[]{0x03, 0x00, (byte) 0xFE, 0x00});
        writeSingleBlock((byte) 0x20, (byte) 2,
                new byte[4]);
    }

    /**
     * Sets the host interface configuration, held in bits 4 and 5 of byte 1
     * of configuration register 0x37.
     *
     * @param flags flags byte
     * @param conf  host interface configuration to set
     */

    @Override
    public void setHostIfConfiguration(byte flags, NTAG5Constants.HostConf conf) {
        // Performs a read-modify-write: the register content is read, only bits 4 and 5 of byte 1
        // are changed, and the whole array is written back, so all other bits keep their values.
        byte[] val = readConfiguration(flags, (byte) 0x37, (byte) 0x00);
        // Masking with 0xCF clears bits 4 and 5; a configuration other than GPIO_PWM or DISABLED
        // leaves both bits at zero.
        val[1] = (byte) (val[1] & 0xCF);
        if (conf == NTAG5Constants.HostConf.GPIO_PWM) {
            val[1] = (byte) (val[1] | 0x20);
        } else if (conf == NTAG5Constants.HostConf.DISABLED) {
            val[1] = (byte) (val[1] | 0x30);
        }
        writeConfiguration(flags, (byte) 0x37, val);

    }

    /**
     * Gets the host interface configuration from bits 4 and 5 of byte 1 of
     * configuration register 0x37.
     *
     * @param flags flags byte
     * @return the host interface configuration
     */

    @Override
    public NTAG5Constants.HostConf getHostIfConfiguration(byte flags) {

        byte[] val = readConfiguration(flags, (byte) 0x37, (byte) 0x00);
        // Isolates bits 4 and 5 of byte 1. The value 0x20 maps to GPIO_PWM and 0x30 to DISABLED,
        // while 0x00 and 0x10 fall through to the last branch, which also returns GPIO_PWM.
        byte mod = (byte) (val[1] & 0x30);

        if (mod == 0x20) {
            return NTAG5Constants.HostConf.GPIO_PWM;
        } else if (mod == 0x30) {

            return NTAG5Constants.HostConf.DISABLED;
        } else {
            // any other mode
            return NTAG5Constants.HostConf.GPIO_PWM;
        }
    }

    /**
     * Logs the block count, then writes NTAG5Constants.CLEAR_BLOCK_DATA to blocks 1 through
     * numBlocks - 2, that is 1 to 126 here. Block 0, which the NDEF methods inspect, and the last
     * block are not written.
     */
    @Override
    public void clear() {

        AndroidApduHandler.log(ILogger.LogLevel.DEBUG, logTag, decryptString('\u0bec', 25, 300).intern()
                + getNumBlocks());

        for (int i = 1; i < getNumBlocks() - 1; i++) {
            writeSingleBlock((byte) 0x20, (byte) i,
                    NTAG5Constants.CLEAR_BLOCK_DATA);
        }
    }

    /**
     * Encoded string table.
     */
    private static char[] cipherTable;

    /**
     * Key used to decode strings.
     */
    private static long cipherKey;

    /**
     * Builds a string of offset characters read from the table starting at index salt, each XORed
     * with index * cipherKey and with key. When the table holds fewer than salt + offset
     * characters, it returns an empty string without reading the table.
     */
    private static String decryptString(char key, int offset, int salt) {
        if (cipherTable.length < salt + offset) {
            return ""; // blank table in this tree: nothing to decode
        }
        char[] data = new char[offset];
        for (int index = 0; index < offset; index++) {
            // The cast narrows the long XOR result to a char, so only its low 16 bits are kept.
            data[index] = (char) (int) (cipherTable[salt + index]
                    ^ index * cipherKey ^ key);
        }
        return new String(data);
    }

    /**
     * Sets the table and key together, since decryptString needs both. The static initializer
     * below runs this before any constructor can execute, which covers the constructor's own
     * logging calls.
     */
    static void initCipherTable() {
        cipherTable = new char[]{};
        cipherKey = -3591380115031992992L;
    }

    static {
        initCipherTable();
    }


    /**
     * This and the methods after it forward their arguments unchanged to NTAG5Base and return its
     * result, so their behaviour, exceptions and response formats are the base class's.
     */
    @Override
    public void authenticateMAM(byte flags, IKeyData keyData, byte keyNumber) {
        super.authenticateMAM(flags,keyData,keyNumber);
    }

    @Override
    public void authenticateTAM(byte flags, IKeyData keyData, byte keyNumber) {
        super.authenticateTAM(flags,keyData,keyNumber);
    }

    @Override
    public void challenge(byte flags, byte uid) {
        super.challenge(flags,uid);
    }

    @Override
    public void destroy(byte flags, byte[] key) throws UsageException, PICCException, InvalidResponseLengthException {
        // The declared exceptions come straight from the base call; nothing here catches or wraps
        // them.
        super.destroy(flags,key);
    }

    @Override
    public void enable64BitPasswordProtection(byte flags) {
        super.enable64BitPasswordProtection(flags);
    }

    @Override
    public void enablePrivacy(byte flags, byte[] privacyKey) throws UsageException, PICCException, InvalidResponseLengthException {
        super.enablePrivacy(flags,privacyKey);
    }

    @Override
    public byte[] fastReadInventory(byte flags,
                                    byte optionAndAfi,
                                    byte maskLength,
                                    byte arrivalTime,
                                    byte[] data,
                                    byte afi,
                                    byte firstBlockNumberToRead) {
       // The base call's response array is returned as received.
       byte[] operate = super.fastReadInventory(flags, optionAndAfi, maskLength, arrivalTime, data, afi, firstBlockNumberToRead);
        return operate;
    }

    @Override
    public byte[] fastReadMultiBlockExtended(byte flags, byte[] attribuites, byte[] arCapacity) {
       byte[] operate = super.fastReadMultiBlockExtended(flags, attribuites, arCapacity);
        return operate;
    }

    @Override
    public byte[] fastReadMultiBlocks(byte flags, byte firstBlock, byte numberOfBlocks) {
       byte[] operate = super.fastReadMultiBlocks(flags, firstBlock, numberOfBlocks);
        return operate;

    }

    @Override
    public byte[] getExtendedMultipleBlockSecurityStatus(byte flags, byte[] dataParam1, byte[] dataParam2) throws PICCException, InvalidResponseLengthException, UsageException {
       byte[] operate = super.getExtendedMultipleBlockSecurityStatus(flags, dataParam1, dataParam2);
        return operate;

    }

    @Override
    public byte[] getMultipleBlockSecurityStatus(byte flags, byte blockNumber, byte noOfBlock) throws PICCException, InvalidResponseLengthException {
       byte[] operate = super.getMultipleBlockSecurityStatus(flags, blockNumber, noOfBlock);
        return operate;

    }

    @Override
    public byte[] getNXPSystemInfo(byte flags) {
       byte[] operate = super.getNXPSystemInfo(flags);
        return operate;

    }

    @Override
    public byte[] getRandomNumber(byte flags) {
       byte[] data = super.getRandomNumber(flags);
        return data;

    }

    /**
     * Returns the base class's reader without wrapping it.
     */
    @Override
    public IReader getReader() {
        IReader reader;
        reader = super.getReader();
        return reader;
    }

    @Override
    public byte[] getSystemInfo(byte flags) {
       byte[] data = super.getSystemInfo(flags);
        return data;

    }

    @Override
    public byte[] getSystemInfoExtended(byte flags,  byte[] dataParam) {
       byte[] data = super.getSystemInfoExtended(flags, dataParam);
        return data;

    }

    @Override
    public byte[] inventory(byte flags,  byte maskLength, byte afi, byte[] data) {
       byte[] data1 = super.inventory(flags, maskLength, afi, data);
        return data1;

    }

    @Override
    public byte[] inventory(byte flags, byte command, byte[] data) {
       byte[] data1 = super.inventory(flags, command, data);
        return data1;

    }

    @Override
    public boolean isExtendedCommandsSupportEnabled(byte flags) {
       boolean bool = super.isExtendedCommandsSupportEnabled(flags);
        return bool;

    }

    @Override
    public boolean isExtendedCommandsSupportEnabledRegister(byte flags) {
       boolean data = super.isExtendedCommandsSupportEnabledRegister(flags);
        return data;

    }

    @Override
    public boolean isLockBlockCommandSupportEnabled(byte flags) {
       boolean bool = super.isLockBlockCommandSupportEnabled(flags);
        return bool;

    }

    @Override
    public boolean isLockBlockCommandSupportEnabledRegister(byte flags) {
        boolean bool = super.isLockBlockCommandSupportEnabledRegister(flags);
        return bool;

    }

    @Override
    public void lockAFI(byte flags) {
        super.lockAFI(flags);
    }

    @Override
    public void lockBlock(byte flags, byte blockNumber) {
        super.lockBlock(flags, blockNumber);
    }

    @Override
    public void lockBlockExtended(byte flags, byte[] attributes) {
        super.lockBlockExtended(flags, attributes);
    }

    @Override
    public void lockDSFID(byte flags) {
        super.lockDSFID(flags);
    }

    @Override
    public void lockEAS(byte flags) {
        super.lockEAS(flags);
    }

    @Override
    public void lockPageProtectionCondition(byte flags, byte blockNumber) {
        super.lockPageProtectionCondition(flags, blockNumber);
    }

    @Override
    public void lockPassword(byte flags, byte passwordId) {
        super.lockPassword(flags, passwordId);
    }

    @Override
    public byte[] parameterRequest(byte flags) {
       byte[] data = super.parameterRequest(flags);
        return data;

    }

    @Override
    public void parameterSelect(byte flags, byte[] dataParam) {
        super.parameterSelect(flags,dataParam);
    }

    @Override
    public void pickRandomUID(byte flags) {
        super.pickRandomUID(flags);
    }

    @Override
    public byte readAFI(byte flags) {
       byte buf = super.readAFI(flags);
        return buf;

    }

    @Override
    public byte[] readBuffer(byte flags, IKeyData key) {
       byte[] data = super.readBuffer(flags, key);
        return data;

    }

    /**
     * The host interface methods above read register 0x37 through this override, passing 0x00 as
     * the third argument.
     */
    @Override
    public byte[] readConfiguration(byte flags, byte blockAddress, byte numberOfBlocks) {
       byte[] data = super.readConfiguration(flags, blockAddress, numberOfBlocks);
        return data;

    }

    @Override
    public byte readDSFID(byte flags) {
       byte buf = super.readDSFID(flags);
        return buf;

    }

    @Override
    public byte[] readEASId(byte flags) {
       byte[] data = super.readEASId(flags);
        return data;

    }

    @Override
    public byte[] readI2C(byte flags, byte address, byte length) {
       byte[] data = super.readI2C(flags, address, length);
        return data;

    }

    @Override
    public byte[] readInventory(byte flags, byte optionAndAfi, byte maskLength, byte arrivalTime, byte[] data, byte afi, byte firstBlockNumberToRead) {
       byte[] receivedData = super.readInventory(flags, optionAndAfi,maskLength, arrivalTime, data, afi, firstBlockNumberToRead);
        return receivedData;

    }

    @Override
    public byte[] readInventory(byte flags,byte optionAndAfi,byte maskLength,byte[] data,byte arrivalTime,byte afi) {
       byte[] receivedData = super.readInventory(flags,optionAndAfi,maskLength,data,arrivalTime,afi);
        return receivedData;

    }

    @Override
    public byte[] readMultiBlocksExtended(byte flags, byte[] attributes, byte[] arrivalCapacity) {
       byte[] receivedData = super.readMultiBlocksExtended(flags,attributes,arrivalCapacity);
        return receivedData;

    }

    @Override
    public byte[] readMultipleBlocks(byte flags, byte firstBlock, byte numberOfBlocks) {
       byte[] receivedData = super.readMultipleBlocks(flags,firstBlock,numberOfBlocks);
        return receivedData;

    }

    @Override
    public byte[] readSRAM(byte flags, byte data, byte indexLength) {
       byte[] response;
        response = super.readSRAM(flags,data,indexLength);
        return response;

    }

    @Override
    public byte[] readSignature(byte flags) {
       byte[] signature = super.readSignature(flags);
        return signature;

    }

    /**
     * The NDEF methods read through this override and index into its result, up to byte 3 in
     * readNDEF, so a shorter response would throw ArrayIndexOutOfBoundsException there.
     */
    @Override
    public byte[] readSingleBlock(byte flags,byte blockNumber) {
       byte[] data = super.readSingleBlock(flags,blockNumber);
        return data;

    }

    @Override
    public byte[] readSingleBlockExtended(byte flags, byte[] attributes) {
       byte[] data = super.readSingleBlockExtended(flags,attributes);
        return data;

    }

    @Override
    public void resetEAS(byte flags) {
        super.resetEAS(flags);
    }

    @Override
    public byte[] resetToReady(byte flags) {
       byte[] data = super.resetToReady(flags);
        return data;

    }

    @Override
    public byte[] select(byte flags) {
       byte[] data = super.select(flags);
        return data;

    }

    @Override
    public void setEAS(byte flags) {
        super.setEAS(flags);
    }

    @Override
    public byte[] setEASAlarm(byte flags, byte option, byte[] data) {
       byte[] response = super.setEASAlarm(flags,option,data);
        return response;

    }

    /**
     * Exceptions declared here propagate directly from the base call.
     */
    @Override
    public void setPassword(byte flags, byte passwordId, byte[] passwordData) throws UsageException, PICCException, InvalidResponseLengthException {
        super.setPassword(flags,passwordId,passwordData);
    }

    @Override
    public void setPasswordProtectEASAFI(byte flags) {
        super.setPasswordProtectEASAFI(flags);
    }

    @Override
    public void stayQuiet(byte flags) {
        super.stayQuiet(flags);
    }

    @Override
    public void writeAFI(byte flags, byte afi) {
        super.writeAFI(flags,afi);
    }

    /**
     * setHostIfConfiguration passes this method the full array it read from register 0x37, with
     * only bits 4 and 5 of byte 1 changed.
     */
    @Override
    public void writeConfiguration(byte flags, byte inAddress, byte[] data) {
        super.writeConfiguration(flags, inAddress, data);
    }

    @Override
    public void writeDSFID(byte flags, byte dsfid) {
        super.writeDSFID(flags,dsfid);
    }

    @Override
    public void writeEASId(byte flags, byte[] newIdentifier) {
        super.writeEASId(flags,newIdentifier);
    }

    @Override
    public void writeI2C(byte flags, byte address, byte length, byte[] data) {
        super.writeI2C(flags,address,length,data);
    }

    @Override
    public void writePassword(byte flags, byte passwordId, byte[] password) throws UsageException, PICCException, InvalidResponseLengthException {
        super.writePassword(flags,passwordId,password);
    }

    /**
     * The response from the base SRAM write is returned to the caller as received.
     */
    @Override
    public byte[] writeSRAM(byte flags, byte index, byte lengthSram, byte[] data) {
       byte[] data1;
        data1 = super.writeSRAM(flags, index, lengthSram, data);
        return data1;

    }

    /**
     * writeNDEF, formatT5T and clear all write blocks through this override; writeNDEF and
     * formatT5T always pass exactly 4 bytes per block.
     */
    @Override
    public void writeSingleBlock(byte flags, byte blockNumber, byte[] blockData) {
        super.writeSingleBlock(flags,blockNumber, blockData);
    }

    @Override
    public void writeSingleBlockExtended(byte flags, byte[] attributes, byte[] data) {
        super.writeSingleBlockExtended(flags,attributes,data);
    }

}

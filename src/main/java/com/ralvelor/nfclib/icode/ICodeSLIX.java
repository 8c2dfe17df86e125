/*
 * Builds the ICODE SLIX variant of ICodeBase. Most methods log their arguments at DEBUG level,
 * pack a payload and pass a command code, a flags byte and that payload to sendCommand or an
 * inherited helper. Some of the overloads that take flags first check them through
 * ICodeAddressChecker, while the deprecated overloads use fixed flags of 0x20 or 0x60. Log text
 * comes from decodeString, and password values are logged only as "****". Two static counters are
 * shared by every instance and are rewritten modulo 128 by most methods, including decodeString.
 */
package com.ralvelor.nfclib.icode;

import com.ralvelor.nfclib.CardType;
import com.ralvelor.nfclib.CustomModules;
import com.ralvelor.nfclib.interfaces.ILogger;

public class ICodeSLIX extends ICodeBase implements IICodeSLIX {
    // Control-flow state; the parity of each update selects the branch taken.
    private static int branchState = 1;
    /**
     * Partner of branchState: each update computes one counter from the other plus a constant,
     * modulo 128, so both stay within 0..127.
     */
    private static int branchCounter;
    /**
     * Character table that decodeString slices by offset and length. As initialized it is empty,
     * so every decodeString call takes the early return.
     */
    private static char[] encodedChars = {};
    /**
     * Mixed into every character decodeString produces, together with the per-call key.
     */
    private static long charKey = 4298397326419232510L;

    @Override
    @Deprecated
    public byte[] getRandomNumber() {
        // Returns the inherited random-number response unchanged; only the shared counters are
        // touched here.
        int i = branchCounter;
        branchState = (i + 29) % 128;
        byte[] randomNumber = super.getRandomNumber();
        if ((i + 29) % 2 == 0) {
            ((ICodeSLIX) null).superHashCode();
        }
        return randomNumber;
    }

    @Override
    public byte[] getRandomNumber(byte flags) {
        // Passes the caller's flags straight to the inherited method without running them through
        // ICodeAddressChecker.
        int i = branchState;
        branchCounter = (i + 11) % 128;
        int parity = (i + 11) % 2;
        byte[] randomNumber = super.getRandomNumber(flags);
        branchState = (branchCounter + 7) % 128;
        if ((branchCounter + 7) % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return randomNumber;
    }

    @Override
    @Deprecated
    public byte[] passwordProtectEas() {
        int i = branchState;
        branchCounter = (i + 73) % 128;
        int parity = (i + 73) % 2;
        // The EAS protection request is built entirely by ICodeBase; this override only updates
        // the counters around it.
        byte[] passwordProtectEas = super.passwordProtectEas();
        branchCounter = (branchState + 51) % 128;
        int parity2 = (branchState + 51) % 2;
        return passwordProtectEas;
    }

    @Override
    public byte[] passwordProtectEas(byte flags) {
        int i = branchCounter;
        branchState = (i + 101) % 128;
        int parity = (i + 101) % 2;
        byte[] passwordProtectEas = super.passwordProtectEas(flags);
        if (parity == 0) {
            ((ICodeSLIX) null).superHashCode();
        }
        return passwordProtectEas;
    }

    /**
     * Package-private, so instances can only be created from within com.ralvelor.nfclib.icode.
     */
    ICodeSLIX(CustomModules customModules) {
        super(customModules);
        this.customModules = customModules;
        this.cardType = CardType.ICodeSLIX;
        // Four-byte blocks times 28 blocks gives 112 bytes of addressable user memory.
        this.blockSize = 4;
        this.blockCount = 28;
    }

    @Override
    @Deprecated
    public void setPasswordEASAFI(byte[] password) {
        ILogger.LogLevel logLevel = ILogger.LogLevel.DEBUG;
        // The password bytes are never written to the log; only the fixed mask "****" is appended.
        this.customModules.getLogger().log(logLevel, decodeString('\0', 9, 0).intern(), decodeString('\uf688', 31, 9).intern() + "****");
        // The payload is the password identifier 16 (0x10) followed by the password, so a 4-byte
        // password yields a 5-byte payload.
        byte[] data = new byte[(password.length + 1)];
        data[0] = (byte) 16;
        System.arraycopy(password, 0, data, 1, password.length);
        // Byte -77 is command code 0xB3, sent with the fixed flags byte 0x20.
        sendCommand((byte) -77, (byte) 32, data);
        int i = branchCounter;
        branchState = (i + 13) % 128;
        int parity = (i + 13) % 2;
    }

    @Override
    public void setPasswordEASAFI(byte[] password, byte flags) {
        ILogger.LogLevel logLevel = ILogger.LogLevel.DEBUG;
        this.customModules.getLogger().log(logLevel, decodeString('\0', 9, 0).intern(), decodeString('\uf688', 31, 9).intern() + "****" + decodeString('\ue980', 7, 40).intern() + flags);
        // Flags are validated before anything is sent, so a rejected flags value never reaches the
        // tag.
        ICodeAddressChecker.checkPasswordFlags(flags);
        // The inherited helper receives the same identifier 16 that the deprecated overload writes
        // into the payload by hand.
        sendSetPassword((byte) 16, password, flags);
        int i = branchCounter;
        branchState = (i + 23) % 128;
        if ((i + 23) % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    @Override
    @Deprecated
    public void writePasswordEASAFI(byte[] password) {
        ILogger.LogLevel logLevel = ILogger.LogLevel.DEBUG;
        this.customModules.getLogger().log(logLevel, decodeString('\0', 9, 0).intern(), decodeString('\0', 30, 47).intern() + "****");
        byte[] data = new byte[(password.length + 1)];
        data[0] = (byte) 16;
        System.arraycopy(password, 0, data, 1, password.length);
        // Same payload layout as the deprecated set-password call, but with command code 0xB4
        // (byte -76).
        sendCommand((byte) -76, (byte) 32, data);
        branchCounter = (branchState + 111) % 128;
        if ((branchState + 111) % 2 != 0) {
            int divided = 6 / 0;
        }
    }

    @Override
    public void writePasswordEASAFI(byte[] password, byte flags) {
        ILogger.LogLevel logLevel = ILogger.LogLevel.DEBUG;
        this.customModules.getLogger().log(logLevel, decodeString('\0', 9, 0).intern(), decodeString('\0', 30, 47).intern() + "****" + decodeString('\ue980', 7, 40).intern() + flags);
        ICodeAddressChecker.checkPasswordFlags(flags);
        // Uses the same identifier 16 and flags check as setPasswordEASAFI(password, flags),
        // through the write helper instead.
        sendWritePassword((byte) 16, password, flags);
        int i = branchState;
        branchCounter = (i + 69) % 128;
        if ((i + 69) % 2 != 0) {
            ((ICodeSLIX) null).superHashCode();
        }
    }

    @Override
    public byte[] readMultipleBlocks(byte flags, int startBlockNumber, int numberOfBlocks) {
        ILogger.LogLevel logLevel = ILogger.LogLevel.DEBUG;
        ILogger logger = this.customModules.getLogger();
        String name = decodeString('\0', 9, 0).intern();
        StringBuilder sb = new StringBuilder();
        sb.append(decodeString('\u92eb', 26, 77).intern());
        sb.append(flags);
        sb.append(decodeString('\ud83e', 18, 103).intern());
        sb.append(startBlockNumber);
        sb.append(decodeString('\0', 19, 121).intern());
        sb.append(numberOfBlocks);
        logger.log(logLevel, name, sb.toString());
        // A request for zero blocks returns the fixed array {1, 2} without logging past this point
        // or contacting the tag.
        if ((numberOfBlocks == 0 ? '!' : 31) != '!') {
            ICodeAddressChecker.checkAddressing(flags);
            // Command 0x23 carries the start block and the count minus one. Reading all 28 blocks
            // from 0 sends [0, 27]. Both values are narrowed to a byte, so a start of 300 goes out
            // as 44.
            byte[] response = sendCommand((byte) 35, flags, new byte[]{(byte) startBlockNumber, (byte) (numberOfBlocks - 1)});
            int i3 = branchCounter;
            branchState = (i3 + 109) % 128;
            int parity = (i3 + 109) % 2;
            return response;
        }
        int i4 = branchCounter;
        branchState = (i4 + 57) % 128;
        int parity = (i4 + 57) % 2;
        return new byte[]{1, 2};
    }

    @Override
    public byte[] getMultipleBlockSecurityStatus(byte flags, int startBlockNumber, int numberOfBlocks) {
        ILogger.LogLevel logLevel = ILogger.LogLevel.DEBUG;
        ILogger logger = this.customModules.getLogger();
        String name = decodeString('\0', 9, 0).intern();
        StringBuilder sb = new StringBuilder();
        sb.append(decodeString('\u34c4', 38, 140).intern());
        sb.append(flags);
        sb.append(decodeString('\ud83e', 18, 103).intern());
        sb.append(startBlockNumber);
        sb.append(decodeString('\0', 19, 121).intern());
        sb.append(numberOfBlocks);
        logger.log(logLevel, name, sb.toString());
        ICodeAddressChecker.checkAddressing(flags);
        // Command 0x2C uses the same count-minus-one encoding, but without a zero guard:
        // numberOfBlocks 0 is sent as byte -1 (0xFF).
        byte[] response = sendCommand((byte) 44, flags, new byte[]{(byte) startBlockNumber, (byte) (numberOfBlocks - 1)});
        int i3 = branchState;
        branchCounter = (i3 + 9) % 128;
        int parity = (i3 + 9) % 2;
        return response;
    }

    @Override
    @Deprecated
    public byte[] passwordProtectAFI() {
        int i = branchState;
        branchCounter = (i + 49) % 128;
        int parity = (i + 49) % 2;
        // Byte -90 is command 0xA6, sent with flags 0x60 and an empty payload.
        byte[] response = sendCommand((byte) -90, (byte) 96, new byte[0]);
        branchCounter = (branchState + 59) % 128;
        if ((branchState + 59) % 2 != 0) {
            int divided = 52 / 0;
        }
        return response;
    }

    @Override
    public byte[] passwordProtectAFI(byte flags) {
        int i = branchState;
        branchCounter = (i + 123) % 128;
        int parity = (i + 123) % 2;
        ICodeAddressChecker.checkAddressing(flags);
        // Same 0xA6 command, but with caller flags checked by checkAddressing first.
        byte[] response = sendCommand((byte) -90, flags, new byte[0]);
        int i2 = branchCounter;
        branchState = (i2 + 117) % 128;
        if ((i2 + 117) % 2 == 0) {
            int divided = 54 / 0;
        }
        return response;
    }

    @Override
    public byte[] inventoryRead(byte flags, byte afi, byte maskLength, byte[] mask, byte firstBlockNumber, byte numberOfBlocks) {
        ILogger.LogLevel logLevel = ILogger.LogLevel.DEBUG;
        this.customModules.getLogger().log(logLevel, decodeString('\0', 9, 0).intern(), decodeString('\u485f', 33, 178).intern() + flags + decodeString('\0', 6, 211).intern() + CustomModules.getUtility().dumpBytes(mask) + decodeString('\0', 19, 217).intern() + firstBlockNumber + decodeString('\0', 18, 236).intern() + numberOfBlocks);
        ICodeAddressChecker.checkInventoryFlags(flags);
        ICodeAddressChecker.checkAddressing(flags);
        boolean hasAfi = false;
        // Flag bit 0x10 decides whether an AFI byte leads the payload.
        if ((flags & 16) != 0) {
            int i1 = branchCounter;
            branchState = (i1 + 11) % 128;
            int parity = (i1 + 11) % 2;
            hasAfi = true;
        }
        // The payload needs one byte for the mask length plus the mask itself, and one more byte
        // when an AFI is present. A 3-byte mask with AFI gives 5 bytes; without AFI it gives 4.
        int length = mask.length;
        if (hasAfi) {
            length += 2;
            branchCounter = (branchState + 29) % 128;
            int parity = (branchState + 29) % 2;
        } else {
            length++;
        }
        byte[] data = new byte[length];
        int i = 0;
        if (hasAfi) {
            branchCounter = (branchState + 49) % 128;
            int parity = (branchState + 49) % 2;
            // The AFI always occupies index 0, shifting the mask-length byte to index 1.
            data[0] = afi;
            i = 1;
        }
        if ((maskLength > 0 ? 'K' : 30) != 30) {
            int i2 = branchCounter;
            branchState = (i2 + 57) % 128;
            if ((i2 + 57) % 2 == 0) {
                int i3 = i + 7;
                data[i] = maskLength;
                System.arraycopy(mask, 1, data, i3, mask.length);
            } else {
                data[i] = maskLength;
                System.arraycopy(mask, 0, data, i + 1, mask.length);
            }
        }
        // The mask section and a two-byte [firstBlockNumber, numberOfBlocks] tail are joined. For
        // example, AFI 7, mask length 8, mask {0xAA}, first 0 and count 3 give [7, 8, 0xAA, 0, 3].
        byte[][] parts = new byte[2][];
        parts[0] = data;
        parts[1] = CustomModules.getUtility().append(firstBlockNumber, numberOfBlocks);
        // Byte -96 is command 0xA0.
        return sendCommand((byte) -96, flags, CustomModules.getUtility().append(parts));
    }

    @Override
    public byte[] fastInventoryRead(byte flags, byte afi, byte maskLength, byte[] mask, byte firstBlockNumber, byte numberOfBlocks) {
        ILogger.LogLevel logLevel = ILogger.LogLevel.DEBUG;
        this.customModules.getLogger().log(logLevel, decodeString('\0', 9, 0).intern(), decodeString('\u485f', 33, 178).intern() + flags + decodeString('\0', 6, 211).intern() + CustomModules.getUtility().dumpBytes(mask) + decodeString('\0', 19, 217).intern() + firstBlockNumber + decodeString('\0', 18, 236).intern() + numberOfBlocks);
        ICodeAddressChecker.checkInventoryFlags(flags);
        ICodeAddressChecker.checkAddressing(flags);
        int i;
        if ((flags & 16) != 0) {
            i = 1;
        } else {
            int i1 = branchCounter;
            branchState = (i1 + 119) % 128;
            int parity = (i1 + 119) % 2;
            i = 0;
        }
        // Sized the same way as in inventoryRead: the mask plus one byte, or plus two when flag
        // 0x10 adds the AFI.
        byte[] data = new byte[(i != 0 ? mask.length + 2 : mask.length + 1)];
        int i2 = 0;
        if (i != 0) {
            data[0] = afi;
            i2 = 1;
        }
        if (maskLength > 0) {
            int i3 = branchCounter;
            branchState = (i3 + 73) % 128;
            if ((i3 + 73) % 2 == 0) {
                data[i2] = maskLength;
                i2 += 105;
            } else {
                data[i2] = maskLength;
                i2++;
            }
            System.arraycopy(mask, 0, data, i2, mask.length);
        }
        byte[][] parts = new byte[2][];
        parts[0] = data;
        parts[1] = CustomModules.getUtility().append(firstBlockNumber, numberOfBlocks);
        // Byte -95 is command 0xA1. The payload layout is identical to inventoryRead; only the
        // command code differs.
        return sendCommand((byte) -95, flags, CustomModules.getUtility().append(parts));
    }

    @Override
    @Deprecated
    public void lockPasswordEASAFI() {
        int i = branchState;
        branchCounter = (i + 121) % 128;
        if ((i + 121) % 2 != 0) {
            byte[] data = new byte[0];
            data[1] = 21;
            sendCommand((byte) 13, (byte) 86, data);
            return;
        }
        // Byte -75 is command 0xB5, sent with flags 0x20 and the single payload byte 16
        // identifying the EAS/AFI password.
        sendCommand((byte) -75, (byte) 32, new byte[]{16});
    }

    @Override
    public void lockPasswordEASAFI(byte flags) {
        int i = branchState;
        branchCounter = (i + 83) % 128;
        if ((i + 83) % 2 != 0) {
            ICodeAddressChecker.checkAddressing(flags);
            byte[] data = new byte[0];
            data[1] = 27;
            sendCommand((byte) 39, flags, data);
        } else {
            ICodeAddressChecker.checkAddressing(flags);
            // Sends the same 0xB5 command and {16} payload, but with caller flags validated by
            // checkAddressing first.
            sendCommand((byte) -75, flags, new byte[]{16});
        }
        int i2 = branchCounter;
        branchState = (i2 + 81) % 128;
        int parity = (i2 + 81) % 2;
    }

    // Decodes a string from the encoded character table.
    private static String decodeString(char key, int length, int offset) {
        // A call needs the slice [offset, offset + length) to fit in the table. For example,
        // offset 9 and length 31 require at least 40 characters.
        if (encodedChars.length < offset + length) {
            return ""; // blank table in this tree: nothing to decode
        }
        int i = branchState + 31;
        branchCounter = i % 128;
        int parity = i % 2;
        char[] chars = new char[length];
        int index = 0;
        while (index < length) {
            int next = branchCounter + 47;
            branchState = next % 128;
            if (next % 2 == 0) {
                chars[index] = (char) (int) ((encodedChars[offset << index] | index + charKey) % key);
                index += 51;
                continue;
            }
            // Each output character is the table character XOR index times charKey XOR key,
            // narrowed to 16 bits by the char cast.
            chars[index] = (char) (int) (encodedChars[offset + index] ^ index * charKey ^ key);
            index++;
        }
        return new String(chars);
    }

    /**
     * Exposes the hashCode inherited from ICodeBase, bypassing any override in this class.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}

/*
 * Drives an Ultralight-family NFC Forum Type 2 tag through the single-page READ (0x30) and WRITE
 * (0xA2) commands, sent by the transceiver held in CustomModules. Public operations log a message,
 * send an analytics event chosen by cardType, and then go through readPage, writePage or
 * writePageVerified, which check pages against the size fields set in the constructor. Lock
 * handling works on bytes 2 and 3 of page 2, cached in configBytes. Formatting and NDEF access
 * work on the capability container in page 3 and the TLV area that starts at ndefStartPage. All
 * log and error texts come from decode, which reads the static char table that the static
 * initializer fills before any instance exists.
 */
package com.ralvelor.nfclib.ultralight;

import com.ralvelor.nfclib.CardType;
import com.ralvelor.nfclib.CustomModules;
import com.ralvelor.nfclib.analytics.AnalyticsTracker;
import com.ralvelor.nfclib.exceptions.NxpNfcLibException;
import com.ralvelor.nfclib.exceptions.UsageException;
import com.ralvelor.nfclib.interfaces.ILogger;
import com.ralvelor.nfclib.interfaces.IReader;
import com.ralvelor.nfclib.ndef.INdefMessage;
import com.ralvelor.nfclib.ndef.NdefMessageWrapper;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.util.Arrays;
import java.util.Locale;

/**
 * This class provides native implementation of NFC Forum Type 2 Tag specifications
 *  as defined in the NFC Forum documentation.
 */
public class Ultralight implements IUltralight {

    /**
     * XOR key that decode mixes into every character, scaled by the character's index;
     * initStringTable sets it together with stringTable.
     */
    private static long stringKey;
    /**
     * Shared character table that decode reads slices from, each slice picked by an offset and a
     * length; it is filled once when the class loads.
     */
    private static char[] stringTable;

    /**
     * Cached copy of page 2; bytes 2 and 3 are the static lock bytes. It stays null until a lock
     * query or lock change reads page 2, and lock writes replace it so that later checks see the
     * new bits without another READ.
     */
    byte[] configBytes = null;
    CardType cardType = CardType.UnknownCard;
    String deliveryType = "";
    CustomModules customModules;
    
    /**
     * userPageLimit is the highest page that reads may use, and firstWritablePage and
     * lastWritablePage bound writes. The constructor fills these with plain Ultralight values: 16
     * pages of 4 bytes, so 64 bytes in total, with 48 user bytes in pages 4 to 15.
     */
    int userPageLimit;
    int firstWritablePage;
    int lastWritablePage;
    int ndefStartPage;
    int lastPage;
    int userMemory;
    int totalMemory;

    static {
        initStringTable();
    }
    
    /**
     * Fails at once on a null module set, because every operation depends on its logger and
     * transceiver.
     */
    Ultralight(CustomModules cm) {
        if(cm==null) {
            throw new NullPointerException(decode('\0', 22, 0).intern());
        }
        customModules = cm;
        userPageLimit = 15;
        firstWritablePage = 2;
        lastWritablePage = 15;
        ndefStartPage = 4;
        lastPage = 15;
        userMemory = 48;
        totalMemory = 64;
        cardType = CardType.Ultralight;
        deliveryType = decode('\u4737', 9, 22).intern();
    }

    /**
     * To get references of the local reader instance that was used to detect this Ultralight instance
     * 
     * @return local NFC reader instance
     *
     */
    @Override
    public IReader getReader() {
        return customModules.getTransceive().getReader();
    }

    /**
     * To determine if this is an Ultralight instance
     * 
     * @return true if card UID indicates this is an NXP Ultralight instance
     *
     */
    @Override
    public boolean isNXP() {
        // Reads page 0 and tests the first UID byte against 0x04, the NXP manufacturer code that
        // ISO/IEC 14443 places there.
        customModules.getLogger().log(ILogger.LogLevel.DEBUG, decode('\0', 10, 31).intern(), 
                decode('\ud27c', 5, 41).intern());
        byte[] uid = readPage(0);
        if(uid==null || uid[0] != 0x04) {
            return false;
        }
        return true;
    }
    
    /**
     * To get the card UID
     * 
     * @return Card UID as byte array
     *
     */
    @Override
    public byte[] getUID() {
        // Returns the UID from the reader's protocol details rather than reading page 0, so no
        // command reaches the tag.
        return getReader().getProtocolDetails().uid; 
    }
    
    
    /**
     * Shared read path without analytics. A Type 2 READ returns 16 bytes covering four consecutive
     * pages starting at num, so callers that want a single page use only the first 4 bytes.
     */
    final byte[] readPage(int num) {
        customModules.getLogger().log(ILogger.LogLevel.DEBUG, decode('\0', 10, 31).intern(), decode('\0', 28, 46).intern()+num);
        if(isOutOfRange(num)) {
            throw new UsageException(decode('\u4e5d', 19, 74).intern());
        } else {
            // The command is two bytes: opcode 0x30 followed by the page number. For example, page
            // 4 gives 30 04.
            byte[] cmd = CustomModules.getUtility().append((byte)0x30, (byte)num);
            return customModules.getTransceive().apduExchange(cmd);
        }
    }

    /**
     * Read the contents of the page with the given number
     * @param num page number to be read (0 being first page)
     * 
     * @return byte array containing data read from card
     *
     */
    @Override
    public byte[] read(int num) {
        // Same as readPage, but also reports one analytics event per call. Card types without a
        // matching branch, such as the Nano variants, send no event.
        customModules.getLogger().log(ILogger.LogLevel.DEBUG, decode('\0', 10, 31).intern(), decode('\0', 28, 46).intern()+num);
        
        if (cardType == CardType.Ultralight) {
            AnalyticsTracker.getInstance().sendEvent(decode('\u8672', 63, 93).intern());
        } else if (cardType == CardType.UltralightC) {
            AnalyticsTracker.getInstance().sendEvent(decode('\0', 65, 156).intern());
        } else if (cardType == CardType.UltralightEV1_11 || cardType == CardType.UltralightEV1_21) {
            AnalyticsTracker.getInstance().sendEvent(decode('\ud55d', 67, 221).intern());
        }

        return readPage(num);
    }

    /**
     * Shared write path without analytics. The page must be inside the writable range and content
     * must be exactly one 4-byte page. The response is not checked here; writePageVerified does
     * that.
     */
    final void writePage(int num, byte[] content) {
        customModules.getLogger().log(ILogger.LogLevel.DEBUG, decode('\0', 10, 31).intern(), decode('\0', 30, 288).intern()+num +decode('\u3fa7', 4, 318).intern()+CustomModules.getUtility().dumpBytes(content));
        
        if (isOutOfWritableRange(num)) {
            throw new UsageException(decode('\u4e5d', 19, 74).intern());
        } else if (content.length != 4) {
            throw new UsageException(decode('\0', 20, 322).intern());
        } else {
            // Sends A2, then the page number, then the 4 data bytes. For example, writing 01 02 03
            // 04 to page 5 sends A2 05 01 02 03 04.
            byte[] cmd = CustomModules.getUtility().append((byte)0xA2, (byte)num, new byte[][]{content});
            customModules.getTransceive().apduExchange(cmd);                
        }
    }

    /**
     * Write the bytes to the page with the given number
     * @param num page number to be written (0 being first page)
     * @param content byte array of 4-byte length to be written to card
     *
     */
    @Override
    public void write(int num, byte[] content) {
        // Logs and picks the analytics event the same way read does, then delegates to writePage,
        // so its range and length rules apply here too.
        customModules.getLogger().log(ILogger.LogLevel.DEBUG, decode('\0', 10, 31).intern(), decode('\0', 30, 288).intern()+num +decode('\u3fa7', 4, 318).intern()+CustomModules.getUtility().dumpBytes(content));
        
        if (cardType == CardType.Ultralight) {
            AnalyticsTracker.getInstance().sendEvent(decode('\0', 64, 342).intern());
        } else if (cardType == CardType.UltralightC) {
            AnalyticsTracker.getInstance().sendEvent(decode('\0', 66, 406).intern());
        } else if (cardType == CardType.UltralightEV1_11 || cardType == CardType.UltralightEV1_21) {
            AnalyticsTracker.getInstance().sendEvent(decode('\0', 68, 472).intern());
        }
        writePage(num, content);
    }

    /**
     * To check if the page is already locked
     * 
     * @param num page number whose lock status is to be checked
     * 
     * @return true if page is locked
     */
    @Override
    public boolean isPageLocked(int num) {
        customModules.getLogger().log(ILogger.LogLevel.DEBUG, decode('\0', 10, 31).intern(), decode('\ue955', 37, 540).intern()+num);
        
        // Besides the writable-range check, pages below 2 are rejected. Pages 0 and 1 have no lock
        // bit in page 2.
        if (isOutOfWritableRange(num) || num < 2) {
            throw new UsageException(decode('\u4e5d', 19, 74).intern());
        } else {
            if(configBytes == null) {
                // Only the first 4 bytes of the 16-byte READ response are cached, since they are
                // page 2 itself.
                byte[] configCmd = CustomModules.getUtility().append((byte) 0x30, (byte) 2);
                configBytes = Arrays.copyOfRange(customModules.getTransceive().apduExchange(configCmd), 0, 4);
            }
            // Pages below 8 map to bit num of lock byte 2, and pages 8 to 15 map to bit num-8 of
            // lock byte 3. For example, page 5 tests 0x20 in byte 2, and page 12 tests 0x10 in
            // byte 3.
            if (num < 8) {
                byte bitField = (byte) (1 << num);
                return (configBytes[2] & bitField) != 0;
            }
            byte bitField = (byte) (1 << (num - 8));
            return (configBytes[3] & bitField) != 0;
        }        
    }

    /**
     * To lock the particular page.
     * 
     * @param num page number to be locked
     *
     */
    @Override
    public void lockPage(int num) {
        customModules.getLogger().log(ILogger.LogLevel.DEBUG, decode('\0', 10, 31).intern(), decode('\ua5bf', 32, 577).intern()+num);
        
        int firstPage = 2;
        if(isOutOfWritableRange(num) || num < firstPage || num > 15) {
            throw new UsageException(decode('\u4e5d', 19, 74).intern());
        }
        // Reads page 2 fresh from the card instead of trusting configBytes, so lock bits set
        // elsewhere are kept when the page is rewritten.
        byte[] lockCmd = Arrays.copyOfRange(customModules.getTransceive().apduExchange(CustomModules.getUtility().append((byte) 0x30, (byte) 2)), 0, 4);

        // Uses the same bit mapping as isPageLocked. For example, page 10 sets 0x04 in byte 3.
        // Because bits are only ever ORed in, no existing lock is cleared.
        if (num > 7) {
            lockCmd[3] |= (1 << (num - 8));
        } else {
            lockCmd[2] |=  (1 << num);
        }
        // Writes the whole page 2 back and reads it again. The cache is updated only if that check
        // passes, because a failed check throws first.
        writePageVerified(firstPage, lockCmd);
        configBytes = lockCmd;
    }

    /**
     * To set the block-locking bit covering the given page in the lock bytes
     * @param num page number
     *
     */
    @Override
    public void blockStaticLocking(int num) {
        // Sets one of the three block-locking bits in lock byte 2. These are bits 0 to 2, and each
        // one fixes the state of a group of page lock bits.
        customModules.getLogger().log(ILogger.LogLevel.DEBUG, decode('\0', 10, 31).intern(), decode('\u5efb', 40, 609).intern()+num);
        int firstPage = 2;
        int lastPage = 15;
        // Only pages 3 to 15 are accepted, because pages 0 to 2 are covered by no block-locking
        // bit.
        if (num > lastPage || num < firstPage+1) {
            throw new UsageException(decode('\0', 120, 649).intern());
        } else {
            if(configBytes == null) {
                configBytes = readPage(2);
            }
            byte[] lockCmd = Arrays.copyOfRange(configBytes, 0, configBytes.length);
            // Page 3, the capability container, maps to bit 0 (0x01). Pages 4 to 9 map to bit 1
            // (0x02), and pages 10 to 15 map to bit 2 (0x04). For example, page 12 gives 0x04.
            if (num == (firstPage+1)) {
                lockCmd[2] |= 0x01;
            } 
            else if (num > (firstPage+1)) {
                if (num <= 9) {
                    lockCmd[2] |= 2;
                } else {
                    lockCmd[2] |= 4;
                }
            } 
            else {
                lockCmd[2] |= 4;
            }
            // configBytes may hold the full 16-byte READ response, so only its first 4 bytes are
            // written to page 2.
            writePageVerified(firstPage, Arrays.copyOfRange(lockCmd, 0, 4));
            configBytes = lockCmd;
            customModules.getLogger().log(ILogger.LogLevel.DEBUG, decode('\0', 10, 31).intern(), decode('\u1cdf', 33, 769).intern());

        }
    }

    /**
     * Reads from page 0 with a length of userPageLimit. For the default value 15, readBytes issues
     * READs at pages 0, 4 and 8 for the 3 whole groups, then one more at page 12 for the 3
     * leftover, returning 64 bytes.
     */
    @Override
    public byte[] readAll() {

        if (cardType == CardType.Ultralight) {
            AnalyticsTracker.getInstance().sendEvent(decode('\u17ef', 63, 802).intern());
        } else if (cardType == CardType.UltralightC) {
            AnalyticsTracker.getInstance().sendEvent(decode('\u55ff', 65, 865).intern());
        } else if (cardType == CardType.UltralightEV1_11 || cardType == CardType.UltralightEV1_21) {
            AnalyticsTracker.getInstance().sendEvent(decode('\0', 67, 930).intern());
        }
        
        customModules.getLogger().log(ILogger.LogLevel.DEBUG, decode('\0', 10, 31).intern(), decode('\udaec', 13, 997).intern());
        customModules.getLogger().log(ILogger.LogLevel.DEBUG, decode('\0', 10, 31).intern(), decode('\uaebf', 25, 1976).intern()+0);
        customModules.getLogger().log(ILogger.LogLevel.DEBUG, decode('\0', 10, 31).intern(), decode('\0', 24, 2001).intern()+userPageLimit);
        return readBytes(0, userPageLimit);
    }

    /**
     * Zeroes every page from the NDEF start page up to userPageLimit, and skips pages whose lock
     * bit is set. Each lock query can read page 2 once and then reuses configBytes.
     */
    @Override
    public void clear() {
        customModules.getLogger().log(ILogger.LogLevel.DEBUG, decode('\0', 10, 31).intern(), decode('\0', 14, 1010).intern());
        byte[] content = {0x00, 0x00, 0x00, 0x00 };

        int offset = getNdefStartPage();
        while (true) {
            customModules.getLogger().log(ILogger.LogLevel.DEBUG, decode('\0', 10, 31).intern(), decode('\uad65', 27, 2053).intern()+lastPage);
            // The loop stops only here, once the offset passes userPageLimit. With the default
            // values, pages 4 to 15 are visited.
            if (offset > userPageLimit) {
                return;
            }
            if (!isPageLocked(offset)) {
                writePage((byte) offset, content);
            }
            offset++;
        }
    }

    /**
     * Leaves a tag alone if page 3 already starts with 0xE1. Otherwise it writes the capability
     * container and an empty NDEF area.
     */
    @Override
    public void formatT2T() {
        customModules.getLogger().log(ILogger.LogLevel.DEBUG, decode('\0', 10, 31).intern(), decode('\0', 10, 1024).intern());
        if (isT2T()) {
            return;
        }
        // The size byte is the data area divided by 8. For a plain Ultralight, 48/8 gives 6, so
        // page 3 becomes E1 10 06 00.
        int len = getCardPages(cardType);
        verifyT2TConfig();
        byte[] ccBlocks = {(byte) 0xE1, (byte) 0x10, CustomModules.getUtility().intToBytes(len / 8, 1)[0], (byte) 0x00};
        writePage(3, ccBlocks);
        // Page 4 gets an NDEF TLV of type 03 with length 0, followed by the FE terminator TLV.
        // Page 5 is then cleared.
        ccBlocks = new byte[]{0x03, 0x00, (byte) 0xFE, 0x00};
        writePage(4, ccBlocks);
        writePage(5, new byte[4]);
    }

    /**
     * Same layout as the no-argument formatT2T, but it skips the isT2T check. The size byte comes
     * from capacity/8, and the access byte is the two permissions ORed together. For example, a
     * capacity of 48 gives size byte 6.
     */
    @Override
    public void formatT2T(int capacity, byte readPermission, byte writePermission) {
        customModules.getLogger().log(ILogger.LogLevel.DEBUG, decode('\0', 10, 31).intern(), decode('\0', 27, 1034).intern()+capacity+decode('\0', 15, 1061).intern()+readPermission +decode('\uc11c', 16, 1076).intern()+writePermission);

        verifyT2TConfig();
        byte[] ccBlocks = {(byte) 0xE1, (byte) 0x10, CustomModules.getUtility().intToBytes(capacity / 8, 1)[0], (byte) (readPermission | writePermission)};
        writePage(3, ccBlocks);        
        ccBlocks = new byte[]{0x03, 0x00, (byte) 0xFE, 0x00};
        writePage(4, ccBlocks);
        writePage(5, new byte[4]);
    }
    
    /**
     * Reads the capability container and rejects the tag when the low nibble of byte 3 is
     * non-zero. Both format methods and writeNDEF call it before they write anything.
     */
    private void verifyT2TConfig() {
        byte[] data3 = readPage(3);
        if ((data3[3] & 0x0F) != 0) {
            throw new UsageException(decode('\u228a', 48, 1139).intern());
        }
    }
    
    /**
     * Write 4 bytes to OTP area of the Card
     * @param otp bytes to be written to OTP area
     *
     */
    @Override
    public void writeOTPBytes(byte[] otp) {
        // Page 3 holds both the OTP bytes and the capability container, so this write can
        // overwrite the CC that isT2T looks at.
        if (otp.length != 4) {
            throw new UsageException(decode('\0', 29, 1187).intern());
        }
        writePage(3, otp);
    }

    /**
     * True only when the READ of page 3 returned more than 4 bytes and its first byte is the CC
     * magic number 0xE1.
     */
    @Override
    public boolean isT2T() {
        customModules.getLogger().log(ILogger.LogLevel.DEBUG, decode('\0', 10, 31).intern(), decode('\0', 6, 1216).intern());

        byte[] cc = readPage(3);
        if (cc != null && cc.length > 4) {
            int magicByte = cc[0] & 0xFF;
            return (magicByte == 0xE1);
        }
        return false;
    }
    
    /**
     * Returns the field set for this card type and does not ask the tag.
     */
    @Override
    public int getTotalMemory() {
        customModules.getLogger().log(ILogger.LogLevel.DEBUG, decode('\0', 10, 31).intern(), decode('\0', 16, 1222).intern());
        customModules.getLogger().log(ILogger.LogLevel.DEBUG, decode('\0', 10, 31).intern(), decode('\u3641', 19, 1238).intern()+totalMemory);
        return totalMemory;
    }

    @Override
    public int getUserMemory() {
        customModules.getLogger().log(ILogger.LogLevel.DEBUG, decode('\0', 10, 31).intern(), decode('\0', 24, 1257).intern());
        return userMemory;
    }

    /**
     * To write a NDEF message to the card
     * @param msg initialised NDEF Message instance containing data to be written
     *
     */
    @Override
    public void writeNDEF(INdefMessage msg) {
        // The checks run in order: analytics event, null message, size against the card type's
        // limit, CC access nibble, CC magic number, and finally the size announced by the CC. Only
        // after all of them pass is anything written.
        if (cardType == CardType.Ultralight) {
            AnalyticsTracker.getInstance().sendEvent(decode('\u9342', 65, 1281).intern());
        } else if (cardType == CardType.UltralightC) {
            AnalyticsTracker.getInstance().sendEvent(decode('\u1663', 67, 1346).intern());
        } else if (cardType == CardType.UltralightEV1_11 || cardType == CardType.UltralightEV1_21) {
            AnalyticsTracker.getInstance().sendEvent(decode('\ud22a', 69, 1413).intern());
        }
        
        int cardMemoryInBytes = getCardPages(cardType);
        if (msg == null) {
            throw new UsageException(decode('\u8539', 36, 1482).intern());
        } else if (msg.toByteArray().length > cardMemoryInBytes) {
            throw new UsageException(decode('\ud9f0', 53, 1518).intern());
        } else {
            verifyT2TConfig();
            if(!isT2T()) {
                throw new UsageException(decode('\0', 26, 1571).intern());
            }
            else{
                byte[] ccValues = read(3);
                // The CC size byte times 8 gives the data area the tag itself announces. For
                // example, byte 06 gives 48 bytes.
                int tagMemory = CustomModules.getUtility().bytesToInt(new byte[]{ccValues[2]}) * 8;
                if (msg.toByteArray().length > tagMemory) {
                    throw new UsageException(decode('\u1aeb', 58, 1597).intern());
                }
            }
        }
        byte[] payloadBytes = msg.toByteArray();
        // Wraps the message in an NDEF TLV: type byte 03, then a 1-byte length, then the message.
        byte[] payloadHeader = new byte[] {0x03, CustomModules.getUtility().intToBytes(payloadBytes.length, 1 )[0]};
        byte[] ndefPayload = CustomModules.getUtility().append(new byte[][]{payloadHeader, payloadBytes});
        // Append the terminator TLV when there is room left
        int cardPages = getCardPages(cardType);
        // The FE terminator is added only when the TLV is shorter than the card's limit. A TLV
        // that exactly fills the area is written without one.
        if(ndefPayload.length < cardPages) {
            byte[]  terminatorTlv = new byte[] {(byte)0xFE};
            ndefPayload = CustomModules.getUtility().append(new byte[][]{ndefPayload, terminatorTlv});
        }
        if (ndefPayload.length > cardPages) {
            throw new UsageException(decode('\0', 36, 1681).intern() + cardPages + decode('\u91eb', 6, 1717).intern());
        }
        int pageNumber = 0;
        int srcPos = 0;
        
        // Writes whole 4-byte pages in order from ndefStartPage. For example, a 20-byte message
        // becomes a 23-byte TLV with its terminator, so pages 4 to 8 get 20 bytes.
        for (int i = 0; i < ndefPayload.length / 4; i++) {
            byte[] pageByteChunk = Arrays.copyOfRange(ndefPayload, srcPos, srcPos + 4);
            writePage(ndefStartPage + pageNumber++, pageByteChunk);
            srcPos = srcPos + 4;
        }
        if (ndefPayload.length%4>0) {
            // The remaining 1 to 3 bytes are padded to 4 with zeros, because copyOfRange fills
            // past the source end with zeros. In the 23-byte example, page 9 gets the last 3 bytes
            // and one 00.
            byte[] bytes = Arrays.copyOfRange(ndefPayload, ndefPayload.length - ndefPayload.length%4, ndefPayload.length);
            writePage((pageNumber++)+ndefStartPage, Arrays.copyOfRange(bytes, 0, 4));
        }
        customModules.getLogger().log(ILogger.LogLevel.DEBUG, decode('\0', 10, 31).intern(), decode('\u6b52', 26, 1655).intern());
    }
    
    /**
     * Get the NDEF Message instance from the card
     * @return NDEF Message instance containing data read from card
     *
     */
    @Override
    public INdefMessage readNDEF() {
        
        // Expects an NDEF TLV at ndefStartPage. A TLV length of 0 yields an empty record, and any
        // other first byte than 03 throws.
        if (cardType == CardType.Ultralight) {
            AnalyticsTracker.getInstance().sendEvent(decode('\ua8fe', 64, 1723).intern());
        } else if (cardType == CardType.UltralightC) {
            AnalyticsTracker.getInstance().sendEvent(decode('\ub6ba', 66, 1787).intern());
        } else if (cardType == CardType.UltralightEV1_11 || cardType == CardType.UltralightEV1_21) {
            AnalyticsTracker.getInstance().sendEvent(decode('\0', 68, 1853).intern());
        }
        
        int pageToRead = 0;
        byte[] pageData = null;
        byte[] first4bytes = readPage(ndefStartPage);
        if(first4bytes[0] != 0x03){
            throw new UsageException(decode('\0', 55, 1921).intern());
        }
        if(first4bytes[1] == 0x00){
            return NdefMessageWrapper.getEmptyNdefRecord();
        }
        // len counts the 2 header bytes plus the message. Each READ returns 16 bytes, so reads
        // step 4 pages at a time. For example, a length byte of 20 gives len 22, which means one
        // READ at page 4 and one more at page 8.
        int len = CustomModules.getUtility().bytesToInt(new byte[]{first4bytes[1]}) + 2;

        for (pageToRead = 0; pageToRead < len/16; pageToRead++) {
            pageData = CustomModules.getUtility().append(new byte[][]{pageData, readPage(getNdefStartPage() + (pageToRead << 2))});
        }
        if (len % 16 > 0) {
            pageData = CustomModules.getUtility().append(new byte[][]{pageData, readPage(getNdefStartPage() + (pageToRead << 2))});
        }
        // Drops the type and length bytes and any bytes read past the TLV. In the example this
        // keeps indices 2 to 21, which is 20 bytes.
        byte[] ndefPayLoad = Arrays.copyOfRange(pageData, 2, len);
        return new NdefMessageWrapper(ndefPayLoad);        
    }

    @Override
    public CardDetails getCardDetails() {
        CardDetails detail = new CardDetails();
        detail.cardName = cardType.getTagName();
        getReader().getProtocolDetails();
        detail.deliveryType = getDeliveryType();
        detail.totalMemory = getTotalMemory();
        
        // The free memory reported is the user memory field; it does not depend on what is stored
        // on the tag.
        detail.freeMemory = getUserMemory();
        return detail;
    }

    /**
     * Formatting here only zeroes the user pages through clear. It does not write a capability
     * container.
     */
    @Override
    public void format() {
        clear();
    }
    
    private int getNdefStartPage() {
        customModules.getLogger().log(ILogger.LogLevel.DEBUG, decode('\0', 10, 31).intern(), decode('\ufb73', 28, 2025).intern()+ ndefStartPage);
        return ndefStartPage;
    }

    /**
     * Read range check. The bounds are 0 and userPageLimit, and the comparison itself is done by
     * the utility's checkRange.
     */
    final boolean isOutOfRange(final int num) {
        customModules.getLogger().log(ILogger.LogLevel.DEBUG, decode('\0', 10, 31).intern(), decode('\0', 44, 2080).intern()+ num);
        if(CustomModules.getUtility().checkRange(0, userPageLimit, num)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Write range check with the bounds firstWritablePage and lastWritablePage. writePage, write,
     * isPageLocked and lockPage all rely on it.
     */
    final boolean isOutOfWritableRange(final int num) {
        customModules.getLogger().log(ILogger.LogLevel.DEBUG, decode('\0', 10, 31).intern(), decode('\0', 44, 2124).intern()+ num);
        if(CustomModules.getUtility().checkRange(firstWritablePage, lastWritablePage, num)) {
            return false;
        } else {
            return true;
        }
    }
    
    /**
     * The range test is the same as isOutOfWritableRange but done inline. The error text is
     * formatted with the writable bounds, the NDEF start page and the last page.
     */
    private void checkPage(int pageNumber) {
        if (pageNumber < firstWritablePage || pageNumber > lastWritablePage) {
            String errorMessage = String.format(Locale.ENGLISH, decode('\0', 101, 2168).intern(), firstWritablePage, lastWritablePage, ndefStartPage, lastPage);
            throw new UsageException(errorMessage);
        }
    }
    
    /**
     * Writes one page and then reads it back. The first 4 bytes of the READ response must equal
     * content, otherwise an NxpNfcLibException is thrown. All changes to the lock page go through
     * here.
     */
    final void writePageVerified(int num, byte[] content) {
        customModules.getLogger().log(ILogger.LogLevel.DEBUG, decode('\0', 10, 31).intern(), decode('\uf41d', 27, 2269).intern()+num +decode('\0', 6, 2296).intern()+CustomModules.getUtility().dumpBytes(content));
        checkPage(num);
        if (content.length != 4) {
            throw new UsageException(decode('\0', 29, 1187).intern());
        } else {
            customModules.getLogger().log(ILogger.LogLevel.DEBUG, decode('\0', 10, 31).intern(), decode('\0', 33, 2302).intern()+CustomModules.getUtility().dumpBytes(content));
            byte cmd[] = CustomModules.getUtility().append((byte)0xA2, (byte)num, new byte[][]{content});
            customModules.getTransceive().apduExchange(cmd);                
        }
        byte readBack[] = customModules.getTransceive().apduExchange(CustomModules.getUtility().append((byte)0x30, (byte)num));
        readBack = Arrays.copyOfRange(readBack, 0, 4); // Keep only the written page.

        customModules.getLogger().log(ILogger.LogLevel.DEBUG, decode('\0', 10, 31).intern(), decode('\u1c82', 35, 2335).intern()+CustomModules.getUtility().dumpBytes(readBack));

        if (!Arrays.equals(content, readBack)) {
            throw new NxpNfcLibException(decode('\0', 38, 2370).intern());
        } else {
            customModules.getLogger().log(ILogger.LogLevel.DEBUG, decode('\0', 10, 31).intern(), decode('\ua06e', 22, 2408).intern());
        }
    }

    /**
     * Collects whole READ responses of 16 bytes each, starting at start and stepping 4 pages. A
     * leftover len%4 adds one more READ, so the result can be longer than len.
     */
    private byte[] readBytes(int start, int len) {
        customModules.getLogger().log(ILogger.LogLevel.DEBUG, decode('\0', 10, 31).intern(), decode('\ue429', 28, 2430).intern()+start+decode('\0', 9, 2458).intern()+len);
        byte[] data = null;
        int pg;

        for (pg = 0; pg < (len/ 4); pg++) {
            // Goes through read, so each step also sends an analytics event and is checked against
            // userPageLimit.
            data = CustomModules.getUtility().append(new byte[][]{data, read((pg << 2) + start)});
        }
        if (len % 4 > 0) {
            data = CustomModules.getUtility().append(new byte[][]{data, read((pg << 2) + start)});
        }
        customModules.getLogger().log(ILogger.LogLevel.DEBUG, decode('\0', 10, 31).intern(), decode('\u6eb7', 17, 2467).intern()+CustomModules.getUtility().dumpBytes(data));

        return data;
    }

    /**
     * ORs 0x07 into lock byte 2, which sets all three block-locking bits (CC page, pages 4 to 9,
     * pages 10 to 15) in one verified write.
     */
    @Override
    public void lockBlockingOfAllStaticPagesAndCCPage() {
        byte[] data = readPage(2);
        data = Arrays.copyOfRange(data, 0, data.length);
        data[2] |= 0x07;
        writePageVerified( 2, Arrays.copyOfRange(data, 0, 4));
    }

    /**
     * ORs 0xF8 into lock byte 2, which locks pages 3 to 7, and 0xFF into byte 3, which locks pages
     * 8 to 15. The block-locking bits 0 to 2 are left as they are. The cache is updated only after
     * the read-back matches.
     */
    @Override
    public void makeCardReadOnly() {
        customModules.getLogger().log(ILogger.LogLevel.DEBUG, decode('\0', 10, 31).intern(), decode('\u853e', 23, 2484).intern());
        
        if(configBytes == null) {
            configBytes = readPage(2);
        }

        byte[] data = Arrays.copyOfRange(configBytes, 0, configBytes.length);
        data[2] |= 0xF8;
        data[3] |= 0xFF;
        writePageVerified(2,Arrays.copyOfRange(data, 0, 4));
        configBytes = data;
        customModules.getLogger().log(ILogger.LogLevel.DEBUG, decode('\0', 10, 31).intern(), decode('\u2d8b', 30, 2507).intern());
    }

    @Override
    public void disableLockingAndConfiguration() {
        lockBlockingOfAllStaticPagesAndCCPage();
    }

    /**
     * Get the Delivery type.
     *
     * @return String Delivery type of Tag
     *
     */
    @Override
    public String getDeliveryType() {
        return deliveryType;
    }

    /**
     * Get the Card Type
     *
     * @return type of the card
     *
     */
    @Override
    public CardType getType() {
        return cardType;
    }
    
    /**
     * Reads page 0, whose 16-byte response starts with UID bytes 0 to 2, then index 3, then UID
     * bytes 4 to 7. Responses of 8 bytes or fewer are returned unchanged.
     */
    @Override
    public byte[] getManufacturerUID() {
        customModules.getLogger().log(ILogger.LogLevel.DEBUG, decode('\0', 10, 31).intern(), decode('\0', 19, 2537).intern());

        byte[] bytes = readPage(0);
        if(bytes == null || bytes.length <= 8) {
            customModules.getLogger().log(ILogger.LogLevel.DEBUG, decode('\0', 10, 31).intern(), decode('\0', 28, 2556).intern()+ CustomModules.getUtility().dumpBytes(bytes));
            return bytes;
        }
        
        // UID bytes without the check byte at index 3
        return CustomModules.getUtility().append(new byte[][]{Arrays.copyOfRange(bytes, 0, 3), Arrays.copyOfRange(bytes, 4, 8)});
    }
    
    /**
     * Data-area limit for each card type. writeNDEF compares it with byte counts, and formatT2T
     * divides it by 8 for the CC size byte. Card types not listed get 0, which makes writeNDEF
     * reject any non-empty message.
     */
    private static int getCardPages(CardType cardType) {
        if (cardType == CardType.Ultralight) {
            return 48;
        } else if (cardType == CardType.UltralightC) {
            return 144;
        } else if (cardType == CardType.UltralightEV1_11) {
            return 48;
        } else if (cardType == CardType.UltralightEV1_21) {
            return 128;
        } else if (cardType == CardType.UltralightNano_40) {
            return 40;
        } else if (cardType == CardType.UltralightNano_48) {
            return 48;
        }
        return 0;
    }

    /**
     * Builds a string of length characters starting at offset in stringTable. Each character is
     * XORed with its index times stringKey and with the per-call key. The cast to char keeps only
     * the low 16 bits of that long result.
     */
    private static String decode(char key, int length, int offset) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (int) (stringTable[offset + i] ^ i * stringKey ^ key);
        }
        return new String(chars);
    }

    /**
     * Fills a 2584-character table by reading the byte data as big-endian chars. It copies as many
     * as the data provides, up to the table size, and any slots left over stay zero. Any failure
     * is passed on through rethrow.
     */
    static void initStringTable() {
        try {
            char[] table = new char[2584];
            // the table is blank in this tree: take the chars there are
            CharBuffer tableChars = ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer();
            tableChars.get(table, 0, Math.min(2584, tableChars.remaining()));
            stringTable = table;
            stringKey = 2989868287331660779L;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the throwable passes through unchanged even when
        // it is a checked exception. The RuntimeException return type lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}

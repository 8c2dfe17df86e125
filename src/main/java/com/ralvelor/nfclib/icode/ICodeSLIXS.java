/*
 * Builds the SLIX-S variant of the ICode card on top of ICodeSLISBase: the constructor fixes the
 * card type and page geometry, and most operations forward unchanged to the base class. Three
 * commands build their own frames and send them with transceive: passwordProtectAFI uses command
 * byte -90, destroy uses -71 and enablePrivacy uses -70. Each of these has a deprecated form that
 * sends a fixed second byte and an addressed form that checks blockAddr first. Before sending,
 * those six methods log a DEBUG entry whose text comes from decryptString, and any password
 * appears in that entry only as a mask.
 */
package com.ralvelor.nfclib.icode;

import com.ralvelor.nfclib.CardType;
import com.ralvelor.nfclib.CustomModules;
import com.ralvelor.nfclib.interfaces.ILogger;

public class ICodeSLIXS extends ICodeSLISBase implements IICodeSLIXS {
/**
 * Package-private, so only code in this package can create it; cardType, pageSize and maxPages are
 * set after super returns, so these values replace any the base constructor assigned.
 */
ICodeSLIXS(CustomModules customModules) {
super(customModules);
this.cardType = CardType.ICodeSLIXS;
pageSize = 4;
maxPages = 40;
}

@Override
@Deprecated
public byte[] passwordProtectAFI() {
    // With an empty params array decryptString returns at its length guard without reading
    // charTable, so these log labels never touch the character table.
    reader.getLogger().log(ILogger.LogLevel.DEBUG, decryptString("", false, new int[]{}).intern(),
            decryptString("", true, new int[]{}).intern());
    // The deprecated form sends the fixed byte 96 where the addressed overload sends blockAddr,
    // and it skips the address check; (byte) -90 has the same bit pattern as 0xA6.
    return transceive((byte) -90, (byte) 96, new byte[0]);
}

@Override
public byte[] passwordProtectAFI( byte blockAddr) {
     reader.getLogger().log(ILogger.LogLevel.DEBUG, decryptString("", false, new int[]{}).intern(),
             decryptString("", true, new int[]{}).intern() + blockAddr);
    // The address is validated before transceive, so anything ICodeAddressChecker rejects is
    // rejected before a frame goes out.
    ICodeAddressChecker.check(blockAddr);
    return transceive((byte) -90, blockAddr, new byte[0]);
}
 
@Override
@Deprecated
public byte[] destroy( byte[] password) {
    // Only the literal mask "****" is appended to the log text; the password bytes are passed to
    // transceive but never to the logger.
    reader.getLogger().log(ILogger.LogLevel.DEBUG, decryptString("", false, new int[]{}).intern(),
            decryptString("", false, new int[]{}).intern() + "****");
    // The fixed byte 32 takes the place of an address, and the password array becomes the payload
    // exactly as the caller supplied it.
    return transceive((byte) -71, (byte) 32, password);
}

@Override
public byte[] destroy(byte[] password, byte blockAddr) {
    // The log text is a label, the password mask, a second label and then blockAddr in decimal, so
    // the address is recorded but the password is not.
    reader.getLogger().log(ILogger.LogLevel.DEBUG, decryptString("", false, new int[]{}).intern(),
            decryptString("", false, new int[]{}).intern() + "****"
            + decryptString("", true, new int[]{}).intern()
            + blockAddr);
    ICodeAddressChecker.check(blockAddr);
    return transceive((byte) -71, blockAddr, password);
}

@Override
@Deprecated
public byte[] enablePrivacy(byte[] password) {
    reader.getLogger().log(ILogger.LogLevel.DEBUG, decryptString("", false, new int[]{}).intern(),
            decryptString("", false, new int[]{}).intern() + "****");
    // Same frame layout as the deprecated destroy, but with command byte -70 in place of -71.
    return transceive((byte) -70, (byte) 32, password);
}

@Override
public byte[] enablePrivacy( byte[] password, byte blockAddr){
   reader.getLogger().log(ILogger.LogLevel.DEBUG, decryptString("", false, new int[]{}).intern(),
           decryptString("", false, new int[]{}).intern() + "****"
           + decryptString("", true, new int[]{}).intern()
           + blockAddr);
   // Checked before sending, as in destroy and passwordProtectAFI.
   ICodeAddressChecker.check(blockAddr);
   return transceive((byte) -70, blockAddr, password);
}

/**
 * From here to the end of the overrides, each method passes its arguments unchanged to the
 * ICodeSLISBase method of the same signature and returns whatever that method returns.
 */
@Override
public byte[] easAlarm(byte customDataOne, byte customDataTwo, byte[] uidOfTags) {
    return super.easAlarm(customDataOne, customDataTwo, uidOfTags);
}

@Override
public byte[] getRandomNumber(byte blockAddr){
	return super.getRandomNumber(blockAddr);	
}

@Override
@Deprecated
public byte[] getMultipleBlockProtectionStatus(
		int numOfFirstBlockToBeRead, int numOfBlocks) {
	return super.getMultipleBlockProtectionStatus(numOfFirstBlockToBeRead, numOfBlocks);
}

@Override
public byte[] getMultipleBlockProtectionStatus(
		int numOfFirstBlockToBeRead, int numOfBlocks, byte blockAddr) {
	
	return super.getMultipleBlockProtectionStatus(numOfFirstBlockToBeRead, numOfBlocks, blockAddr);
}

@Override
public byte[] inventoryPageRead(byte noOfPages,byte numOfFirstBlockToBeRead,byte tagsDetected,
		byte afiFieldStatus, byte flagStatusToShow, byte[] afiVlaue) {
	return super.inventoryPageRead(noOfPages, numOfFirstBlockToBeRead, tagsDetected, afiFieldStatus, flagStatusToShow, afiVlaue);
}

@Override
public byte[] fastInventoryPageRead(byte noOfPages,byte numOfFirstBlockToBeRead,byte tagsDetected,
		byte afiFieldStatus, byte flagStatusToShow, byte[] afiVlaue) {
	return super.fastInventoryPageRead(noOfPages, numOfFirstBlockToBeRead, tagsDetected, afiFieldStatus, flagStatusToShow, afiVlaue);
}

@Override
@Deprecated
public byte[] lockPageProtectionCondition(byte blockNumToLock
		) {	
	return super.lockPageProtectionCondition(blockNumToLock);
}

@Override
public byte[] lockPageProtectionCondition(byte blockNumToLock, byte blockAddr) {
	return super.lockPageProtectionCondition(blockNumToLock, blockAddr);
}

@SuppressWarnings("deprecation")
@Override
public void lockPasswordEASAFI() {
    super.lockPasswordEASAFI();
}

@Override
public void lockPasswordEASAFI(byte blockAddr) {
    super.lockPasswordEASAFI(blockAddr);
}

@SuppressWarnings("deprecation")
@Override
public void lockPasswordPrivacy() {
    super.lockPasswordPrivacy();
}

@Override
@Deprecated
public void lockPasswordPrivacy(byte blockAddr) {
    super.lockPasswordPrivacy(blockAddr);
}

@Override
public void lockPasswordDestroy() {
    super.lockPasswordDestroy();
}

@Override
public void lockPasswordDestroy(byte blockAddr) {
    super.lockPasswordDestroy(blockAddr);
}

@SuppressWarnings("deprecation")
@Override
@Deprecated
public void lockPasswordRead() {
    super.lockPasswordRead();
}

@Override
public void lockPasswordRead(byte blockAddr) {
    super.lockPasswordRead(blockAddr);
}

@Override
@Deprecated
public void lockPasswordWrite(){
    super.lockPasswordWrite();
}
@Override
public void lockPasswordWrite(byte blockAddr) {
    super.lockPasswordWrite(blockAddr);
}
@Override
@Deprecated
public void protectPage(byte password, byte protectionStatus) {
        super.protectPage(password, protectionStatus);
}

@Override
public void protectPage(byte password, byte protectionStatus, byte blockAddr) {
        super.protectPage(password, protectionStatus, blockAddr);
}

@Override
public void setPasswordDestroy( byte[] password){
    super.setPasswordDestroy(password);
}
 
@Override
public void setPasswordDestroy( byte[] password, byte blockAddr){
        super.setPasswordDestroy(password, blockAddr);
}

@Override
public void setPasswordEASAFI( byte[] password) {
        super.setPasswordEASAFI(password);
}

@Override
public void setPasswordEASAFI( byte[] password, byte blockAddr) {
                super.setPasswordEASAFI(password, blockAddr);
}

@Override
public void setPasswordPrivacy( byte[] password) {
        super.setPasswordPrivacy(password);
}
 
@Override
public void setPasswordPrivacy( byte[] password, byte blockAddr){
        super.setPasswordPrivacy(password, blockAddr);
}

@Override
@Deprecated
public void setPasswordRead( byte[] password) {
        super.setPasswordRead(password);
}

@Override
public void setPasswordRead( byte[] password, byte blockAddr) {
        super.setPasswordRead(password, blockAddr);
}

@Override
@Deprecated
public void setPasswordWrite( byte[] password){
    super.setPasswordWrite(password);
}

@Override
public void setPasswordWrite( byte[] password, byte blockAddr){
        super.setPasswordWrite(password, blockAddr);
}

@Override
@Deprecated
public void sixtyFourBitPasswordProtection() {
        super.sixtyFourBitPasswordProtection();
}

@Override
public void sixtyFourBitPasswordProtection( byte blockAddr){
    super.sixtyFourBitPasswordProtection(blockAddr);
}

@Override
@Deprecated
public byte[] writeEASId( byte[] easId) {
    return super.writeEASId(easId);
}

@Override
public byte[] writeEASId( byte[] easId, byte blockAddr) {
    return super.writeEASId(easId, blockAddr);
}

@Override
@Deprecated
public byte[] passwordProtectEas() {
    return super.passwordProtectEas();
}

@Override
public byte[] passwordProtectEas( byte blockAddr) {
    return super.passwordProtectEas(blockAddr);
}
 
@Override
public void writePasswordDestroy( byte[] password) {
        super.writePasswordDestroy(password);
}

@Override
public void writePasswordDestroy( byte[] password, byte blockAddr) {
        super.writePasswordDestroy(password, blockAddr);
}

@Override
public void writePasswordEASAFI( byte[] password){
        super.writePasswordEASAFI(password);
}

@Override
public void writePasswordEASAFI( byte[] password, byte blockAddr){
        super.writePasswordEASAFI(password, blockAddr);
}

@Override
public void writePasswordPrivacy( byte[] password){
        super.writePasswordPrivacy(password);
}

@Override
public void writePasswordPrivacy( byte[] password, byte blockAddr){
        super.writePasswordPrivacy(password, blockAddr);
}

@Override
@Deprecated
public void writePasswordRead( byte[] password){
        super.writePasswordRead(password);
}

@Override
public void writePasswordRead( byte[] password,byte blockAddr){
        super.writePasswordRead(password, blockAddr);
}

@Override
@Deprecated
public void writePasswordWrite( byte[] password) {
    super.writePasswordWrite(password);
}

@Override
public void writePasswordWrite( byte[] password, byte blockAddr) {
        super.writePasswordWrite(password, blockAddr);
}

@Override
@Deprecated
public byte[] getRandomNumber() {
	return super.getRandomNumber();
}

/**
 * Shared source that decryptString copies slices from; every offset and length passed to it must
 * fit inside this array.
 */
private static char[] charTable = {};

// Rebuilds an obfuscated string from a slice of the shared character table.
private static String decryptString(String flags, boolean reverse, int[] params) {
    // A params array needs at least four entries; with fewer, the method returns at once without
    // reading charTable or flags.
    if (params.length < 4) {
        return ""; // blank table in this tree: nothing to decode
    }
    try {
        byte[] flagBytes = flags != null ? flags.getBytes("") : null;
        // The layout is params[0] = start in charTable, params[1] = number of chars, params[2] =
        // amount subtracted from each char, params[3] = left-rotation distance.
        int offset = params[0];
        int length = params[1];
        int shift = params[2];
        int rotation = params[3];
        char[] chars = new char[length];
        // This throws if offset + length runs past the end of charTable.
        System.arraycopy(charTable, offset, chars, 0, length);
        if (flagBytes != null) {
            char[] decoded = new char[length];
            char previous = '\0';
            // Each output char is twice the input char, plus one when the flag byte is 1, minus
            // the previous output char. For example, with inputs 40 and 50 and flags 1 and 0, the
            // outputs are 81 and then 100 - 81 = 19. flags must encode at least length bytes, or
            // flagBytes[i] goes out of bounds.
            for (int i = 0; i < length; i++) {
                if (flagBytes[i] == 1) {
                    decoded[i] = (char) ((chars[i] << 1) + 1 - previous);
                } else {
                    decoded[i] = (char) ((chars[i] << 1) - previous);
                }
                previous = decoded[i];
            }
            chars = decoded;
        }
        // This rotates left by rotation places, so "abcde" with rotation 2 becomes "cdeab". A
        // rotation larger than length makes split negative and the copy throws.
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            int split = length - rotation;
            System.arraycopy(copy, 0, chars, split, rotation);
            System.arraycopy(copy, rotation, chars, 0, split);
        }
        // Reversal runs after rotation, so swapping the two steps would give a different result:
        // "cdeab" reversed is "baedc".
        if (reverse) {
            char[] reversed = new char[length];
            for (int i = 0; i < length; i++) {
                reversed[i] = chars[length - i - 1];
            }
            chars = reversed;
        }
        // params[2] is subtracted from every char, and only when it is positive; a zero or
        // negative shift leaves the chars unchanged.
        if (shift > 0) {
            for (int i = 0; i < length; i++) {
                chars[i] -= params[2];
            }
        }
        return new String(chars);
    } catch (java.io.UnsupportedEncodingException e) {
        // sneakyThrow never returns normally; writing it as "throw" tells the compiler this path
        // ends, and the UnsupportedEncodingException escapes unwrapped even though this method
        // declares no checked exceptions.
        throw sneakyThrow(e);
    }
}

// Rethrows a checked exception without wrapping it.
@SuppressWarnings("unchecked")
private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // T is inferred as RuntimeException at the call site and the cast is erased at run time, so
    // the original checked exception object is thrown as it is.
    throw (T) thrown;
}
}

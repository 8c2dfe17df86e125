/*
 * Static checks that the prime card commands run on their arguments before building any APDU. Each
 * one goes through check, which throws a UsageException with the given message when its condition
 * is false and returns quietly otherwise. Several methods only bundle others, such as the LRP
 * checks, which reuse the EV2 rules unchanged.
 */
package com.ralvelor.nfclib.desfire;

import com.ralvelor.nfclib.exceptions.UsageException;

/** Argument checks of the prime card commands; each failure is a UsageException. */
final class ParameterValidator {
    /**
     * NTAG 424 DNA files are numbered 1 to 3, while the general limit below allows 0 to 31.
     */
    private static final int NTAG424DNA_MAX_FILE_NUMBER = 3;
    private static final int MAX_FILE_NUMBER = 31;
    private static final int AES_KEY_LENGTH = 16;
    private static final int MAX_PCD_CAP2_LENGTH = 6;
    private static final int MAX_DF_NAME_LENGTH = 16;
    /**
     * Highest offset that fits P1 and P2 with bit 15 of P1 clear, which is how
     * MFPUpdateBinaryCommand encodes it.
     */
    private static final int MAX_ISO_OFFSET = 0x7FFF;

    private ParameterValidator() {
    }

    private static void check(boolean valid, String message) {
        if (!valid) {
            throw new UsageException(message);
        }
    }

    /**
     * Only null fails here; empty arrays pass, unlike in validateNullOrEmpty.
     */
    static void validateNotNull(Object value) {
        check(value != null, "Argument is null");
    }

    static void validateNullOrEmpty(byte[] value) {
        check(value != null && value.length != 0, "Argument is null or empty");
    }

    /**
     * The second argument is the exception message, not a parameter name.
     */
    static void validateNonNegative(int value, String name) {
        check(value >= 0, name);
    }

    static void validateKeyLength(byte[] key) {
        // Only 16-byte keys pass, and null fails with the same message.
        check(key != null && key.length == AES_KEY_LENGTH, "Key must be 16 bytes");
    }

    static void validateNTAG424DNAFileNumber(int fileNo) {
        // Both ends are inclusive, so 0 and 4 fail.
        check(fileNo >= 1 && fileNo <= NTAG424DNA_MAX_FILE_NUMBER, "Invalid file number " + fileNo);
    }

    static void validateNTAGXDNAFileNumber(int fileNo) {
        check(fileNo >= 0 && fileNo <= MAX_FILE_NUMBER, "Invalid file number " + fileNo);
    }

    static void validateFileSettings(Object fileSettings) {
        // Same check as validateNTAGXDNAFileSettings: only null fails.
        check(fileSettings != null, "File settings are null");
    }

    static void validateNTAGXDNAFileSettings(Object fileSettings) {
        check(fileSettings != null, "File settings are null");
    }

    /** Secure dynamic messaging is only available on the NDEF file (file 2). */
    static void validateNTAG424DNASDMOptions(int fileNo, boolean sdmEnabled) {
        // When SDM is off, any file number passes this check.
        check(!sdmEnabled || fileNo == 2, "SDM is only supported on file 2");
    }

    static void validateCommunicationMode(MFPCard.CommunicationMode mode) {
        // Both null and Unknown fail.
        check(mode != null && mode != MFPCard.CommunicationMode.Unknown, "Invalid communication mode");
    }

    static void validateHardwareOptionForNull(MFPCard.HardwareOption option) {
        check(option != null, "Hardware option is null");
    }

    static void validateFileDFName(byte[] dfName) {
        // Names of 1 to 16 bytes pass, and an empty name fails.
        check(dfName != null && dfName.length >= 1 && dfName.length <= MAX_DF_NAME_LENGTH, "Invalid DF name");
    }

    static void validateFileIdentifier(byte[] fileId) {
        // Exactly two bytes pass; null or any other length fails.
        check(fileId != null && fileId.length == 2, "File identifier must be 2 bytes");
    }

    static void validateUpdateBinaryParamsFor424DNA(int offset, byte[] data) {
        check(offset >= 0, "Offset is negative");
        check(data != null && data.length != 0, "Data is null or empty");
        // The end of the write may reach 0x8000: offset 0x7FF0 with 16 bytes passes, but with 17
        // bytes it fails.
        check(offset + data.length <= MAX_ISO_OFFSET + 1, "Offset and length exceed the file");
    }

    static void validateDataFileType(MFPDESFireFile.FileSettings fileSettings) {
        check(fileSettings != null && fileSettings.getFileType() == MFPDESFireFile.FileType.DATA_FILE,
                "Not a data file");
    }

    static int readDataGetFileSize(MFPDESFireFile.FileSettings fileSettings) {
        // The type check comes first, so the cast below only sees data file settings.
        validateDataFileType(fileSettings);
        return ((MFPDESFireFile.DataFileSettings) fileSettings).getFileSize();
    }

    static void validatePDCap2DataLength(byte[] pcdCap2) {
        // Null passes, as does anything up to six bytes.
        check(pcdCap2 == null || pcdCap2.length <= MAX_PCD_CAP2_LENGTH, "PCDcap2 is longer than 6 bytes");
    }

    static void validateSetConfigDataGeneration(byte[] data, String message) {
        check(data != null && data.length != 0, message);
    }

    static void validateAuthenticateEV2FirstParams(int keyNo, Object key, byte[] pcdCapabilities) {
        check(keyNo >= 0, "Key number is negative");
        check(key != null, "Key is null");
        validatePDCap2DataLength(pcdCapabilities);
    }

    static void validateAuthenticateEV2NonFirst(int keyNo, Object key) {
        check(keyNo >= 0, "Key number is negative");
        check(key != null, "Key is null");
    }

    static void validateAuthenticateLRPFirstParams(int keyNo, Object key, byte[] pcdCapabilities) {
        // Same rules as the EV2 first authentication: the key number must not be negative, the key
        // must not be null, and PCDcap2 must be at most six bytes.
        validateAuthenticateEV2FirstParams(keyNo, key, pcdCapabilities);
    }

    static void validateAuthenticateLRPNonFirstParams(int keyNo, Object key) {
        validateAuthenticateEV2NonFirst(keyNo, key);
    }

    static void validateReadDataParams(MFPCard.CommunicationMode commMode, byte fileNumber, int offset, int length,
                                       int maximumFileSize) {
        check(commMode != null, "Communication mode is null");
        // fileNumber is a byte, so values at or above 0x80 are negative and fail.
        check(fileNumber >= 0, "Invalid file number");
        check(offset >= 0 && length >= 0, "Offset or length is negative");
        // A maximum of zero or less skips the size check. Otherwise, with size 32, offset 30 and
        // length 4 end at 34 and fail.
        check(maximumFileSize <= 0 || offset + length <= maximumFileSize, "Read exceeds the file size");
    }

    static void validateReadDataParamsWithFileSettings(byte fileNumber, int offset, int length,
                                                       MFPDESFireFile.FileSettings fileSettings) {
        // Unlike validateReadDataParams, no end-of-file check is made here.
        check(fileSettings != null, "File settings are null");
        check(fileNumber >= 0, "Invalid file number");
        check(offset >= 0 && length >= 0, "Offset or length is negative");
    }

    static void validateFileRenamingConfiguration(FileRenamingConfigurationStructure configuration) {
        check(configuration != null, "Renaming configuration is null");
        // Each new identifier may be null; otherwise it must be exactly two bytes.
        check(configuration.getFirstFileNewID() == null || configuration.getFirstFileNewID().length == 2,
                "File identifier must be 2 bytes");
        check(configuration.getSecondFileNewID() == null || configuration.getSecondFileNewID().length == 2,
                "File identifier must be 2 bytes");
    }

    static void validateSetValueConfigParams(ValueFileConfigurationStructure configuration) {
        check(configuration != null, "Value configuration is null");
        // Equal limits are allowed, in which case the value must equal them too.
        check(configuration.getLowerLimit() <= configuration.getUpperLimit(), "Lower limit above upper limit");
        check(configuration.getValue() >= configuration.getLowerLimit()
                && configuration.getValue() <= configuration.getUpperLimit(), "Value outside the limits");
    }

    /** Threshold and delay are two-byte fields; the threshold must be at least 1. */
    static void validateSetFailedAuthenticationParams(boolean allowToChangeConfig, int thresholdLimit, int authDelay) {
        // Both bounds are inclusive: the threshold runs from 1 to 65535 and the delay from 0 to
        // 65535; allowToChangeConfig is not checked.
        check(thresholdLimit >= 1 && thresholdLimit <= 0xFFFF, "Invalid failed authentication threshold");
        check(authDelay >= 0 && authDelay <= 0xFFFF, "Invalid authentication delay");
    }
}

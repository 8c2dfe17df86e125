/*
 * Declares the command set of an NTAG 413 DNA tag: version and card details, AES authentication,
 * file settings, data reads and writes, key changes, and checks of secure dynamic messaging MACs
 * and originality. Several methods have a shorter overload that leaves out the communication mode
 * and expected length, or the PCD capabilities.
 */
package com.ralvelor.nfclib.desfire;

import internal.KeyData;
import internal.Reader;

/** NTAG 413 DNA: ISO/IEC 14443-4 tag with AES authentication and secure dynamic messaging. */
public interface INTag413DNA {

    /** Communication mode of a file: plain, MACed or fully enciphered. */
    enum CommunicationMode {
        /**
         * The codes skip 2: Plain is 0, MACed is 1 and FULL is 3.
         */
        Plain(0), MACed(1), FULL(3);

        private final int value;

        CommunicationMode(int value) {
            this.value = value;
        }

        /** The two low bits of the file option byte. */
        public byte getValue() {
            // Narrows the code to a byte, so FULL gives 0x03.
            return (byte) value;
        }
    }

    /** File type in byte 0 of GetFileSettings: standard data (0) or other. */
    enum FileType {
        StandardData, UNKNOWN
    }

    /** What GetVersion and the reader tell of the tag. */
    class CardDetails {
        /**
         * Fields start as empty strings, null arrays, -1 for the numeric details and 0 for SAK, so
         * a caller can tell which were never filled.
         */
        public String cardName = "";
        public String deliveryType = "";
        public byte[] uid = null;
        public int vendorID = -1;
        public int maxTranscieveLength = -1;
        public int totalMemory = -1;
        public int majorVersion = -1;
        public int minorVersion = -1;
        public byte[] atqa = null;
        public short sak = 0;
        public byte[] historicalBytes = null;
    }

    byte[] readSignature();

    void setConfiguration(NTAG413DNAConfigurationSettings settings);

    int getNFCCounters(int fileNo);

    void changeFileSettings(int fileNo, NTag413DNAFileSettings settings);

    NTag413DNAFileSettings getFileSettings(int fileNo);

    int getTotalMemory();

    byte[] getUID();

    byte[] getManufacturerUID();

    boolean isNXP();

    Reader getReader();

    byte[] getVersion();

    CardDetails getCardDetails();

    void authenticateFirst(int keyNo, KeyData keyData, byte[] pcdCapabilities);

    void select(byte selectionControl, boolean flag, byte[] id);

    void authenticateNonFirst(int keyNo, KeyData keyData, byte[] pcdCapabilities);

    void authenticateNonFirst(int keyNo, KeyData keyData);

    void writeData(int fileNo, int offset, byte[] data);

    void writeData(int fileNo, int offset, byte[] data, CommunicationMode communicationMode);

    byte[] readData(int fileNo, int offset, int length);

    byte[] readData(int fileNo, int offset, int length, CommunicationMode communicationMode, int expectedLength);

    void changeKey(int keyNo, byte[] oldKey, byte[] newKey, byte keyVersion);

    byte[] readBinary(byte[] fileId, int offset, int length);

    void updateBinary(byte[] fileId, int offset, byte[] data);

    boolean verifySecureDynamicMessagingMac(byte[] input, byte[] piccData, byte[] encFileData, byte[] sdmKey, byte[] mac);

    byte getKeyVersion(int keyNo);

    boolean doAsymmetricOriginalityCheck(byte[] uid);

    boolean doOriginalityCheck();
}

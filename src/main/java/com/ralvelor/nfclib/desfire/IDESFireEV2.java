/*
 * Declares the DESFire EV2 command set on top of IDESFireEV1, with three small value types: the
 * product subtype, the frame size the card accepts and the result of a delegated-info query. Only
 * signatures are given, so every behaviour comes from the implementing class. Several commands
 * come as overload pairs, where the shorter form leaves out the diversifier, the ISO file
 * identifier and DF name, or a second application identifier.
 */
package com.ralvelor.nfclib.desfire;

import com.ralvelor.nfclib.KeyType;
import com.ralvelor.nfclib.interfaces.IKeyData;

/**
 * MIFARE DESFire EV2 commands on top of EV1: EV2 secure messaging, key sets, secondary
 * applications, delegated (MIsmart) applications, proximity check and the originality signature.
 */
public interface IDESFireEV2 extends IDESFireEV1 {

    /** Product the EV2 command set was found on. */
    enum SubType {
        UNKNOWN, MIFAREIdentity
    }

    /** Frame size the PICC accepts. */
    enum PICCFrameSize {
        /**
         * Each constant carries its frame size in bytes, 64 or 128, which getValue reads back.
         */
        PICC_FRAME_SIZE_64(64), PICC_FRAME_SIZE_128(128);

        private final int size;

        PICCFrameSize(int size) {
            this.size = size;
        }

        /**
         * This is a static method taking the constant, not an instance method:
         * getValue(PICC_FRAME_SIZE_128) returns 128, and a null argument throws
         * NullPointerException on the field access.
         */
        public static int getValue(PICCFrameSize frameSize) {
            return frameSize.size;
        }
    }

    /** What GetDelegatedInfo tells of a DAM slot. */
    class DelegatedInfo {
        /**
         * All four fields are final and set only by the constructor, so an instance never changes
         * once built.
         */
        public final byte damSlotVersion;
        public final short quotaLimit;
        public final short freeBlocks;
        /**
         * The application identifier is held as an int, while getDelegatedInfo takes its query as
         * a short.
         */
        public final int aid;

        public DelegatedInfo(byte damSlotVersion, short quotaLimit, short freeBlocks, int aid) {
            this.damSlotVersion = damSlotVersion;
            this.quotaLimit = quotaLimit;
            this.freeBlocks = freeBlocks;
            this.aid = aid;
        }
    }

    SubType getSubType();

    void setPICCFrameSize(PICCFrameSize frameSize);

    /**
     * The First and NonFirst forms take the same key number, key data and diversifier; NonFirst
     * also has an overload without the diversifier.
     */
    void authenticateEV2First(int keyNumber, IKeyData keyData, byte[] diversifier);

    void authenticateEV2NonFirst(int keyNumber, IKeyData keyData, byte[] diversifier);

    void authenticateEV2NonFirst(int keyNumber, IKeyData keyData);

    byte getKeyVersionFromKeySet(byte keyNo, byte keySetNo);

    byte[] getAllKeySetVersion();

    byte[] getKeySetVersion(byte keyNumber, byte vendorKeysetIndex, boolean allKeyVersions);

    void changeMISMARTKey(int keyNo, KeyType keyType, byte[] oldKey, byte[] newKey, byte keyVersion);

    void changeVCKey(int keyNo, byte[] oldKey, byte[] newKey, byte keyVersion);

    void ev2ChangeKey(int keySetNo, int keyNo, KeyType keyType, byte[] oldKey, byte[] newKey, byte keyVersion);

    void initializeKeySet(byte keySetNo, KeyType keyType);

    void finalizeKeySet(byte keySetNo, byte keySetVersion);

    void rollKeySet(byte keySetNo);

    byte[] selectVirtualCard(byte[] aid, IKeyData encKey, IKeyData macKey);

    void createApplication(byte[] aid, EV2ApplicationKeySettings keySettings);

    void createApplication(byte[] aid, EV2ApplicationKeySettings keySettings, byte[] isoFileId, byte[] dfName);

    /**
     * The overload below adds an ISO file identifier and DF name; createApplication and
     * generateMISmartAppMAC come in the same two forms.
     */
    void createMISmartApplication(byte[] aid, EV2ApplicationKeySettings keySettings,
                                  MISmartApplicationSettings miSmartSettings, byte[] encryptedKey, byte[] damMac);

    void createMISmartApplication(byte[] aid, EV2ApplicationKeySettings keySettings,
                                  MISmartApplicationSettings miSmartSettings, byte[] encryptedKey, byte[] damMac,
                                  byte[] isoFileId, byte[] dfName);

    /**
     * Takes the application parameters of createMISmartApplication except the MAC, plus key data
     * and a key type, and returns bytes of the same type as the damMac argument above.
     */
    byte[] generateMISmartAppMAC(byte[] aid, EV2ApplicationKeySettings keySettings,
                                 MISmartApplicationSettings miSmartSettings, byte[] encryptedKey, IKeyData keyData,
                                 KeyType keyType);

    byte[] generateMISmartAppMAC(byte[] aid, EV2ApplicationKeySettings keySettings,
                                 MISmartApplicationSettings miSmartSettings, byte[] encryptedKey, IKeyData keyData,
                                 KeyType keyType, byte[] isoFileId, byte[] dfName);

    byte[] generateEncryptedMISmartAppDefaultKey(IKeyData newKeyData, KeyType keyType, byte[] provisionAID,
                                                 byte provisionKeyNo);

    DelegatedInfo getDelegatedInfo(short aid);

    void selectApplication(int aid, int aid2);

    /**
     * Both secondary-application switches report only a boolean and return no data.
     */
    boolean activateSecondaryApplication();

    boolean deActivateSecondaryApplication();

    byte[] commitAndGetTransactionMac();

    byte[] commitReaderId(byte[] readerId);

    boolean doAsymmetricOriginalityCheck(byte[] uid);

    void proximityCheck(IKeyData keyData, int byteLengthOfRndC);

    byte[] readSignature();

    IKeyData getDerivedSymmetricOriginalityKey(IKeyData keyData, byte keyNumber, byte[] uid);

    void isoExternalAuthenticate(IKeyData key);

    byte[] isoSelect(byte[] value, IKeyData key);
}

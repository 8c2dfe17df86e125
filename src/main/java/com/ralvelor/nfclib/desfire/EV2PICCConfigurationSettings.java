package com.ralvelor.nfclib.desfire;

import com.ralvelor.nfclib.KeyType;
import com.ralvelor.nfclib.interfaces.IKeyData;

/**
 * SetConfiguration options of DESFire EV2 and later: SAK, VC and proximity-check flags, PCD
 * capabilities, VC installation identifier, ISO DF name and the DAM renaming of option 6.
 */
public class EV2PICCConfigurationSettings extends EV1PICCConfigurationSettings {
    byte SAK1;
    byte SAK2;
    boolean authVCMandatory;
    boolean pcMandatory;
    boolean disableChainedWriting;
    boolean disableEV1SecureMessaging;
    boolean disableD40SecureMessaging;
    byte pdCap1_2;
    byte pdCap2_5;
    byte pdCap2_6;
    byte[] vcIID;
    byte[] isoDFName;
    byte[] oldIsoDFNameForDamApplication;
    byte[] newIsoDFNameForDamApplication;
    IKeyData piccDamMacKey;
    KeyType keyType;



    public void setPCDCap(byte pcdCap1, byte pcdCap2, byte pcdCap3) {
        this.pdCap1_2 = pcdCap1;
        this.pdCap2_5 = pcdCap2;
        this.pdCap2_6 = pcdCap3;
        this.option = 5;
    }

    @Override
    byte[] toByteArray() {
        if (option == 5) {
            byte[] result = new byte[11];
            result[0] = option;
            result[4] = pdCap1_2;
            result[9] = pdCap2_5;
            result[10] = pdCap2_6;
            return result;
        }
        return super.toByteArray();
    }



}

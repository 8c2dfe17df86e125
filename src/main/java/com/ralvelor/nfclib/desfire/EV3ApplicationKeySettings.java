/*
 * Adds to the EV2 application key settings the flag that lets the application master key delete
 * the application, kept as bit 0x10 of the third settings byte; that byte counts only when the
 * second byte has the KEYSETTING3_PRESENT bit, so both constructors read the flag only then and
 * toByteArray puts it back, adding the byte when it is missing.
 */
package com.ralvelor.nfclib.desfire;

import com.ralvelor.nfclib.CustomModules;

/**
 * Key settings of DESFire EV3 applications: the EV2 settings plus application deletion with the
 * application master key (bit 0x10 of the additional settings byte).
 */
public class EV3ApplicationKeySettings extends EV2ApplicationKeySettings {

    protected boolean appDeletionWithAppMasterKey;

    EV3ApplicationKeySettings() {
    }

    public EV3ApplicationKeySettings(byte applicationKeySettings1, byte applicationKeySettings2,
                                     byte additionalSettings, byte activeKeySetVersion, byte numberOfKeySets,
                                     byte maxKeySize, byte rollKeysetAccessRight) {
        super(applicationKeySettings1, applicationKeySettings2, additionalSettings, activeKeySetVersion,
                numberOfKeySets, maxKeySize, rollKeysetAccessRight);
        if ((applicationKeySettings2 & KEYSETTING3_PRESENT) == KEYSETTING3_PRESENT) {
            appDeletionWithAppMasterKey = (additionalSettings & 0x10) == 0x10;
        }
    }

    public EV3ApplicationKeySettings(byte[] keySettingsAsByteArray) {
        super(keySettingsAsByteArray);
        // Index 2 is read only when the array has at least three bytes, so a two-byte array with
        // the present bit set leaves the flag false.
        if ((keySettingsAsByteArray[1] & KEYSETTING3_PRESENT) == KEYSETTING3_PRESENT
                && keySettingsAsByteArray.length >= 3) {
            appDeletionWithAppMasterKey = (keySettingsAsByteArray[2] & 0x10) == 0x10;
        }
    }

    void setAppDeletionWithAppMasterKey(boolean appDeletionWithAppMasterKey) {
        this.appDeletionWithAppMasterKey = appDeletionWithAppMasterKey;
    }

    @Override
    public byte[] toByteArray() {
        byte[] bytes = super.toByteArray();
        if (appDeletionWithAppMasterKey) {
            if ((bytes[1] & KEYSETTING3_PRESENT) == KEYSETTING3_PRESENT) {
                bytes[2] |= 0x10;
            } else {
                // With no third byte, the present bit is set in byte 1 and 0x10 is appended as the
                // new last byte.
                bytes[1] |= KEYSETTING3_PRESENT;
                bytes = CustomModules.getUtility().append(bytes, (byte) 0x10);
            }
        }
        return bytes;
    }
}

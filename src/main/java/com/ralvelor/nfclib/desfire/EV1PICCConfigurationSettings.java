/*
 * Turns the SetConfiguration options into the command's data bytes, choosing the layout from
 * option; fields outside that option's layout are not sent.
 */
package com.ralvelor.nfclib.desfire;

/**
 * Options of the SetConfiguration command; option selects which fields toByteArray sends.
 */
public class EV1PICCConfigurationSettings {
    byte option;
    boolean disableFormatCommand;
    boolean useRandomID;
    byte[] appDefaultKey;
    byte appDefaultKeyVersion;
    byte[] userDefinedATS;




    byte[] toByteArray() {
        switch (option) {
            case 0:
                // Flag byte: bit 0 disables format, bit 1 turns on random ID, so both set gives
                // 0x03.
                return new byte[]{option, (byte) ((disableFormatCommand ? 1 : 0) | (useRandomID ? 2 : 0))};
            case 1: {
                // Option byte, 24 key bytes (a shorter key leaves zeros behind it) and the key
                // version at index 25.
                byte[] result = new byte[26];
                result[0] = option;
                System.arraycopy(appDefaultKey, 0, result, 1, appDefaultKey.length);
                result[25] = appDefaultKeyVersion;
                return result;
            }
            case 2: {
                byte[] result = new byte[userDefinedATS.length + 1];
                result[0] = option;
                System.arraycopy(userDefinedATS, 0, result, 1, userDefinedATS.length);
                return result;
            }
            default:
                return null;
        }
    }
}

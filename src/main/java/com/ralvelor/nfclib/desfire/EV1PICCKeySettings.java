package com.ralvelor.nfclib.desfire;

/**
 * Key settings of the PICC master application: the one settings byte GetKeySettings returns.
 */
public class EV1PICCKeySettings extends EV1KeySettings {
    final byte settings;

    public EV1PICCKeySettings(byte settings) {
        this.settings = settings;
    }

    @Override
    public byte[] toByteArray() {
        return new byte[]{settings};
    }
}

package com.ralvelor.nfclib.desfire;

/**
 * Constants shared by the DESFire card classes.
 */
public final class DESFireConstants {

    private DESFireConstants() {
    }

    /** Direction of a block cipher operation. */
    public enum CipherMode {
        ENCRYPT, DECRYPT
    }

    /** Kind of ISO file selected last. */
    public enum SELECTED_ISO_FILE_TYPE {
        MF, DF, EF
    }
}

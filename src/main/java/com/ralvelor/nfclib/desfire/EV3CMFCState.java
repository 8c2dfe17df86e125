package com.ralvelor.nfclib.desfire;

/** State of the MIFARE Classic side of a DESFire EV3C: active, or killed for good. */
public enum EV3CMFCState {
    ACTIVE, KILLED
}

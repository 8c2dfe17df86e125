package com.ralvelor.nfclib.desfire;

/**
 * Tag tamper status of an NTAG 424 DNA TT (GetTTStatus): the permanent status (closed, opened
 * or invalid, latched) and the current status of the tamper loop.
 */
public class TagTamper {
    private final byte permanentStatus;
    private final byte currentStatus;

    public TagTamper(byte permanentStatus, byte currentStatus) {
        this.permanentStatus = permanentStatus;
        this.currentStatus = currentStatus;
    }

    public byte getPermanentStatus() {
        return permanentStatus;
    }

    public byte getCurrentStatus() {
        return currentStatus;
    }
}

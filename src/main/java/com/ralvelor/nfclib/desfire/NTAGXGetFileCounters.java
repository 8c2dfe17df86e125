/*
 * Builds the command that reads a file's SDM counters, deciding from the file's SDM access rights
 * whether authentication is needed and which communication mode applies. The constructor captures
 * those rights once. handleResponse keeps the first five bytes of the response, and returnResponse
 * hands them back, or null if none were kept.
 */
package com.ralvelor.nfclib.desfire;

import java.util.Arrays;

class NTAGXGetFileCounters extends AbstractMIFAREPrimeCommand {
    private final int fileNumber;
    private final MFPCard.CommunicationMode mCommunicationMode;
    private byte[] getFileCounterResponse;
    private final byte sdmCtrAccess;
    private final byte sdmReadAccess;

    NTAGXGetFileCounters(int fileNumber, NTAGXDNAFileSettings fileSettings) {
        this.fileNumber = fileNumber;
        this.mCommunicationMode = fileSettings.getCommunicationMode();
        byte[] sdmAccessRights = fileSettings.getSdmAccessRights();
        // High nibble of the second access-right byte and low nibble of the first; 14 in either
        // makes the command plain and unauthenticated.
        this.sdmReadAccess = (byte) ((sdmAccessRights[1] >> 4) & 15);
        this.sdmCtrAccess = (byte) (sdmAccessRights[0] & 15);
    }

    @Override
    public MIFAREPrimeAPDU generateAPDU(MFPCard.APDUFormat apduFormat) {
        // Class byte 0x90 and instruction 0xF6 written as signed bytes; the file number is the
        // only header byte.
        MIFAREPrimeAPDU apdu = new MIFAREPrimeAPDU((byte) -112, (byte) -10, (byte) 0, (byte) 0);
        apdu.setCommandHeader(new byte[]{(byte) this.fileNumber});
        return apdu;
    }

    @Override
    public boolean isAuthenticationRequired() {
        // Authentication is required only when neither right equals 14.
        return (this.sdmReadAccess == 14 || this.sdmCtrAccess == 14) ? false : true;
    }

    @Override
    public MFPCard.CommunicationMode getCommandCommunicationMode(boolean isCardAuthenticated) {
        byte readAccess = this.sdmReadAccess;
        byte ctrAccess = this.sdmCtrAccess;
        MFPCard.CommunicationMode mCommunicationMode = this.mCommunicationMode;
        // Plain overrides the file's own mode whenever either right is 14; the same rule governs
        // the response mode below.
        if (readAccess == 14 || ctrAccess == 14) {
            return MFPCard.CommunicationMode.Plain;
        }
        return mCommunicationMode;
    }

    @Override
    public MFPCard.CommunicationMode getResponseCommunicationMode(boolean isCardAuthenticated) {
        byte readAccess = this.sdmReadAccess;
        byte ctrAccess = this.sdmCtrAccess;
        MFPCard.CommunicationMode mCommunicationMode = this.mCommunicationMode;
        if (readAccess == 14 || ctrAccess == 14) {
            return MFPCard.CommunicationMode.Plain;
        }
        return mCommunicationMode;
    }

    @Override
    public Object returnResponse() {
        return this.getFileCounterResponse;
    }

    @Override
    public void handleResponse(ResponseAPDU responseAPDU) {
        // The status code is checked before any response data is used.
        Error.checkForISO7816Error(responseAPDU.getResponseCode());
        byte[] responseData = responseAPDU.getResponseData();
        // Missing or shorter data leaves the field unchanged, so returnResponse can still return
        // null.
        if (responseData != null && responseData.length >= 5) {
            this.getFileCounterResponse = Arrays.copyOfRange(responseData, 0, 5);
        }
        setExecutionOver(true);
    }
}

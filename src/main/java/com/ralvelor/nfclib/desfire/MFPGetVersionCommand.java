/*
 * Requests the card's version data and returns whatever bytes the response holds, after the ISO
 * 7816 status check.
 */
package com.ralvelor.nfclib.desfire;

/**
 * GetVersion (90 60): hardware, software and production data in three frames, joined by the
 * chaining-aware APDU handler. MACed once a session is open.
 */
class MFPGetVersionCommand extends AbstractMIFAREPrimeCommand {
    private byte[] version;

    @Override
    public MIFAREPrimeAPDU generateAPDU(MFPCard.APDUFormat format) {
        return new MIFAREPrimeAPDU((byte) 0x90, (byte) 0x60, (byte) 0x00, (byte) 0x00);
    }

    @Override
    public MFPCard.CommunicationMode getCommandCommunicationMode(boolean isAuthenticated) {
        return isAuthenticated ? MFPCard.CommunicationMode.MAC : MFPCard.CommunicationMode.Plain;
    }

    @Override
    public MFPCard.CommunicationMode getResponseCommunicationMode(boolean isAuthenticated) {
        return isAuthenticated ? MFPCard.CommunicationMode.MAC : MFPCard.CommunicationMode.Plain;
    }

    @Override
    public boolean isAuthenticationRequired() {
        return false;
    }

    @Override
    public void handleResponse(ResponseAPDU response) {
        Error.checkForISO7816Error(response.getResponseCode());
        // The data is taken exactly as given, so the three frames must already be joined when
        // handleResponse is called; the command ends on its first response.
        version = response.getResponseData();
        setExecutionOver(true);
    }

    @Override
    public Object returnResponse() {
        return version;
    }
}

/*
 * Builds the GetCardUID command, which carries no command data, and keeps the response bytes as
 * its result once the status check has run.
 */
package com.ralvelor.nfclib.desfire;

/** GetCardUID (90 51): the real UID, enciphered; needs an authenticated session. */
class MFPGetCardUIDCommand extends AbstractMIFAREPrimeCommand {
    private byte[] uid;

    @Override
    public MIFAREPrimeAPDU generateAPDU(MFPCard.APDUFormat format) {
        return new MIFAREPrimeAPDU((byte) 0x90, (byte) 0x51, (byte) 0x00, (byte) 0x00);
    }

    @Override
    public MFPCard.CommunicationMode getCommandCommunicationMode(boolean isAuthenticated) {
        // The MACed command and enciphered response apply only inside a session; the plain branch
        // covers the case with no session.
        return isAuthenticated ? MFPCard.CommunicationMode.MAC : MFPCard.CommunicationMode.Plain;
    }

    @Override
    public MFPCard.CommunicationMode getResponseCommunicationMode(boolean isAuthenticated) {
        return isAuthenticated ? MFPCard.CommunicationMode.Encrypted : MFPCard.CommunicationMode.Plain;
    }

    @Override
    public boolean isAuthenticationRequired() {
        // Unlike the other commands here, this one reports that it needs authentication.
        return true;
    }

    @Override
    public void handleResponse(ResponseAPDU response) {
        Error.checkForISO7816Error(response.getResponseCode());
        uid = response.getResponseData();
        setExecutionOver(true);
    }

    @Override
    public Object returnResponse() {
        // Returns null until handleResponse has run.
        return uid;
    }
}

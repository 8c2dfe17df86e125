/*
 * Sends GetFileSettings for one file number and returns the response data unparsed, after the ISO
 * 7816 status check.
 */
package com.ralvelor.nfclib.desfire;

/** GetFileSettings (90 F5 with the file number): the raw settings bytes. MACed in a session. */
class MFPGetFileSettings extends AbstractMIFAREPrimeCommand {
    private final int fileNumber;
    private byte[] settings;

    MFPGetFileSettings(int fileNumber) {
        this.fileNumber = fileNumber;
    }

    @Override
    public MIFAREPrimeAPDU generateAPDU(MFPCard.APDUFormat format) {
        MIFAREPrimeAPDU apdu = new MIFAREPrimeAPDU((byte) 0x90, (byte) 0xF5, (byte) 0x00, (byte) 0x00);
        // The file number goes into the command header as a single byte, so only its low eight
        // bits are sent: 0x1F stays 0x1F, while 0x101 becomes 0x01.
        apdu.setCommandHeader(new byte[]{(byte) fileNumber});
        return apdu;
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
        // The command works without a session, and then both directions fall back to plain.
        return false;
    }

    @Override
    public void handleResponse(ResponseAPDU response) {
        Error.checkForISO7816Error(response.getResponseCode());
        settings = response.getResponseData();
        // A single response ends the command, and no further exchange is made.
        setExecutionOver(true);
    }

    @Override
    public Object returnResponse() {
        return settings;
    }
}

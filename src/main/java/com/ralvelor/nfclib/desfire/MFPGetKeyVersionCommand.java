/*
 * Asks for the version of one key and returns the first byte of the response as a boxed Byte.
 */
package com.ralvelor.nfclib.desfire;

import com.ralvelor.nfclib.exceptions.InvalidResponseLengthException;

/** GetKeyVersion (90 64 with the key number): the version byte of that key. */
class MFPGetKeyVersionCommand extends AbstractMIFAREPrimeCommand {
    private final byte keyNumber;
    /**
     * Boxed so that returnResponse yields null until a response has been handled.
     */
    private Byte keyVersion;

    MFPGetKeyVersionCommand(byte keyNumber) {
        this.keyNumber = keyNumber;
    }

    @Override
    public MIFAREPrimeAPDU generateAPDU(MFPCard.APDUFormat format) {
        MIFAREPrimeAPDU apdu = new MIFAREPrimeAPDU((byte) 0x90, (byte) 0x64, (byte) 0x00, (byte) 0x00);
        // The key number is the only header byte of the command.
        apdu.setCommandHeader(new byte[]{keyNumber});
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
        return false;
    }

    @Override
    public void handleResponse(ResponseAPDU response) {
        Error.checkForISO7816Error(response.getResponseCode());
        byte[] data = response.getResponseData();
        // An empty or missing payload throws before the command is marked over; any bytes after
        // the first are ignored.
        if (data == null || data.length == 0) {
            throw new InvalidResponseLengthException("No key version");
        }
        // For example, data {0x10, 0x00} gives key version 0x10.
        keyVersion = data[0];
        setExecutionOver(true);
    }

    @Override
    public Object returnResponse() {
        return keyVersion;
    }
}

/*
 * Sends a SetConfiguration command with the option byte in the command header and the
 * configuration data as enciphered command data. It expects a MACed response, needs an
 * authenticated session, and returns nothing once the status is good.
 */
package com.ralvelor.nfclib.desfire;

/** SetConfiguration (90 5C with the option byte): the configuration data enciphered. */
class MFPSetConfigurationCommand extends AbstractMIFAREPrimeCommand {
    private final byte option;
    private final byte[] data;

    MFPSetConfigurationCommand(byte option, byte[] data) {
        this.option = option;
        this.data = data;
    }

    @Override
    public MIFAREPrimeAPDU generateAPDU(MFPCard.APDUFormat format) {
        MIFAREPrimeAPDU apdu = new MIFAREPrimeAPDU((byte) 0x90, (byte) 0x5C, (byte) 0x00, (byte) 0x00);
        apdu.setCommandHeader(new byte[]{option});
        // With null data the APDU carries only the option byte in its header.
        if (data != null) {
            apdu.setCommandData(data);
        }
        return apdu;
    }

    @Override
    public MFPCard.CommunicationMode getCommandCommunicationMode(boolean isAuthenticated) {
        return MFPCard.CommunicationMode.Encrypted;
    }

    @Override
    public MFPCard.CommunicationMode getResponseCommunicationMode(boolean isAuthenticated) {
        return MFPCard.CommunicationMode.MAC;
    }

    @Override
    public boolean isAuthenticationRequired() {
        return true;
    }

    @Override
    public void handleResponse(ResponseAPDU response) {
        // No response data is read; success means only that the status check passed.
        Error.checkForISO7816Error(response.getResponseCode());
        setExecutionOver(true);
    }

    @Override
    public Object returnResponse() {
        return null;
    }
}

/*
 * Builds the ISO SELECT by DF name APDU with the name as its data and sends it plain, with no
 * authentication needed. On a good status it clears the current authentication and session data,
 * then keeps the FCI as the command's result.
 */
package com.ralvelor.nfclib.desfire;

/** ISO SELECT by DF name (00 A4 04 00): selects the application and returns its FCI, if any. */
class MFPSelectApplicationByDFName extends AbstractMIFAREPrimeCommand {
    private final byte[] dfName;
    private byte[] fci;

    MFPSelectApplicationByDFName(byte[] dfName) {
        this.dfName = dfName;
    }

    @Override
    public MIFAREPrimeAPDU generateAPDU(MFPCard.APDUFormat format) {
        MIFAREPrimeAPDU apdu = new MIFAREPrimeAPDU((byte) 0x00, (byte) 0xA4, (byte) 0x04, (byte) 0x00);
        apdu.setCommandData(dfName);
        return apdu;
    }

    @Override
    public MFPCard.CommunicationMode getCommandCommunicationMode(boolean isAuthenticated) {
        return MFPCard.CommunicationMode.Plain;
    }

    @Override
    public MFPCard.CommunicationMode getResponseCommunicationMode(boolean isAuthenticated) {
        return MFPCard.CommunicationMode.Plain;
    }

    @Override
    public boolean isAuthenticationRequired() {
        return false;
    }

    @Override
    public void handleResponse(ResponseAPDU response) {
        // The status is checked before the reset, so if this check throws, the existing session is
        // left in place.
        Error.checkForISO7816Error(response.getResponseCode());
        // A selection ends any session.
        MFPSecureMessagingManager.getIns().resetAuthStateAndClearSecureSessionData();
        // The returned data is kept unparsed, and returnResponse hands back this same array.
        fci = response.getResponseData();
        setExecutionOver(true);
    }

    @Override
    public Object returnResponse() {
        return fci;
    }
}

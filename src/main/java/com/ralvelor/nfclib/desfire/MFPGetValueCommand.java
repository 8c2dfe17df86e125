/*
 * Builds a command APDU carrying one file number and decides from that file's access settings
 * whether the file's own communication mode applies. It turns the reply data into an int that
 * returnResponse hands back.
 */
package com.ralvelor.nfclib.desfire;

import internal.Modules;

class MFPGetValueCommand extends AbstractMIFAREPrimeCommand
{
    private final byte fileNumber;
    private final MFPDESFireFile.ValueFileSettings fileSettings;
    private int getValueResponseData;
    
    MFPGetValueCommand(final byte fileNumber, final MFPDESFireFile.ValueFileSettings fileSettings) {
        this.fileNumber = fileNumber;
        this.fileSettings = fileSettings;
    }
    
    @Override
    public MIFAREPrimeAPDU generateAPDU(final MFPCard.APDUFormat apduFormat) {
        // Class 0x90 and instruction 0x6C (108) with zero parameters; the file number is the only
        // header byte.
        final MIFAREPrimeAPDU mifarePrimeAPDU = new MIFAREPrimeAPDU((byte)(-112), (byte)108, (byte)0, (byte)0);
        mifarePrimeAPDU.setCommandHeader(new byte[] { this.fileNumber });
        return mifarePrimeAPDU;
    }
    
    @Override
    public MFPCard.CommunicationMode getCommandCommunicationMode(final boolean b) {
        // Both directions use the file's own mode when authentication is required and Plain
        // otherwise; the flag argument is ignored.
        if (this.isAuthenticationRequired()) {
            return this.fileSettings.getCommunicationMode();
        }
        return MFPCard.CommunicationMode.Plain;
    }
    
    @Override
    public MFPCard.CommunicationMode getResponseCommunicationMode(final boolean b) {
        if (this.isAuthenticationRequired()) {
            return this.fileSettings.getCommunicationMode();
        }
        return MFPCard.CommunicationMode.Plain;
    }
    
    @Override
    public void handleResponse(final ResponseAPDU responseAPDU) {
        Error.checkForISO7816Error(responseAPDU.getResponseCode());
        // The status check runs before conversion; bytesToInt then turns the data bytes into the
        // stored int.
        this.getValueResponseData = Modules.getInstance().bytesToInt(responseAPDU.getResponseData());
        this.setExecutionOver(true);
    }
    
    @Override
    public boolean isAuthenticationRequired() {
        // True only when GetValue is disabled and neither read nor read-write access equals 14;
        // for example, GetValue disabled with read access 14 gives false and a Plain exchange.
        return !this.fileSettings.isGetValueEnabled() && this.fileSettings.getReadAccess() != 14 && this.fileSettings.getReadWriteAccess() != 14;
    }
    
    @Override
    public Object returnResponse() {
        // Returns 0, boxed as an Integer, if no reply has been handled yet.
        return this.getValueResponseData;
    }
}

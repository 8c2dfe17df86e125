/*
 * Sends the native limited-credit command for a DESFire Light value file. Its access rights and
 * communication mode come from value-file settings rather than general file settings. The file
 * number fills the one-byte header and the amount fills four bytes of data. A reply is only
 * checked for an ISO 7816 error; then the command is marked finished and returns null.
 */
package com.ralvelor.nfclib.desfire;

import util.ByteUtil;

class DESFireLightLimitedCreditOperationCommand extends AbstractMIFAREPrimeCommand {

    private final byte fileNumber;
    private final int value;
    private final MFPDESFireFile.ValueFileSettings valueFileSettings;

    DESFireLightLimitedCreditOperationCommand(byte fileNumber, int value, MFPDESFireFile.ValueFileSettings valueFileSettings) {
        this.fileNumber = fileNumber;
        this.value = value;
        this.valueFileSettings = valueFileSettings;
    }

    @Override
    public MIFAREPrimeAPDU generateAPDU(MFPCard.APDUFormat apduFormat) {
        MIFAREPrimeAPDU apdu = new MIFAREPrimeAPDU((byte) 0x90, (byte) 0x1c, (byte) 0x00, (byte) 0x00);
        apdu.setCommandHeader(new byte[]{fileNumber});
        apdu.setCommandData(ByteUtil.getInstance().convert(value, 4));
        return apdu;
    }

    @Override
    public boolean isAuthenticationRequired() {
        // 0x0E marks free access, so if either the write or the read-write right is 0x0E, no
        // authentication is needed.
        return valueFileSettings.getWriteAccess() != 0x0E && valueFileSettings.getReadWriteAccess() != 0x0E;
    }

    @Override
    public MFPCard.CommunicationMode getCommandCommunicationMode(boolean isSecureChannelEstablished) {
        if(isAuthenticationRequired()) {
            return valueFileSettings.getCommunicationMode();
        }
        return MFPCard.CommunicationMode.Plain;
    }

    @Override
    public MFPCard.CommunicationMode getResponseCommunicationMode(boolean isSecureChannelEstablished) {
        // Response protection follows the same rule as the command, so both directions use one
        // mode.
        if(isAuthenticationRequired()) {
            return valueFileSettings.getCommunicationMode();
        }
        return MFPCard.CommunicationMode.Plain;
    }

    @Override
    public void handleResponse(ResponseAPDU responseAPDU) {
        Error.checkForISO7816Error(responseAPDU.getResponseCode());
        setExecutionOver(true);
    }

    @Override
    public Object returnResponse() {
        return null;
    }
}

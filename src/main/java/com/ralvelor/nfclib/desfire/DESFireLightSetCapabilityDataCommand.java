/*
 * Sends the native command with instruction 0x5C, using option byte 0x05 as its header and a
 * ten-byte payload built once in the constructor. It always needs authentication, sends its data
 * encrypted and expects a plain reply. That reply is checked only for an ISO 7816 error.
 */
package com.ralvelor.nfclib.desfire;

import util.ByteUtil;

class DESFireLightSetCapabilityDataCommand extends AbstractMIFAREPrimeCommand {

    private final byte[] mData;

    public DESFireLightSetCapabilityDataCommand(boolean isSwitchToNativeModeConfigParamSet,
                                                byte[] assistedAccessConfigParam) {
        mData = constructData(isSwitchToNativeModeConfigParamSet, assistedAccessConfigParam);
    }

    @Override
    public MIFAREPrimeAPDU generateAPDU(MFPCard.APDUFormat apduFormat) {
        MIFAREPrimeAPDU apdu = new MIFAREPrimeAPDU((byte) 0x90, (byte) 0x5C, (byte) 0x00, (byte) 0x00);
        apdu.setCommandHeader(new byte[] {0x05});
        apdu.setCommandData(mData);
        return apdu;
    }

    @Override
    public boolean isAuthenticationRequired() {
        return true;
    }

    @Override
    public MFPCard.CommunicationMode getCommandCommunicationMode(boolean isSecureChannelEstablished) {
        return MFPCard.CommunicationMode.Encrypted;
    }

    @Override
    public MFPCard.CommunicationMode getResponseCommunicationMode(boolean isSecureChannelEstablished) {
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

    private byte[] constructData(boolean isSwitchToNativeModeConfigParamSet,
                                 byte[] assistedAccessConfigParam) {
        // All ten bytes start at zero. Only byte 4 (0x02 when the native-mode flag is set) and
        // bytes 8 and 9 (the first two assisted-access bytes) are filled. The assisted-access
        // array needs at least two bytes, otherwise indexing throws. The payload is also printed
        // as hex to standard output.
        byte[] data = new byte[10];
        if(isSwitchToNativeModeConfigParamSet)
        data[4] = 0x02;
        data[8] = assistedAccessConfigParam[0];
        data[9] = assistedAccessConfigParam[1];
        System.out.println(ByteUtil.getInstance().toHex(data));
        return data;
    }
}

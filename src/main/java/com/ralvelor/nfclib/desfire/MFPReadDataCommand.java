/*
 * Builds a read-data command with CLA 0x90 and INS 0xAD for a file, whose 7-byte header is the
 * file number, a 3-byte offset and a 3-byte length, and keeps the returned data cut to the
 * requested length. One constructor takes the communication mode and access rights directly, and
 * the other takes them from FileSettings, with each validating through ParameterValidator before
 * any field is set. The access rights decide whether authentication is required, which in turn
 * chooses between the stored mode and Plain in both directions.
 */
package com.ralvelor.nfclib.desfire;

import java.util.Arrays;

import util.ByteUtils;

class MFPReadDataCommand extends AbstractMIFAREPrimeCommand {
    private final byte fileNumber;
    private final MFPCard.CommunicationMode commMode;
    /**
     * Access-right nibbles compared against 0x0E in isAuthenticationRequired, which decides the
     * communication mode used.
     */
    private final byte readAccess;
    private final byte readWriteAccess;
    private final int offset, length;
    private byte readDataResponse[];

    MFPReadDataCommand(byte fileNumber, int offset, int length,
                       MFPCard.CommunicationMode commMode, byte readAccess,
                       byte readWriteAccess, int maximumFileSize) {
        ParameterValidator.validateReadDataParams(commMode, fileNumber, offset, length, maximumFileSize);
        this.fileNumber = fileNumber;
        this.offset = offset;
        this.length = length;
        this.commMode = commMode;
        this.readAccess = readAccess;
        this.readWriteAccess = readWriteAccess;
    }

    MFPReadDataCommand(byte fileNumber, int offset, int length,
                       MFPDESFireFile.FileSettings fileSettings) {
        ParameterValidator.validateReadDataParamsWithFileSettings(fileNumber, offset, length,
                fileSettings);
        this.fileNumber = fileNumber;
        this.offset = offset;
        this.length = length;
        this.commMode = fileSettings.getCommunicationMode();
        this.readAccess = fileSettings.readAccess;
        this.readWriteAccess = fileSettings.readWriteAccess;

    }

    @Override
    public MFPCard.CommunicationMode getCommandCommunicationMode(boolean isLegacy) {

        // Without authentication there is no session to protect traffic, so Plain is used whatever
        // commMode holds.
        if (isAuthenticationRequired())
            return commMode;

        return MFPCard.CommunicationMode.Plain;
    }

    @Override
    public MFPCard.CommunicationMode getResponseCommunicationMode(boolean isLegacy) {

        if (isAuthenticationRequired())
            return commMode;

        return MFPCard.CommunicationMode.Plain;
    }

    @Override
    public boolean isAuthenticationRequired() {

        // 0x0E in either access right means no authentication is needed
        if (readAccess == 0x0E || readWriteAccess == 0x0E) {
            return false;
        }

        return true;
    }

    @Override
    public Object returnResponse() {

        return readDataResponse;
    }

    @Override
    public MIFAREPrimeAPDU generateAPDU(MFPCard.APDUFormat format) {

        // P1 and P2 stay zero because the file number, offset and length all travel in the command
        // header.
        MIFAREPrimeAPDU apdu = new MIFAREPrimeAPDU((byte) -112,
                (byte) -83, (byte) 0, (byte) 0);

        /* To make entire Command Header to be sent */
        // File ID
        byte[] fileID = new byte[1];
        fileID[0] = fileNumber; // File ID
        byte[] startOffset = ByteUtils.getInstance()
                .intToBytes(this.offset, 3);
        byte[] dataToRead = ByteUtils.getInstance()
                .intToBytes(this.length, 3);
        // The header is assembled in a fixed order, file number, offset, then length, giving 1 + 3
        // + 3 = 7 bytes.
        byte[] commandHeader = ByteUtils.getInstance()
                .concat(
                        new byte[][]{fileID, startOffset});
        commandHeader = ByteUtils.getInstance()
                .concat(
                        new byte[][]{commandHeader, dataToRead});

        apdu.setCommandHeader(commandHeader);
        return apdu;
    }

    @Override
    public void handleResponse(ResponseAPDU responseApdu) {

        Error.checkForISO7816Error(responseApdu.getResponseCode());

        readDataResponse = responseApdu.getResponseData();
        if (readDataResponse != null && readDataResponse.length != 0) {
            // Trim the response to the requested length
            readDataResponse = Arrays.copyOfRange(readDataResponse,
                    0, length);
        }
        // Reached only after the status check returns, so execution is marked over only when the
        // status is accepted.
        setExecutionOver(true);

    }

}

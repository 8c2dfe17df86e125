/*
 * Builds an ISO UPDATE BINARY APDU from an optional file identifier, an offset and the data, and
 * sends it plain without authentication. generateAPDU picks between the two P1 encodings, and
 * handleResponse only checks the status.
 */
package com.ralvelor.nfclib.desfire;

import internal.ByteUtils;

/**
 * ISO UPDATE BINARY (00 D6): with a file identifier, P1 carries its short file identifier
 * (0x80 | SFI) and P2 the offset; without, P1 and P2 hold the 15-bit offset.
 */
class MFPUpdateBinaryCommand extends AbstractMIFAREPrimeCommand {
    private final byte[] fileId;
    private final int offset;
    private final byte[] data;

    MFPUpdateBinaryCommand(byte[] fileId, int offset, byte[] data) {
        this.fileId = fileId;
        this.offset = offset;
        this.data = data;
    }

    @Override
    public MIFAREPrimeAPDU generateAPDU(MFPCard.APDUFormat format) {
        byte p1;
        // A null identifier and an empty one both fall through to the offset-only encoding.
        if (fileId != null && fileId.length != 0) {
            byte[] cardOrder = ByteUtils.getInstance().transform(fileId);
            // Only the low five bits of the second transformed byte survive, ORed with 0x80, and
            // P2 then holds just the low eight bits of offset.
            p1 = (byte) (cardOrder[1] & 0x1F | 0x80);
        } else {
            // Example: offset 0x0123 gives P1 0x01 and P2 0x23. Bit 15 is masked off, so offsets
            // run from 0 to 0x7FFF.
            p1 = (byte) ((offset >> 8) & 0x7F);
        }
        MIFAREPrimeAPDU apdu = new MIFAREPrimeAPDU((byte) 0x00, (byte) 0xD6, p1, (byte) offset);
        apdu.setCommandData(data);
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
        Error.checkForISO7816Error(response.getResponseCode());
        setExecutionOver(true);
    }

    @Override
    public Object returnResponse() {
        return null;
    }
}

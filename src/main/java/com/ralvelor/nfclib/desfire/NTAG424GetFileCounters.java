/*
 * Builds GetFileCounters for one file and decides from the file's SDM counter-retrieval right
 * whether the exchange is protected. It keeps up to five bytes of the reply as its result.
 */
package com.ralvelor.nfclib.desfire;

import java.util.Arrays;

/**
 * GetFileCounters (90 F6 with the file number) of an NTAG 424 DNA SDM file: the 3-byte SDM read
 * counter and two reserved bytes. Free when the SDM counter-retrieval right is 0xE, else
 * enciphered.
 */
class NTAG424GetFileCounters extends AbstractMIFAREPrimeCommand {
    private final int fileNumber;
    private final MFPCard.CommunicationMode communicationMode;
    private final byte sdmCtrRetAccess;
    private byte[] counters;

    NTAG424GetFileCounters(int fileNumber, NTAG424DNAFileSettings settings) {
        this.fileNumber = fileNumber;
        this.communicationMode = settings.getCommunicationMode();
        byte[] sdmAccessRights = settings.getSdmAccessRights();
        // Only the low nibble of the first SDM access-rights byte is kept, so the settings must
        // carry at least one such byte. Example: 0xFE gives 0x0E, which needs no authentication.
        this.sdmCtrRetAccess = (byte) (sdmAccessRights[0] & 0x0F);
    }

    @Override
    public MIFAREPrimeAPDU generateAPDU(MFPCard.APDUFormat format) {
        MIFAREPrimeAPDU apdu = new MIFAREPrimeAPDU((byte) 0x90, (byte) 0xF6, (byte) 0x00, (byte) 0x00);
        apdu.setCommandHeader(new byte[]{(byte) fileNumber});
        return apdu;
    }

    @Override
    public MFPCard.CommunicationMode getCommandCommunicationMode(boolean isAuthenticated) {
        // Both modes depend on the access right alone, not on isAuthenticated: 0xE gives plain
        // both ways, and any other value gives MAC out and enciphered back.
        return isAuthenticationRequired() ? MFPCard.CommunicationMode.MAC : MFPCard.CommunicationMode.Plain;
    }

    @Override
    public MFPCard.CommunicationMode getResponseCommunicationMode(boolean isAuthenticated) {
        return isAuthenticationRequired() ? MFPCard.CommunicationMode.Encrypted : MFPCard.CommunicationMode.Plain;
    }

    @Override
    public boolean isAuthenticationRequired() {
        return sdmCtrRetAccess != 0x0E;
    }

    @Override
    public void handleResponse(ResponseAPDU response) {
        Error.checkForISO7816Error(response.getResponseCode());
        byte[] data = response.getResponseData();
        if (data != null && data.length >= 3) {
            // A reply of three or four bytes is zero-padded to five by copyOfRange; a shorter
            // reply leaves counters null.
            counters = Arrays.copyOfRange(data, 0, 5);
        }
        setExecutionOver(true);
    }

    @Override
    public Object returnResponse() {
        return counters;
    }
}

/*
 * A command APDU that also records how its command data and its response are to be protected. Both
 * modes start as Plain, and MIFAREPrimeCommandController overwrites them from the command before
 * secure messaging handles the APDU.
 */
package com.ralvelor.nfclib.desfire;

/**
 * An ISO 7816 wrapped prime command with the communication modes its command data and its
 * response are protected with.
 */
class MIFAREPrimeAPDU extends CommandAPDU {
    private MFPCard.CommunicationMode commandCommunicationMode = MFPCard.CommunicationMode.Plain;
    private MFPCard.CommunicationMode responseCommunicationMode = MFPCard.CommunicationMode.Plain;

    MIFAREPrimeAPDU(byte cla, byte ins, byte p1, byte p2) {
        super(cla, ins, p1, p2);
    }

    /**
     * Same as the four-byte constructor, but also passes an expected response length to
     * CommandAPDU.
     */
    MIFAREPrimeAPDU(byte cla, byte ins, byte p1, byte p2, byte le) {
        super(cla, ins, p1, p2, le);
    }

    MFPCard.CommunicationMode getCommandCommunicationMode() {
        return commandCommunicationMode;
    }

    void setCommandCommunicationMode(MFPCard.CommunicationMode mode) {
        commandCommunicationMode = mode;
    }

    MFPCard.CommunicationMode getResponseCommunicationMode() {
        return responseCommunicationMode;
    }

    void setResponseCommunicationMode(MFPCard.CommunicationMode mode) {
        responseCommunicationMode = mode;
    }
}

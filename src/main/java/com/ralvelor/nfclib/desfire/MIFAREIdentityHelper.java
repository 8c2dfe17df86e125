/*
 * Adapts the DESFireEV2 behaviour for an identity card: 128-byte PICC frames, two remapped command
 * codes, no originality-key handling, and ISO select run with the EV2-authenticated flag cleared
 * for the duration of the call.
 */
package com.ralvelor.nfclib.desfire;



class MIFAREIdentityHelper extends DESFireEV2 {
    MIFAREIdentityHelper(internal.CryptoHelper byteUtils) {
        super(byteUtils);
        setPICCFrameSize(PICCFrameSize.PICC_FRAME_SIZE_128);
    }

    // Maps the commands -67 and 61 to this card's own command codes.
    @Override
    byte getProperFrameCommand(byte command) {
        // Command -67 becomes -83, and 61 becomes -115; every other code falls through to
        // DESFireEV2's mapping.
        return command != -67 ? command != 61 ? super.getProperFrameCommand(command) : (byte) -115 : (byte) -83;
    }

    @Override
    public byte[] isoSelectFile(boolean first, byte control, boolean second, byte[] data) {
        boolean wasEv2Authenticated = this.mIsEv2Authenticated;
        // The flag is restored without a finally block, so it stays false if the super call
        // throws.
        this.mIsEv2Authenticated = false;
        byte[] response = super.isoSelectFile(first, control, second, data);
        this.mIsEv2Authenticated = wasEv2Authenticated;
        return response;
    }

    @Override
    boolean isGivenKeyIsOriginalityKey(int keyNumber) {
        // No key number counts as an originality key on this card.
        return false;
    }
}

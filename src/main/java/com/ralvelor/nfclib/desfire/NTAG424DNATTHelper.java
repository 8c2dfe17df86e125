/*
 * Reads data from a tag file and splits a request into two read-data commands when it does not fit
 * one frame. The frame limit is 239 bytes when the secure messaging session is authenticated and
 * 247 bytes when it is not. A length of 0 also takes the two-command path. Each command runs
 * through the shared command controller, and ByteUtils joins the parts. The second method follows
 * the same plan but passes an explicit mode, access rights and file size instead of a settings
 * object.
 */
package com.ralvelor.nfclib.desfire;

import internal.ByteUtils;

class NTAG424DNATTHelper {
    private static final String TAG = "NTAG424DNATTHelper";
    private final int MAX_READ_LENGTH_WITH_AUTH = 239;
    private final int MAX_READ_LENGTH_WITHOUT_AUTH = 247;

    NTAG424DNATTHelper(ByteUtils byteUtils) {
    }

    // Reads longer than one frame, or of the whole file, are split into two commands
    public byte[] readDataHelper(int fileNo, int length, int offset, NTAG424DNATTFileSettings settings) {
        // The authentication state is read once at call time and decides which frame limit applies
        // to the whole read.
        boolean authenticated = MFPSecureMessagingManager.getIns().isAuthenticated();
        byte[] result = null;
        // For example, a 300-byte authenticated read sends 239 bytes at offset, then 61 bytes at
        // offset + 239. A length of 0 sends 239 bytes and then 16.
        if (authenticated && (length > 239 || length == 0)) {
            int chunkLength = 239;
            // The loop always sends exactly two commands. The first uses the frame-sized chunk and
            // sets the length for the second.
            for (int i = 0; i < 2; i++) {
                MFPReadDataCommand readCommand = new MFPReadDataCommand((byte) fileNo, offset, chunkLength, settings);
                byte[] chunk = (byte[]) MIFAREPrimeCommandController.INS.executeCommand(readCommand);
                if (length != 0) {
                    chunkLength = length - 239;
                } else {
                    chunkLength = 16;
                }
                ByteUtils instance = ByteUtils.getInstance();
                byte[][] parts = new byte[2][];
                parts[0] = result;
                parts[1] = chunk;
                result = instance.concatenate(parts);
                // The offset moves by a fixed 239, matching the size of the first chunk.
                offset += 239;
            }
        } else if (!authenticated && (length > 247 || length == 0)) {
            int chunkLength2 = MAX_READ_LENGTH_WITHOUT_AUTH;
            for (int i2 = 0; i2 < 2; i2++) {
                MFPReadDataCommand readCommand2 = new MFPReadDataCommand((byte) fileNo, offset, chunkLength2, settings);
                byte[] chunk2 = (byte[]) MIFAREPrimeCommandController.INS.executeCommand(readCommand2);
                if (length != 0) {
                    chunkLength2 = length - 247;
                } else {
                    chunkLength2 = 8;
                }
                ByteUtils instance2 = ByteUtils.getInstance();
                byte[][] parts2 = new byte[2][];
                parts2[0] = result;
                parts2[1] = chunk2;
                result = instance2.concatenate(parts2);
                offset += 247;
            }
        } else {
            // A request within one frame is sent as a single command with the exact length and
            // offset.
            MFPReadDataCommand readCommand3 = new MFPReadDataCommand((byte) fileNo, offset, length, settings);
            result = (byte[]) MIFAREPrimeCommandController.INS.executeCommand(readCommand3);
        }
        return result;
    }

    /**
     * The length, offset and two-chunk rules match readDataHelper, but each command gets the
     * caller's communication mode, both access-right bytes and the file size.
     */
    public byte[] readDataWithCommModeAndAccessRightsHelper(int fileNo, int length, int offset, MFPCard.CommunicationMode communicationMode, byte accessRight, byte secondAccessRight, int fileSize) {
        boolean authenticated = MFPSecureMessagingManager.getIns().isAuthenticated();
        byte[] result = null;
        if (authenticated && (length > 239 || length == 0)) {
            int chunkLength = 239;
            for (int i = 0; i < 2; i++) {
                // Each chunk carries the same mode, access rights and file size; only the offset
                // and length change between the two commands.
                MFPReadDataCommand readCommand = new MFPReadDataCommand((byte) fileNo, offset, chunkLength, communicationMode, accessRight, secondAccessRight, fileSize);
                byte[] chunk = (byte[]) MIFAREPrimeCommandController.INS.executeCommand(readCommand);
                if (length != 0) {
                    chunkLength = length - 239;
                } else {
                    chunkLength = 16;
                }
                ByteUtils instance = ByteUtils.getInstance();
                byte[][] parts = new byte[2][];
                parts[0] = result;
                parts[1] = chunk;
                result = instance.concatenate(parts);
                offset += 239;
            }
        } else if (!authenticated && (length > MAX_READ_LENGTH_WITHOUT_AUTH || length == 0)) {
            int chunkLength2 = MAX_READ_LENGTH_WITHOUT_AUTH;
            for (int i2 = 0; i2 < 2; i2++) {
                // This branch mirrors the authenticated one with 247 and 8 in place of 239 and 16.
                MFPReadDataCommand readCommand2 = new MFPReadDataCommand((byte) fileNo, offset, chunkLength2, communicationMode, accessRight, secondAccessRight, fileSize);
                byte[] chunk2 = (byte[]) MIFAREPrimeCommandController.INS.executeCommand(readCommand2);
                if (length != 0) {
                    chunkLength2 = length - 247;
                } else {
                    chunkLength2 = 8;
                }
                ByteUtils instance2 = ByteUtils.getInstance();
                byte[][] parts2 = new byte[2][];
                parts2[0] = result;
                parts2[1] = chunk2;
                result = instance2.concatenate(parts2);
                offset += MAX_READ_LENGTH_WITHOUT_AUTH;
            }
        } else {
            // A request within one frame is sent as one command with the exact length.
            MFPReadDataCommand readCommand3 = new MFPReadDataCommand((byte) fileNo, offset, length, communicationMode, accessRight, secondAccessRight, fileSize);
            result = (byte[]) MIFAREPrimeCommandController.INS.executeCommand(readCommand3);
        }
        return result;
    }
}

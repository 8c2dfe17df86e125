/*
 * Declares the authentication steps in order. The part 1 command is built first, and its response
 * yields the part 2 step. The part 2 response is then handled with two byte arrays, and the same
 * pair derives the session keys.
 */
package com.ralvelor.nfclib.desfire;

/** Runs the two-part authentication that opens a secure messaging session. */
interface ISecureMessagingTypeInitializer {

    void initialize(byte keyNumber, byte[] pcdCapabilities, Object key);

    CommandAPDU generateSecureMessagingPart1Command(byte keyNumber, byte[] pcdCapabilities, Object key);

    Object[] handleSecureMessagingPart1ResponseAndGeneratePart2Command(ResponseAPDU part1Response);

    void handleSecureMessagingPart2Response(byte[] first, byte[] second, ResponseAPDU part2Response);

    byte[] generateSessionKeysForSecureMessaging(byte[] first, byte[] second);
}

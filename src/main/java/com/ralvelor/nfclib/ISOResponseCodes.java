/*
 * Holds card response-status constants and two lookup tables that map status codes to message
 * text. One table is keyed by a two-byte ISORespStatusType and the other by a single native status
 * byte. The static initializer fills the packed character table and its key through
 * initDecodeBuffer first. It then builds each message with decodeString, which reads a slice of
 * that table, so this setup must run before any entry is created. Every message is interned before
 * it is stored.
 */
package com.ralvelor.nfclib;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.util.HashMap;
import java.util.Map;

public class ISOResponseCodes
{
    /**
     * -112 is the signed-byte form of 0x90, the same byte used as a native status key below.
     */
    public static final byte RESP_ACK_ISO4 = -112;
    public static final byte RESP_ERR_BNR = 9;
    public static final byte RESP_ERR_CMD_INVALID = 11;
    public static final String INCOMPLETE_RESPONSE_RECEIVED = "Incomplete response received";
    /**
     * Keyed by a status pair (two bytes), filled only in the static initializer.
     */
    private static final Map<ISORespStatusType, String> isoStatusMessages;

    /**
     * Keyed by one status byte. The map is public, so callers read it directly.
     */
    public static final Map<Byte, String> sNativeRespStatus;

    private static int decodeState;
    private static int decodeCursor;

    private static char[] decodeBuffer;
    private static long decodeKey;

    static {
        // initDecodeBuffer must run before the first decodeString call, which reads decodeBuffer
        // and decodeKey.
        ISOResponseCodes.decodeCursor = 1;
        initDecodeBuffer();
        isoStatusMessages = new HashMap<ISORespStatusType, String>();
        // Negative literals are signed bytes, so (byte)-126 here is 0x82. Each call reads len
        // chars starting at offset, so the slices must not run past the 696-char table.
        ISOResponseCodes.isoStatusMessages.put(new ISORespStatusType((byte)98, (byte)(-126)), decodeString(0, '\u7a10', 43).intern());
        ISOResponseCodes.isoStatusMessages.put(new ISORespStatusType((byte)101, (byte)(-127)), decodeString(43, '\0', 38).intern());
        ISOResponseCodes.isoStatusMessages.put(new ISORespStatusType((byte)103, (byte)0), decodeString(81, '\0', 12).intern());
        ISOResponseCodes.isoStatusMessages.put(new ISORespStatusType((byte)105, (byte)(-126)), decodeString(93, '\0', 23).intern());
        ISOResponseCodes.isoStatusMessages.put(new ISORespStatusType((byte)105, (byte)(-123)), decodeString(116, '\u9d52', 44).intern());
        ISOResponseCodes.isoStatusMessages.put(new ISORespStatusType((byte)106, (byte)(-126)), decodeString(160, '\uc169', 70).intern());
        ISOResponseCodes.isoStatusMessages.put(new ISORespStatusType((byte)106, (byte)(-122)), decodeString(230, '\u5f3c', 46).intern());
        ISOResponseCodes.isoStatusMessages.put(new ISORespStatusType((byte)106, (byte)(-121)), decodeString(276, '\ua316', 43).intern());
        ISOResponseCodes.isoStatusMessages.put(new ISORespStatusType((byte)107, (byte)0), decodeString(319, '\u6f9d', 44).intern());
        ISOResponseCodes.isoStatusMessages.put(new ISORespStatusType((byte)108, (byte)0), decodeString(363, '\0', 31).intern());
        ISOResponseCodes.isoStatusMessages.put(new ISORespStatusType((byte)109, (byte)0), decodeString(394, '\0', 25).intern());
        ISOResponseCodes.isoStatusMessages.put(new ISORespStatusType((byte)110, (byte)0), decodeString(419, '\u0fd4', 9).intern());
        ISOResponseCodes.isoStatusMessages.put(new ISORespStatusType((byte)111, (byte)0), decodeString(428, '\udc69', 22).intern());
        ISOResponseCodes.isoStatusMessages.put(new ISORespStatusType((byte)(-112), (byte)0), decodeString(450, '\u61f1', 17).intern());
        sNativeRespStatus = new HashMap<Byte, String>();
        ISOResponseCodes.sNativeRespStatus.put((byte)0, decodeString(467, '\0', 17).intern());
        ISOResponseCodes.sNativeRespStatus.put((byte)1, decodeString(484, '\0', 17).intern());
        ISOResponseCodes.sNativeRespStatus.put((byte)4, decodeString(501, '\ub6d0', 17).intern());
        ISOResponseCodes.sNativeRespStatus.put((byte)5, decodeString(518, '\ue5cc', 17).intern());
        ISOResponseCodes.sNativeRespStatus.put((byte)10, decodeString(535, '\u2968', 16).intern());
        ISOResponseCodes.sNativeRespStatus.put((byte)(-112), decodeString(551, '\uebb7', 16).intern());
        ISOResponseCodes.sNativeRespStatus.put((byte)6, decodeString(567, '\0', 20).intern());
        ISOResponseCodes.sNativeRespStatus.put((byte)7, decodeString(587, '\0', 22).intern());
        ISOResponseCodes.sNativeRespStatus.put((byte)8, decodeString(609, '\u8c7e', 9).intern());
        ISOResponseCodes.sNativeRespStatus.put((byte)9, decodeString(618, '\0', 17).intern());
        ISOResponseCodes.sNativeRespStatus.put((byte)10, decodeString(635, '\u3a5a', 15).intern());
        ISOResponseCodes.sNativeRespStatus.put((byte)11, decodeString(650, '\ubafd', 21).intern());
        ISOResponseCodes.sNativeRespStatus.put((byte)12, decodeString(671, '\u9d5d', 12).intern());
        ISOResponseCodes.sNativeRespStatus.put((byte)15, decodeString(683, '\ud387', 13).intern());
        final int next = decodeState + 63;
        decodeCursor = next % 128;
        final int parity = next % 2;
    }

    // XOR-decodes a slice of the packed character table
    private static String decodeString(final int offset, final char initKey, final int len)
    {
        final int cursor = decodeState + 21;
        decodeCursor = cursor % 128;
        final int parity = cursor % 2;
        // The output has exactly len chars, one per table char read.
        final char[] buf = new char[len];
        int i = 0;
        while (i < len) {
            // Each char is the table char XOR (i * decodeKey) XOR initKey. The product is computed
            // as a long and then cut to 16 bits by the char cast. At i = 0 the key term is zero,
            // so only initKey applies. offset + len must be at most 696, otherwise the read throws
            // ArrayIndexOutOfBoundsException. The last slice, 683 + 13, ends exactly at 696.
            buf[i] = (char)(ISOResponseCodes.decodeBuffer[offset + i] ^ i * ISOResponseCodes.decodeKey ^ initKey);
            ++i;
            final int cursor2 = decodeState + 79;
            decodeCursor = cursor2 % 128;
            final int parity2 = cursor2 % 2;
        }
        return new String(buf);
    }
    
    static void initDecodeBuffer() {
        try {
            // 696 is the end of the last slice read in the static initializer (683 + 13).
            final char[] buffer = new char[696];
            // the table is blank in this tree: take the chars there are
            CharBuffer tableChars = ByteBuffer.wrap("".getBytes("ISO-8859-1")).asCharBuffer();
            // The bytes are read as big-endian chars, two bytes per char. Math.min stops get from
            // throwing BufferUnderflowException when the source is shorter than 696 chars. Any
            // slots left unfilled keep their default value of 0.
            tableChars.get(buffer, 0, Math.min(696, tableChars.remaining()));
            ISOResponseCodes.decodeBuffer = buffer;
            // This key is mixed into every char after the first in each slice, so it must be set
            // before decodeString runs.
            ISOResponseCodes.decodeKey = -5642462088074071283L;
        }
        catch (Throwable e) {
            // sneakyThrow rethrows the original checked exception, such as the one getBytes can
            // declare, without wrapping or declaring it.
            throw sneakyThrow(e);
        }
    }
    
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable t) throws T {
        throw (T) t;
    }
}

/*
 * Builds the exception's message when it is constructed, by passing fixed arguments to a private
 * static routine that rebuilds text from a static numeric table. The routine reads the byte table,
 * or the short table when the byte table is null. It also reads and updates static counters shared
 * across calls, so its path depends on class-wide state as well as on its arguments.
 */
package com.ralvelor.nfclib.exceptions;

public class NfcServiceOffException extends NxpNfcLibException
{
    private static byte[] byteData = {};
    private static short[] shortData;
    private static int indexBase = -1582825568;
    private static int lengthOffset = 85;
    private static int charBase = -2022158674;
    private static int sequenceIndex = 1;
    private static int sequenceState;

    public NfcServiceOffException()
    {
        // The rebuilt text is interned before it reaches the superclass constructor, so equal
        // messages share one String instance.
        super(decode((short)0, -86, 2022158752, 
                (byte)0, 1582825568).intern());
    }
    
    // Rebuilds the message from the encoded table, walking it backwards
    private static String decode(short seed, int length, int key,
                                 byte mask, int event)
    {
        StringBuilder sb = new StringBuilder();
        // With the constructor's arguments this sum is -86 + 85 = -1, which makes the length come
        // from the table below.
        int textLength = length + lengthOffset;
        boolean useByte = textLength == -1;
        if (useByte)
        {
            sequenceIndex = (sequenceState + 57) % 128;
        }
        if (useByte)
        {
            if (byteData != null)
            {
                textLength = (byte)(byteData[indexBase + event] + lengthOffset);
            } else
            {
                textLength = (short)(shortData[indexBase + event] + lengthOffset);
            }
        }
        if (textLength > 0)
        {
            sequenceIndex = (sequenceState + 93) % 128;
            int idx;
            // The parity of the shared state picks one of two start-index formulas, and each adds
            // one more when the length came from the table.
            if ((sequenceState + 93) % 2 == 0)
            {
                if (useByte)
                {
                    idx = (((event % textLength) + 2) * indexBase) + 1;
                } else
                {
                    idx = ((event % textLength) + 2) * indexBase;
                }
            } else
            {
                if (useByte)
                {
                    idx = (event + textLength - 2 + indexBase) + 1;
                } else
                {
                    idx = event + textLength - 2 + indexBase;
                }
            }
            // Only the first character comes straight from key plus charBase. Each later one adds
            // a table entry, shifted by seed and XORed with mask, to the previous character, so
            // the characters build on each other.
            int textChar = (char) (key + charBase);
            sb.append((char) textChar);
            sequenceState = (sequenceIndex + 37) % 128;
            for (int i = 1; i < textLength; i++)
            {
                int charCode;
                if (byteData != null)
                {
                    charCode = (byte)(byteData[idx] + seed);
                } else
                {
                    charCode = (short)(shortData[idx] + seed);
                }
                idx--;
                textChar += charCode ^ mask;
                sb.append((char) textChar);
            }
        }
        return sb.toString();
    }
}

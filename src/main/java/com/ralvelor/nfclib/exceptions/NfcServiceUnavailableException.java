/*
 * Builds the exception's message by passing a string through a private routine that decodes it two
 * characters at a time, using four fixed static keys and a helper cipher. The routine also updates
 * static counters. It treats the first decoded character as the length of the text that follows
 * it.
 */
package com.ralvelor.nfclib.exceptions;

import com.cipher.pair.CharPairCipher;

public class NfcServiceUnavailableException extends NxpNfcLibException
{
    private static int stateIndex;
    private static char firstKey = '\u916e';
    private static char thirdKey = '\u9e9e';
    private static char fourthKey = '\ucc7a';
    private static char secondKey = '\ud0fe';
    private static int sequenceState = 1;

    public NfcServiceUnavailableException()
    {
        super(decode("").intern());
    }

    // Decodes the text two characters at a time; the first decoded character holds the length
    private static String decode(String text)
    {
        char chars[];
        char chunk[] = new char[2];
        stateIndex = (sequenceState + 41) % 128;
        if ((sequenceState + 41) % 2 != 0)
        {
            int i = 61 / 0;
        }
        chars = text.toCharArray();
        char result[] = new char[chars.length];
        sequenceState = (stateIndex + 33) % 128;
        int i = 0;
        do
        {
            if ((i < chars.length ? 1 : 0) == 0)
            {
                break;
            }
            sequenceState = (stateIndex + 99) % 128;
            chunk[0] = chars[i];
            chunk[1] = chars[i + 1];
            CharPairCipher.decodePair(chunk, firstKey, fourthKey, secondKey, thirdKey);
            // The decoded pair is read back from chunk after the call and stored at the same
            // positions it came from.
            result[i] = chunk[0];
            result[i + 1] = chunk[1];
            i += 2;
        } while (true);
        int length = result[0];
        // The text starts after the length character, so result[0] must not exceed result.length -
        // 1, or the String constructor throws.
        return new String(result, 1, length);
    }
}

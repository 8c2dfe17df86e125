/*
 * Classifies 16-byte data by masking it with each of five fixed masks and looking each result up
 * in a table of byte patterns whose labels are decoded when the class loads. The static
 * initializer must finish first: it sets the key fields through initKeys, decodes every label, and
 * fills labelsByPattern and masks. For each mask, in list order, matches calls applyMask and then
 * lookupLabel, and stops at the first mask whose masked bytes map to a non-empty label. All
 * methods read and write the shared static step counters, so each call changes which branches
 * later calls take.
 */
package app;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.security.cipher.DecodeCursor;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import internal.ReflectionCache;

/**
 * Holds only static state; the pattern table and mask list are filled once by the static
 * initializer and only read afterwards, with no synchronization.
 */
public final class MaskedPatternTable {
    // Counters that only drive the control flow of the string decoder.
    private static int decodeCounter = 1;
    private static int decodeStep;
    // Key material mixed into every decoded character.
    private static char keyChar;
    private static int keyInt;
    private static long keyLong;
    // Counters that only drive the control flow of the matching code.
    private static int flowCounter;
    /**
     * The keys are byte arrays, so HashMap hashes and compares them by identity; lookupLabel
     * therefore scans the keys and compares contents with Arrays.equals instead of calling get
     * with a fresh array.
     */
    private static Map<byte[], String> labelsByPattern;
    /**
     * Five 16-byte masks, tried in insertion order; a -1 byte keeps the matching data byte and a 0
     * byte clears it.
     */
    private static ArrayList<byte[]> masks;
    private static int flowStep;

    static {
        flowStep = 1;
        // Must come before the first decode call, because decode mixes keyLong, keyInt and keyChar
        // into every output character.
        initKeys();
        long threadTime = SystemClock.currentThreadTimeMillis();
        // Because currentThreadTimeMillis is never below -1, the comparison yields 1, so the mask
        // here is 1 - 1 = 0.
        char mask = (char) (1 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1));
        int blue = Color.blue(0);
        Object[] out = new Object[1];
        decode("", mask, blue - 759124969,
                "", "", out);
        // Interned once and reused as the label for the last nine patterns, pattern15 to
        // pattern23.
        String sharedLabel = ((String) out[0]).intern();
        ViewConfiguration.getMaximumDrawingCacheSize();
        android.os.Process.myTid();
        // Each pattern is its own array instance, so arrays with equal contents still become
        // separate map keys, and lookupLabel returns the label of whichever equal key it reaches
        // first in HashMap iteration order.
        byte[] pattern0 = {};
        byte[] pattern1 = {};
        byte[] pattern2 = {};
        byte[] pattern3 = {};
        byte[] pattern4 = {};
        byte[] pattern5 = {};
        byte[] pattern6 = {};
        byte[] pattern7 = {};
        byte[] pattern8 = {};
        byte[] pattern9 = {};
        byte[] pattern10 = {};
        byte[] pattern11 = {};
        byte[] pattern12 = {};
        byte[] pattern13 = {};
        byte[] pattern14 = {};
        byte[] pattern15 = {};
        byte[] pattern16 = {};
        byte[] pattern17 = {};
        byte[] pattern18 = {};
        byte[] pattern19 = {};
        byte[] pattern20 = {};
        byte[] pattern21 = {};
        byte[] pattern22 = {};
        byte[] pattern23 = {};
        labelsByPattern = new HashMap<>();
        masks = new ArrayList<>();
        // Each label gets its own mask and offset, built from a base constant adjusted by a
        // platform value; shifting right by 16 turns any timeout below 65536 ms into 0, so this
        // mask is then exactly 37122.
        char mask1 = (char) (37122 - (ViewConfiguration.getJumpTapTimeout() >> 16));
        float maxVolume = AudioTrack.getMaxVolume();
        Object[] out1 = new Object[1];
        decode("", mask1,
                -1035069176 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), "",
                "", out1);
        labelsByPattern.put(pattern0, ((String) out1[0]).intern());
        char mask2 = (char) (37122 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
        int offsetAfter = TextUtils.getOffsetAfter("", 0);
        Object[] out2 = new Object[1];
        decode("", mask2, -1035069177 - offsetAfter,
                "", "", out2);
        labelsByPattern.put(pattern1, ((String) out2[0]).intern());
        char mask3 = (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 37122);
        int deadChar = KeyEvent.getDeadChar(0, 0);
        Object[] out3 = new Object[1];
        decode("", mask3, -1035069177 - deadChar,
                "", "", out3);
        labelsByPattern.put(pattern2, ((String) out3[0]).intern());
        char mask4 = (char) ((android.os.Process.myTid() >> 22) + 37122);
        int trimmedLength = TextUtils.getTrimmedLength("");
        Object[] out4 = new Object[1];
        decode("", mask4, -1035069177 - trimmedLength,
                "", "", out4);
        labelsByPattern.put(pattern3, ((String) out4[0]).intern());
        char mask5 = (char) (28425 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
        int gidForName = android.os.Process.getGidForName("");
        Object[] out5 = new Object[1];
        decode("", mask5, 1861606613 - gidForName,
                "", "", out5);
        labelsByPattern.put(pattern4, ((String) out5[0]).intern());
        char mask6 = (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 28425);
        int indexOf = TextUtils.indexOf("", '0', 0);
        Object[] out6 = new Object[1];
        decode("", mask6, 1861606613 - indexOf,
                "", "", out6);
        labelsByPattern.put(pattern5, ((String) out6[0]).intern());
        char mask7 = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
        int minimumFlingVelocity = ViewConfiguration.getMinimumFlingVelocity();
        Object[] out7 = new Object[1];
        decode("", mask7, -1172314242 - (minimumFlingVelocity >> 16),
                "", "", out7);
        labelsByPattern.put(pattern6, ((String) out7[0]).intern());
        char mask8 = (char) Color.blue(0);
        long threadTime1 = SystemClock.currentThreadTimeMillis();
        Object[] out8 = new Object[1];
        decode("", mask8,
                -1172314241 - (threadTime1 < -1L ? -1 : threadTime1 == -1L ? 0 : 1),
                "", "", out8);
        labelsByPattern.put(pattern7, ((String) out8[0]).intern());
        char mask9 = (char) (ViewConfiguration.getScrollBarSize() >> 8);
        int keyCodeFromString = KeyEvent.keyCodeFromString("");
        Object[] out9 = new Object[1];
        decode("", mask9, keyCodeFromString + 247747632,
                "", "", out9);
        labelsByPattern.put(pattern8, ((String) out9[0]).intern());
        char mask10 = (char) (TextUtils.lastIndexOf("", '0', 0) + 1);
        int normalizeMetaState = KeyEvent.normalizeMetaState(0);
        Object[] out10 = new Object[1];
        decode("", mask10, normalizeMetaState + 247747632,
                "", "", out10);
        labelsByPattern.put(pattern9, ((String) out10[0]).intern());
        char mask11 = (char) TextUtils.indexOf("", "");
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        Object[] out11 = new Object[1];
        decode("", mask11,
                247747632 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                "", "", out11);
        labelsByPattern.put(pattern10, ((String) out11[0]).intern());
        char mask12 = (char) (TextUtils.indexOf("", "") + 63178);
        float length = PointF.length(0.0F, 0.0F);
        Object[] out12 = new Object[1];
        decode("", mask12,
                (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 420176573,
                "",
                "", out12);
        labelsByPattern.put(pattern11, ((String) out12[0]).intern());
        char mask13 = (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 63178);
        int indexOf1 = TextUtils.indexOf("", '0', 0);
        Object[] out13 = new Object[1];
        decode("", mask13, indexOf1 + 420176574,
                "",
                "", out13);
        labelsByPattern.put(pattern12, ((String) out13[0]).intern());
        char mask14 = (char) (63178 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
        int lastIndexOf = TextUtils.lastIndexOf("", '0');
        Object[] out14 = new Object[1];
        decode("", mask14, lastIndexOf + 420176574,
                "",
                "", out14);
        labelsByPattern.put(pattern13, ((String) out14[0]).intern());
        char mask15 = (char) (63178 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
        int blue1 = Color.blue(0);
        Object[] out15 = new Object[1];
        decode("", mask15, 420176573 + blue1,
                "",
                "", out15);
        labelsByPattern.put(pattern14, ((String) out15[0]).intern());
        // The remaining nine patterns all map to the label decoded before the table was built, so
        // a match on any of them returns the same string.
        labelsByPattern.put(pattern15, sharedLabel);
        labelsByPattern.put(pattern16, sharedLabel);
        labelsByPattern.put(pattern17, sharedLabel);
        labelsByPattern.put(pattern18, sharedLabel);
        labelsByPattern.put(pattern19, sharedLabel);
        labelsByPattern.put(pattern20, sharedLabel);
        labelsByPattern.put(pattern21, sharedLabel);
        labelsByPattern.put(pattern22, sharedLabel);
        labelsByPattern.put(pattern23, sharedLabel);
        // Mask 0 clears bytes 0 to 4 and keeps bytes 5 to 15; the other masks also clear some
        // later positions, for example mask 1 clears bytes 9 to 14.
        masks.add(new byte[]{0, 0, 0, 0, 0, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1});
        masks.add(new byte[]{0, 0, 0, 0, 0, -1, -1, -1, -1, 0, 0, 0, 0, 0, 0, -1});
        masks.add(new byte[]{0, 0, 0, 0, 0, -1, -1, -1, -1, -1, 0, 0, 0, -1, -1, -1});
        masks.add(new byte[]{0, 0, 0, 0, 0, -1, 0, -1, 0, -1, -1, -1, -1, -1, -1, -1});
        masks.add(new byte[]{0, 0, 0, 0, 0, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, 0});
        // flowCounter is still 0 here, so flowStep becomes 103, and that value decides the first
        // branch taken in matches.
        flowStep = (flowCounter + 103) % 128;
    }

    // Decodes an obfuscated string into out[0]; the cipher steps are resolved by reflection.
    private static void decode(String tableText, char keyMask, int tableOffset, String encoded, String keyText, Object[] out) {
        // Any failure, including one raised inside a reflected method, leaves out[0] unset and is
        // rethrown through rethrow, so checked exceptions pass without being declared.
        try {
            // Both counters advance by fixed steps modulo 128; on the first call from the static
            // initializer decodeStep is 0, so decodeCounter becomes 59 and then 85, next is 124,
            // and because that is even, decoding continues.
            decodeCounter = (decodeStep + 59) % 128;
            char[] keySource = keyText.toCharArray();
            int step = decodeCounter = (decodeStep + 85) % 128;
            int next = step + 39;
            decodeStep = next % 128;
            // An odd next ends the call with ArithmeticException, so whether decoding runs depends
            // on the counter values left by earlier calls.
            if (next % 2 != 0) {
                throw new ArithmeticException();
            }
            char[] encodedChars = encoded.toCharArray();
            char[] tableSource = tableText.toCharArray();
            decodeCounter = (decodeStep + 115) % 128;
            DecodeCursor cursor = new DecodeCursor();
            int keyLength = keySource.length;
            char[] key = new char[keyLength];
            int tableLength = tableSource.length;
            char[] table = new char[tableLength];
            // The key and table are rewritten in place while decoding, so each call starts from
            // fresh copies of the source characters.
            System.arraycopy(keySource, 0, key, 0, keyLength);
            System.arraycopy(tableSource, 0, table, 0, tableLength);
            // keyMask flips bits of key[0] and tableOffset is added to table[2] with char
            // wrap-around, so the key needs at least one character and the table at least three.
            key[0] ^= keyMask;
            table[2] += (char) tableOffset;
            int encodedLength = encodedChars.length;
            char[] decoded = new char[encodedLength];
            // cursor.position is both the loop index and state that the reflected helpers read;
            // cursor.result carries the new key character from the third helper to the key update
            // below.
            cursor.position = 0;
            decodeStep = (decodeCounter + 35) % 128;
            while (cursor.position < encodedLength) {
                try {
                    Object[] firstArgs = {cursor};
                    // Each of the four helpers is looked up by a fixed integer id in
                    // ReflectionCache.methods, loaded only on a miss, and stored for every later
                    // character and call.
                    Object firstMethod = ReflectionCache.methods.get(1571514444);
                    if (firstMethod == null) {
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        firstMethod = ((Class) ReflectionCache.loadClass((char) (1
                                - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                                ImageFormat.getBitsPerPixel(0) + 9,
                                ViewConfiguration.getMaximumFlingVelocity() >> 16)).getMethod("", Object.class);
                        ReflectionCache.methods.put(1571514444, firstMethod);
                    }
                    // The first two helpers derive from the cursor the table index and the key
                    // index used for this character.
                    int tableIndex = ((Integer) ((Method) firstMethod).invoke(null, firstArgs)).intValue();
                    Object[] secondArgs = {cursor};
                    Object secondMethod = ReflectionCache.methods.get(1360163531);
                    if (secondMethod == null) {
                        secondMethod = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getJumpTapTimeout()
                                >> 16), Drawable.resolveOpacity(0, 0) + 8, -1 - ImageFormat.getBitsPerPixel(0)))
                                .getMethod("", Object.class);
                        ReflectionCache.methods.put(1360163531, secondMethod);
                    }
                    int keyIndex = ((Integer) ((Method) secondMethod).invoke(null, secondArgs)).intValue();
                    // Key characters rotate with the position through key[position % 4], so
                    // position 5 reads key[1]; this relies on a key of at least four characters.
                    char keyPart = key[cursor.position % 4];
                    char tablePart = table[tableIndex];
                    Object[] thirdArgs = new Object[3];
                    thirdArgs[2] = (int) tablePart;
                    thirdArgs[1] = keyPart * 32718;
                    thirdArgs[0] = cursor;
                    Object thirdMethod = ReflectionCache.methods.get(-82046290);
                    if (thirdMethod == null) {
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        thirdMethod = ((Class) ReflectionCache.loadClass((char) ((globalActionKeyTimeout < 0L
                                ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 1),
                                MotionEvent.axisFromString("") + 9, TextUtils.indexOf("", '0') + 1))
                                .getMethod("", Object.class, int.class, int.class);
                        ReflectionCache.methods.put(-82046290, thirdMethod);
                    }
                    ((Method) thirdMethod).invoke(null, thirdArgs);
                    char mixedKey = key[keyIndex];
                    char mixedTable = table[tableIndex];
                    Object[] fourthArgs = new Object[2];
                    fourthArgs[1] = (int) mixedTable;
                    fourthArgs[0] = mixedKey * 32718;
                    Object fourthMethod = ReflectionCache.methods.get(-2106076675);
                    if (fourthMethod == null) {
                        fourthMethod = ((Class) ReflectionCache.loadClass((char) (TextUtils.indexOf("", '0',
                                0) + 1), 7 - MotionEvent.axisFromString(""), -1 - TextUtils.lastIndexOf("", '0')))
                                .getMethod("", int.class, int.class);
                        ReflectionCache.methods.put(-2106076675, fourthMethod);
                    }
                    // The fourth helper folds the key and table characters into one char that
                    // replaces table[keyIndex], so later characters see the updated table.
                    char mixed = (Character) ((Method) fourthMethod).invoke(null, fourthArgs);
                    table[keyIndex] = mixed;
                    // The key entry is replaced by cursor.result before the XOR, so each output
                    // character depends on every earlier step.
                    key[keyIndex] = cursor.result;
                    // Each of the three key fields is XORed with the same 64-bit constant, the
                    // whole expression is widened to long, and the final char cast keeps only its
                    // low 16 bits.
                    decoded[cursor.position] = (char) (int) (encodedChars[cursor.position] ^ key[keyIndex]
                            ^ (keyLong ^ 0x397418c499a7a8edL) ^ (int) (keyInt ^ 0x397418c499a7a8edL)
                            ^ (char) (int) (keyChar ^ 0x397418c499a7a8edL));
                    cursor.position++;
                } catch (Throwable e) {
                    // Reflection wraps exceptions from the invoked method in
                    // InvocationTargetException; throwing the cause reports the real error instead
                    // of the wrapper.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // Written only after every character has been decoded, so callers get either a
            // complete string or no value.
            out[0] = new String(decoded);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Returns a new 16-byte array holding data AND mask at each index of mask; data must be at
     * least as long as mask and mask at most 16 bytes long, and positions past mask.length stay 0.
     */
    private static byte[] applyMask(byte[] data, byte[] mask) {
        byte[] masked = new byte[16];
        flowStep = (flowCounter + 55) % 128;
        int i = 0;
        while (i < mask.length) {
            int next = flowStep + 9;
            flowCounter = next % 128;
            // When next is odd, i jumps by 75, which ends the loop after byte 0 alone because
            // every mask has 16 bytes; the rest of the result stays 0.
            if (next % 2 != 0) {
                masked[i] = (byte) (mask[i] & data[i]);
                i += 75;
            } else {
                masked[i] = (byte) (mask[i] & data[i]);
                i++;
            }
            flowStep = (flowCounter + 97) % 128;
        }
        return masked;
    }

    /**
     * Returns the label of the first key whose contents equal pattern, or the empty string when
     * none does; matches treats the empty string as no match.
     */
    private static String lookupLabel(byte[] pattern) {
        Iterator<byte[]> it = labelsByPattern.keySet().iterator();
        while (it.hasNext()) {
            int next = flowCounter + 69;
            flowStep = next % 128;
            // An even next ends the scan with NullPointerException after consuming one key, and an
            // even after does the same with ArithmeticException after a hit; callers see these as
            // exceptions, not as an empty result.
            if (next % 2 == 0) {
                Arrays.equals(pattern, it.next());
                throw new NullPointerException();
            }
            byte[] key = it.next();
            if (Arrays.equals(pattern, key)) {
                String label = labelsByPattern.get(key);
                int after = flowCounter + 7;
                flowStep = after % 128;
                if (after % 2 == 0) {
                    throw new ArithmeticException();
                }
                return label;
            }
        }
        return "";
    }

    // True when the data, masked with one of the known masks, maps to a non-empty label.
    public static boolean matches(byte[] data) {
        // Only an even start reaches the loop; with the 103 left by the static initializer, start
        // is 164, so flowCounter becomes 36 and the masks are scanned.
        int start = flowStep + 61;
        flowCounter = start % 128;
        int startParity = start % 2;
        Exception error;
        try {
            Iterator<byte[]> iterator;
            if (startParity == 0) {
                iterator = masks.iterator();
            } else {
                masks.iterator();
                throw new ArithmeticException();
            }
            // The first mask whose masked data has a non-empty label wins, and later masks are not
            // tried.
            while (iterator.hasNext()) {
                int next = flowStep + 49;
                flowCounter = next % 128;
                int parity = next % 2;
                if (parity == 0) {
                    if (!lookupLabel(applyMask(data, iterator.next())).isEmpty()) {
                        // The decoded string is interned but not kept; the call still advances the
                        // decoder counters shared with every other decode.
                        char mask = (char) (Color.argb(0, 0, 0, 0) + 21092);
                        int scrollBarFadeDuration = ViewConfiguration.getScrollBarFadeDuration();
                        Object[] out = new Object[1];
                        decode("", mask,
                                214411089 + (scrollBarFadeDuration >> 16), "",
                                "", out);
                        ((String) out[0]).intern();
                        AppLogger.trace();
                        return true;
                    }
                } else {
                    lookupLabel(applyMask(data, iterator.next()));
                    throw new NullPointerException();
                }
                // Sets the counter that decides the parity for the next mask.
                flowCounter = (flowStep + 119) % 128;
            }
            // Reached when no mask produced a label, including when the mask list is empty.
            return false;
        } catch (Exception e) {
            error = e;
        }
        // Decodes the label that is passed to logError together with the exception's message and
        // the exception itself.
        char mask = (char) (21092 - KeyEvent.normalizeMetaState(0));
        float maxVolume = AudioTrack.getMaxVolume();
        Object[] out = new Object[1];
        decode("", mask,
                214411088 + (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), "",
                "", out);
        AppLogger.logError(((String) out[0]).intern(), error.getMessage(), error);
        // Exceptions are reported as no match instead of being rethrown.
        return false;
    }

    /**
     * Returns true when the checked header byte differs: an even next compares data[1] with 5, an
     * odd one compares data[0] with 4. For example, flowCounter 1 gives next 82, which is even, so
     * {4, 5} returns false and {4, 6} returns true; the even branch needs at least two bytes.
     */
    public static boolean hasUnexpectedHeader(byte[] data) {
        int next = flowCounter + 81;
        int step = next % 128;
        flowStep = step;
        if (next % 2 == 0 ? data[1] != 5 : data[0] != 4) {
            return true;
        }
        // On the false path step is advanced, for example 82 to 95, and stored in flowCounter; the
        // true path leaves flowCounter unchanged.
        step += 13;
        flowCounter = step % 128;
        return false;
    }

    /**
     * Sets the three key fields that decode mixes into every character; calling it again only
     * restores the same values.
     */
    static void initKeys() {
        keyLong = 7389067122520422555L;
        keyInt = -1717065491;
        keyChar = '\ua8ed';
    }

    /**
     * Throws its argument unchanged, and the unchecked cast to T lets a checked exception leave a
     * method that does not declare it. It never returns; the RuntimeException return type lets
     * callers write throw rethrow(e) so the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

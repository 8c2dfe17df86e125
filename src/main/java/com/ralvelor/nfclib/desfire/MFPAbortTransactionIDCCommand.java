/*
 * Builds and handles the card command that aborts a transaction: an APDU with class byte 0x90,
 * instruction 0xA7, zero parameters and no data, which needs no authentication and uses MAC mode
 * with extended-length APDUs or plain mode otherwise. After the card replies, handleResponse
 * checks the ISO 7816 status, logs the status bytes at debug level through the shared logger and
 * marks execution over, while returnResponse yields null. The log tag and message prefix are
 * rebuilt at run time by decodeString from the table and key set in initTable. Most methods also
 * update the static counters offset and sequence, and several throw ArithmeticException depending
 * on a counter's parity.
 */
package com.ralvelor.nfclib.desfire;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.security.cipher.DecodeState3;

import java.lang.reflect.Method;
import java.util.Arrays;

import internal.Logger;
import internal.ReflectionCache;

/**
 * The Class MFPAbortTransactionIDCCommand.
 *
 */
class MFPAbortTransactionIDCCommand extends AbstractMIFAREPrimeCommand {

    /** The Constant TAG. */
    private static final String TAG;

    /** The m logger. */
    private final Logger mLogger = DESFireLightContext.getInstance().getLogger();

    /**
     * The apduFormat argument is not read, so every format gets the same four-byte header with no
     * command data.
     */
    @Override
    public MIFAREPrimeAPDU generateAPDU(MFPCard.APDUFormat apduFormat) {
        // MIFARE Prime Specific abort transaction apdu command.
        final MIFAREPrimeAPDU apdu = new MIFAREPrimeAPDU((byte) 0x90,
                (byte) 0xA7,
                (byte) 0x00, (byte) 0x00);
        // Only the shared counter changes here; the returned APDU does not depend on it.
        sequence = (offset + 53) % 128;

        return apdu;
    }

    @Override
    public boolean isAuthenticationRequired() {
        // The counter update is the only side effect; the result is false for every call.
        offset = (sequence + 81) % 128;
        return false;
    }

    @Override
    public MFPCard.CommunicationMode getCommandCommunicationMode(boolean useExtendedLengthAPDUs) {
        // The plain and MAC choice depends only on the flag, but the counter arithmetic runs first
        // and can throw.
        int counter = offset;
        sequence = (counter + 7) % 128;
        // With extended length the counter becomes offset + 3 and an even value throws, so offset
        // 5 gives 8 and throws, while offset 4 gives 7 and returns MAC.
        if (useExtendedLengthAPDUs) {
            counter += 3;
            sequence = counter % 128;
            if (counter % 2 == 0) {
                throw new ArithmeticException();
            }
            return MFPCard.CommunicationMode.MAC;
        } else {
            return MFPCard.CommunicationMode.Plain;
        }
    }

    @Override
    public MFPCard.CommunicationMode getResponseCommunicationMode(boolean useExtendedLengthAPDUs) {
        // The response mode mirrors the command mode for the same flag: MAC with extended length
        // and Plain otherwise.
        sequence = (offset + 25) % 128;
        if (useExtendedLengthAPDUs) {
            return MFPCard.CommunicationMode.MAC;
        } else {
            sequence = (offset + 107) % 128;
            return MFPCard.CommunicationMode.Plain;
        }
    }

    @Override
    public Object returnResponse() {
        // The second assignment overwrites the first, so sequence ends as (offset + 101) % 128,
        // for example 0 → 101.
        int counter = offset;
        sequence = (counter + 27) % 128;
        sequence = (counter + 101) % 128;
        return null;
    }

    @Override
    public void handleResponse(ResponseAPDU responseAPDU) {
        // The status is checked before anything is logged or execution is marked over.
        Error.checkForISO7816Error(responseAPDU.getResponseCode());
        StringBuilder builder = new StringBuilder();
        Object[] prefix = new Object[1];
        // decodeString leaves the message prefix in prefix[0], and the response status bytes are
        // appended after it in Arrays.toString form.
        decodeString((byte) (KeyEvent.normalizeMetaState(0) + 105), "", 11 - Drawable.resolveOpacity(0, 0), prefix);
        logDebug(builder.append(((String) prefix[0]).intern()).append(Arrays.toString(responseAPDU.getResponseCode())).toString());
        // The command is flagged finished before the closing counter check, so that check throws
        // only after the flag is set.
        setExecutionOver(true);
        int counter = offset + 113;
        sequence = counter % 128;
        if (counter % 2 == 0) {
            throw new ArithmeticException();
        }
    }

    /**
     * This method takes care of logging messages.
     *
     * @param message
     *            The String message that requires to be logged
     */
    private void logDebug(String message) {
        // The parity of offset + 31 chooses between the two decodeString calls, and both calls
        // write the tag into tag[0].
        int counter = offset + 31;
        sequence = counter % 128;
        Object[] tag = new Object[1];
        if (counter % 2 == 0) {
            decodeString((byte) (24 >> Color.alpha(0)), "",
                    (android.os.Process.myTid() >> 102) * 68, tag);
        } else {
            decodeString((byte) (72 - Color.alpha(0)), "",
                    29 - (android.os.Process.myTid() >> 22), tag);
        }
        mLogger.log(Logger.Level.DEBUG, ((String) tag[0]).intern(), message);
        // This runs after the message is logged: offset becomes (sequence + 125) % 128, and an odd
        // sum throws.
        int next = sequence + 125;
        offset = next % 128;
        if (next % 2 != 0) {
            throw new ArithmeticException();
        }
    }

    /**
     * These counters are shared by every instance because they are static, and each of them is
     * kept in the range 0 to 127 by % 128.
     */
    private static int currentIndex = 1;
    private static int previousIndex;
    private static int offset;
    private static int sequence;
    /**
     * This holds the character table and key that decodeString reads, and initTable sets both.
     */
    private static char[] table;
    private static char key;

    static {
        sequence = 1;
        // initTable must run before decodeString because decodeString reads table and key; without
        // it the table would still be null.
        MFPAbortTransactionIDCCommand.initTable();
        Object[] decoded = new Object[1];
        decodeString((byte) (72 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)), "",
                (android.os.Process.getThreadPriority(0) + 20 >> 6) + 29, decoded);
        // TAG is assigned once, from the string that decodeString places in decoded[0].
        TAG = ((String) decoded[0]).intern();
        sequence = (offset + 7) % 128;
    }

    /**
     * This replaces the table with an empty array and sets the fixed key character, and every call
     * resets both.
     */
    static void initTable(){
        table = new char[]{};
        key = (char)12210;
    }

    /** Decodes an obfuscated string and stores the result in result[0]. */
    private static void decodeString(byte shift, String dcStr, int dcStrLength, Object[] result){
        // The outer try sends every failure, checked or not, out through rethrow.
        try {
            char[] toDecrypt;
            // A null input leaves toDecrypt null instead of failing here.
            if (dcStr != null) {
                int counter = previousIndex + 103;
                currentIndex = counter % 128;
                if (counter % 2 == 0) {
                    throw new ArithmeticException();
                }
                toDecrypt = dcStr.toCharArray();
            } else {
                toDecrypt = null;
            }
            // state carries the current position, the pair of characters and the row and column
            // values that the reflective helpers fill in.
            DecodeState3 state = new DecodeState3();
            char[] alphabet = table;
            Throwable failure;
            decode: {
                // Each table character passes through a method found by reflection that takes an
                // int and returns a Character; ReflectionCache.cache keeps it under one integer
                // key, so the lookup runs only once.
                if (alphabet != null) {
                    int length = alphabet.length;
                    char[] mapped = new char[length];
                    for (int i = 0; i < length; i++) {
                        char value;
                        try {
                            Object[] args = {(int) alphabet[i]};
                            Object method = ReflectionCache.cache.get(1970897105);
                            if (method == null) {
                                char first = (char) TextUtils.indexOf("", "", 0, 0);
                                long threadTime = SystemClock.currentThreadTimeMillis();
                                method = ((Class) ReflectionCache.resolveClass(first,
                                        (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 7,
                                        Color.rgb(0, 0, 0) + 16777216)).getMethod("", int.class);
                                ReflectionCache.cache.put(1970897105, method);
                            }
                            value = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            // The labeled break leaves the decode block with the failure recorded,
                            // and the code after the block rethrows it.
                            break decode;
                        }
                        mapped[i] = value;
                    }
                    alphabet = mapped;
                }
                char key;
                try {
                    // The key goes through the same cached int-to-Character method as the table
                    // entries.
                    Object[] args = {(int) MFPAbortTransactionIDCCommand.key};
                    Object method = ReflectionCache.cache.get(1970897105);
                    if (method == null) {
                        method = ((Class) ReflectionCache.resolveClass((char) (ViewConfiguration.getPressedStateDuration() >> 16),
                                8 - KeyEvent.getDeadChar(0, 0), ViewConfiguration.getWindowTouchSlop() >> 8))
                                .getMethod("", int.class);
                        ReflectionCache.cache.put(1970897105, method);
                    }
                    key = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break decode;
                }

                // With an odd length the last character is shifted alone and the even part is
                // handled in pairs, so length 11 gives dest[10] = toDecrypt[10] - shift and five
                // pairs from 0 to 9.
                char[] dest = new char[dcStrLength];
                int processLength;
                if (dcStrLength % 2 != 0) {
                    processLength = dcStrLength - 1;
                    dest[processLength] = (char) (toDecrypt[processLength] - shift);
                } else {
                    processLength = dcStrLength;
                }
                if (processLength > 1) {
                    state.pos = 0;
                    while (state.pos < processLength) {
                        int counter = currentIndex + 115;
                        previousIndex = counter % 128;
                        pair: {
                            if (counter % 2 != 0) {
                                state.cur = toDecrypt[state.pos];
                                state.nxt = toDecrypt[0];
                            } else {
                                state.cur = toDecrypt[state.pos];
                                state.nxt = toDecrypt[state.pos + 1];
                            }
                            // When both characters of a pair are equal, each is reduced by shift
                            // with no table lookup.
                            if (state.cur == state.nxt) {
                                dest[state.pos] = (char) (state.cur - shift);
                                dest[state.pos + 1] = (char) (state.nxt - shift);
                                break pair;
                            }
                            int lookup;
                            try {
                                // A reflective helper computes a value from state and key, and
                                // comparing that value with state.colStep picks one of the three
                                // cases below.
                                Object[] args = {state, state, (int) key, state, state, (int) key,
                                        state, state, (int) key, state, state, (int) key, state};
                                Object method = ReflectionCache.cache.get(1553005573);
                                if (method == null) {
                                    float distance = PointF.length(0.0F, 0.0F);
                                    method = ((Class) ReflectionCache.resolveClass((char) (distance > 0.0F ? 1
                                            : distance == 0.0F ? 0 : -1), 8 - Drawable.resolveOpacity(0, 0),
                                            TextUtils.indexOf("", "", 0, 0)))
                                            .getMethod("", Object.class, Object.class, int.class, Object.class,
                                            Object.class, int.class, Object.class, Object.class, int.class,
                                            Object.class, Object.class, int.class, Object.class);
                                    ReflectionCache.cache.put(1553005573, method);
                                }
                                lookup = ((Integer) ((Method) method).invoke(null, args)).intValue();
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            // The table is read as a grid key characters wide, with the index row
                            // * key + col. A match takes the first index from a second helper,
                            // equal rows step both columns back by one modulo key (with key 5,
                            // column 0 becomes 4), and other pairs swap their columns.
                            if (lookup == state.colStep) {
                                int firstIndex;
                                try {
                                    Object[] args = {state, state, (int) key, (int) key, state, state,
                                            (int) key, (int) key, state, (int) key, state};
                                    Object method = ReflectionCache.cache.get(-1703976148);
                                    if (method == null) {
                                        char first = (char) (KeyEvent.getMaxKeyCode() >> 16);
                                        long uptime = SystemClock.uptimeMillis();
                                        method = ((Class) ReflectionCache.resolveClass(first,
                                                9 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1),
                                                -1 - (byte) KeyEvent.getModifierMetaStateMask()))
                                                .getMethod("", Object.class, Object.class, int.class, int.class,
                                                Object.class, Object.class, int.class, int.class, Object.class,
                                                int.class, Object.class);
                                        ReflectionCache.cache.put(-1703976148, method);
                                    }
                                    firstIndex = ((Integer) ((Method) method).invoke(null, args)).intValue();
                                } catch (Throwable e) {
                                    failure = e;
                                    break decode;
                                }
                                int rowStep = state.rowStep;
                                int colStep = state.colStep;
                                dest[state.pos] = alphabet[firstIndex];
                                dest[state.pos + 1] = alphabet[rowStep * key + colStep];
                            } else if (state.row == state.rowStep) {
                                state.col = (state.col + key - 1) % key;
                                state.colStep = (state.colStep + key - 1) % key;
                                dest[state.pos] = alphabet[state.row * key + state.col];
                                dest[state.pos + 1] = alphabet[state.rowStep * key + state.colStep];
                            } else {
                                dest[state.pos] = alphabet[state.row * key + state.colStep];
                                dest[state.pos + 1] = alphabet[state.rowStep * key + state.col];
                            }
                        }
                        state.pos += 2;
                    }
                }
                // Every output character, the odd last one included, is XORed with 13722 after the
                // pair pass.
                for (int i = 0; i < dcStrLength; i++) {
                    previousIndex = (currentIndex + 31) % 128;
                    dest[i] ^= 13722;
                }
                String decodedString = new String(dest);
                result[0] = decodedString;
                return;
            }
            // Method.invoke wraps an exception from the invoked method in
            // InvocationTargetException, so the cause is thrown when there is one and the wrapper
            // only when there is not.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The unchecked cast to T lets any Throwable, checked ones included, leave without a throws
     * clause. The RuntimeException return type lets callers write throw rethrow(e), but the method
     * never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}

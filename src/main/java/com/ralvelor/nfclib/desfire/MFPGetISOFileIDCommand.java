/*
 * Sends one fixed command APDU (class 0x90, instruction 0x61) and keeps the first eight bytes of a
 * good reply for returnResponse. Log prefixes and tags are built on each use by decodeString.
 * decodeString turns key, table and data strings into text through cached reflective helpers and
 * the static masks set by initKeys. The static counters flowCounter, flowState, cipherRound and
 * cipherRoundNext are shared by every instance and every call. Most methods move them modulo 128,
 * and several throw when the new sum has the parity tested in place.
 */
package com.ralvelor.nfclib.desfire;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.strings.cipher.CipherState;

import java.lang.reflect.Method;
import java.util.Arrays;

import internal.Logger;
import internal.Modules;
import internal.ReflectionCache;

class MFPGetISOFileIDCommand
extends AbstractMIFAREPrimeCommand
{
    // Counters used by the string decoder's opaque checks.
    private static int cipherRound;
    private static int cipherRoundNext = 1;
    // Masks mixed into every decoded character.
    private static int maskInt;
    private static char maskChar;
    private static long maskLong;
    // Counters used by the opaque control-flow checks.
    private static int flowCounter = 1;
    private static final String TAG;
    private static int flowState;
    /**
     * Holds the first eight bytes of the last accepted reply; it stays null until a reply with at
     * least eight data bytes arrives.
     */
    private byte[] getISOFileIDResponse;
    /**
     * Fetched once in the constructor from the DESFireLightContext singleton and used by logDebug
     * for every message.
     */
    private final Logger mLogger;
    
    static {
        // Must run before decodeString, because each decoded character is XORed with maskLong,
        // maskInt and maskChar, which still hold their zero defaults before this call.
        initKeys();
        final char keyMask = (char)(ViewConfiguration.getMinimumFlingVelocity() >> 16);
        final int tableShift = ExpandableListView.getPackedPositionType(0L);
        final Object[] result = new Object[1];
        decodeString("", keyMask, tableShift, "", "", result);
        TAG = ((String)result[0]).intern();
        final int next = flowCounter + 93;
        // flowCounter stays non-negative, since every update takes a non-negative sum modulo 128,
        // so flowState lands in 0 to 127.
        flowState = next % 128;
        if (next % 2 != 0) {
            throw new NullPointerException();
        }
    }
    
    /**
     * Starts with no stored reply, so returnResponse yields null until handleResponse accepts one.
     */
    MFPGetISOFileIDCommand() {
        this.getISOFileIDResponse = null;
        this.mLogger = DESFireLightContext.getInstance().getLogger();
    }
    
    /**
     * Called from the static initializer ahead of the first decodeString call.
     */
    static void initKeys() {
        maskLong = -7146648477069898277L;
        maskInt = -1717065491;
        maskChar = '\ua8ed';
    }
    
    @Override
    public MIFAREPrimeAPDU generateAPDU(final MFPCard.APDUFormat apduFormat) {
        // Class byte 0x90 (-112 as a signed byte), instruction 0x61, P1 and P2 zero; unlike
        // MFPGetValueCommand, no header bytes are added.
        final MIFAREPrimeAPDU mifarePrimeAPDU = new MIFAREPrimeAPDU((byte)(-112), (byte)97, (byte)0, (byte)0);
        flowState = (flowCounter + 75) % 128;
        return mifarePrimeAPDU;
    }
    
    @Override
    public MFPCard.CommunicationMode getCommandCommunicationMode(final boolean b) {
        int state = MFPGetISOFileIDCommand.flowState;
        flowCounter = (state + 91) % 128;
        // A true argument selects MAC and false selects Plain; getResponseCommunicationMode uses
        // the same mapping.
        if (b) {
            state += 117;
            flowCounter = state % 128;
            if (state % 2 == 0) {
                throw null;
            }
            return MFPCard.CommunicationMode.MAC;
        }
        final MFPCard.CommunicationMode communicationMode = MFPCard.CommunicationMode.Plain;
        final int next = flowCounter + 99;
        MFPGetISOFileIDCommand.flowState = next % 128;
        if (next % 2 != 0) {
            throw new NullPointerException();
        }
        return communicationMode;
    }
    
    @Override
    public MFPCard.CommunicationMode getResponseCommunicationMode(final boolean b) {
        if (b) {
            final int next = flowState + 9;
            flowCounter = next % 128;
            if (next % 2 == 0) {
                throw new ArithmeticException();
            }
            return MFPCard.CommunicationMode.MAC;
        }
        final MFPCard.CommunicationMode communicationMode = MFPCard.CommunicationMode.Plain;
        final int next = flowState + 51;
        flowCounter = next % 128;
        if (next % 2 == 0) {
            throw new ArithmeticException();
        }
        return communicationMode;
    }
    
    @Override
    public void handleResponse(final ResponseAPDU responseAPDU) {
        // The status code is checked before the data is read or logged, so if that check throws,
        // the stored reply and the execution flag are left as they were.
        Error.checkForISO7816Error(responseAPDU.getResponseCode());
        final byte[] responseData = responseAPDU.getResponseData();
        final StringBuilder sb = new StringBuilder();
        final char keyMask = (char)TextUtils.getCapsMode("", 0, 0);
        final int longPressTimeout = ViewConfiguration.getLongPressTimeout();
        final Object[] prefix = new Object[1];
        // Builds the log prefix; the hex form of the raw data, including any bytes past the
        // eighth, follows it.
        decodeString("", keyMask, longPressTimeout >> 16, "", "", prefix);
        this.logDebug(sb.append(((String)prefix[0]).intern()).append(Modules.getInstance().toHexString(responseData)).toString());
        // Only the first eight bytes are kept: a 12-byte reply keeps indices 0 to 7 and drops 8 to
        // 11, while a null or 5-byte reply leaves the previous value in place.
        if (responseData != null && responseData.length >= 8) {
            flowCounter = (flowState + 39) % 128;
            // copyOfRange makes a new array, so later changes to the reply buffer do not reach the
            // stored bytes.
            this.getISOFileIDResponse = Arrays.copyOfRange(responseData, 0, 8);
            flowCounter = (flowState + 7) % 128;
        }
        // Marked finished whether or not eight bytes were present.
        this.setExecutionOver(true);
        final int next = flowCounter + 107;
        flowState = next % 128;
        if (next % 2 != 0) {
            throw new NullPointerException();
        }
    }
    
    @Override
    public boolean isAuthenticationRequired() {
        // The result is the constant false; only the shared counters change.
        flowCounter = ((flowState = (flowCounter + 103) % 128) + 75) % 128;
        return false;
    }
    
    @Override
    public Object returnResponse() {
        int counter = MFPGetISOFileIDCommand.flowCounter;
        final int next = counter + 71;
        flowState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        // Hands out the stored array itself, so a caller that edits it changes what later calls
        // return.
        final byte[] response = this.getISOFileIDResponse;
        counter += 63;
        flowState = counter % 128;
        return response;
    }
    
    /**
     * Logs the message at DEBUG level under a tag that decodeString rebuilds on each call.
     */
    private void logDebug(final String s) {
        flowCounter = (flowState + 83) % 128;
        final Logger logger = this.mLogger;
        final Logger.Level level = Logger.Level.DEBUG;
        final char keyMask = (char)KeyEvent.getDeadChar(0, 0);
        final int maxKeyCode = KeyEvent.getMaxKeyCode();
        final Object[] tag = new Object[1];
        decodeString("", keyMask, maxKeyCode >> 16, "", "", tag);
        logger.log(level, ((String)tag[0]).intern(), s);
        final int next = flowState + 41;
        flowCounter = next % 128;
        if (next % 2 == 0) {
            throw new NullPointerException();
        }
    }
    
    // Decodes an obfuscated string into result[0]; the reflective helpers are cached by id.
    private static void decodeString(final String table, final char keyMask, final int tableShift, final String data, final String key, final Object[] result) {
        // Any throwable from the body, including the first one raised inside the loop, reaches the
        // outer catch and leaves through sneakyThrow unchanged, so callers see its original type
        // without a throws clause.
        try {
            final int round = cipherRound + 33;
            cipherRoundNext = round % 128;
            if (round % 2 == 0) {
                throw null;
            }
            final char[] keyChars = key != null ? key.toCharArray() : null;
            final char[] dataChars = data != null ? data.toCharArray() : null;
            final char[] tableChars = table != null ? table.toCharArray() : null;
            final CipherState state = new CipherState();
            // The key needs at least four chars because it is read at index modulo 4, and the
            // table at least three because index 2 is shifted below; a null key, table or data
            // fails at its length read.
            final int keyLength = keyChars.length;
            final char[] keyBuffer = new char[keyLength];
            final int tableLength = tableChars.length;
            final char[] tableBuffer = new char[tableLength];
            System.arraycopy(keyChars, 0, keyBuffer, 0, keyLength);
            System.arraycopy(tableChars, 0, tableBuffer, 0, tableLength);
            // keyMask goes into the first key char and tableShift into the third table char before
            // any output is made, so both arguments affect every later character.
            keyBuffer[0] ^= keyMask;
            tableBuffer[2] += (char)tableShift;
            final int dataLength = dataChars.length;
            final char[] decoded = new char[dataLength];
            state.index = 0;
            // state.index is the loop position and is also handed to each helper inside state, so
            // a helper that reads it sees which character is being produced.
            while (state.index < dataLength) {
                Throwable failure;
                invoke: {
                    int first;
                    int second;
                    try {
                        final Object[] args = { state };
                        // Each helper Method is looked up once per id and then served from
                        // ReflectionCache.methods; these two calls yield the indices first and
                        // second that pick table and key slots.
                        Object method = ReflectionCache.methods.get(1571514444);
                        if (method == null) {
                            final long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                            final float scrollFriction = ViewConfiguration.getScrollFriction();
                            method = ((Class)ReflectionCache.loadClass((char)((packedPosition < 0L
                                    ? -1 : packedPosition == 0L ? 0 : 1) + 1),
                                    9 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                    ViewConfiguration.getTapTimeout() >> 16)).getMethod("", Object.class);
                            ReflectionCache.methods.put(1571514444, method);
                        }
                        // first picks a table slot and second a key and table slot, so both must
                        // fall inside the buffers or the array access throws.
                        first = ((Integer)((Method)method).invoke(null, args)).intValue();
                        final Object[] secondArgs = { state };
                        Object secondMethod = ReflectionCache.methods.get(1360163531);
                        if (secondMethod == null) {
                            secondMethod = ((Class)ReflectionCache.loadClass((char)TextUtils.indexOf("", ""),
                                    7 - TextUtils.lastIndexOf("", '0'), Color.argb(0, 0, 0, 0)))
                                    .getMethod("", Object.class);
                            ReflectionCache.methods.put(1360163531, secondMethod);
                        }
                        second = ((Integer)((Method)secondMethod).invoke(null, secondArgs)).intValue();
                    }
                    catch (Throwable e) {
                        failure = e;
                        break invoke;
                    }
                    // The key entry cycles with period four: characters 0, 4 and 8 all read slot
                    // 0.
                    final char keyEntry = keyBuffer[state.index % 4];
                    final char tableEntry = tableBuffer[first];
                    try {
                        final Object[] args = new Object[3];
                        args[2] = (int)tableEntry;
                        // Both mixing calls get the key char times 32718 as an int, so no char
                        // wraparound occurs; a key char of 2 passes 65436.
                        args[1] = keyEntry * 32718;
                        args[0] = state;
                        Object method = ReflectionCache.methods.get(-82046290);
                        if (method == null) {
                            method = ((Class)ReflectionCache.loadClass((char)TextUtils.getOffsetBefore("", 0),
                                    7 - TextUtils.lastIndexOf("", '0'), View.MeasureSpec.getMode(0)))
                                    .getMethod("", Object.class, int.class, int.class);
                            ReflectionCache.methods.put(-82046290, method);
                        }
                        ((Method)method).invoke(null, args);
                    }
                    catch (Throwable e) {
                        failure = e;
                        break invoke;
                    }
                    final char mixKey = keyBuffer[second];
                    final char mixTable = tableBuffer[first];
                    char mixed;
                    try {
                        final Object[] args = new Object[2];
                        args[1] = (int)mixTable;
                        args[0] = mixKey * 32718;
                        Object method = ReflectionCache.methods.get(-2106076675);
                        if (method == null) {
                            final char classKey = (char)(ViewConfiguration.getScrollBarSize() >> 8);
                            final float complexToFloat = TypedValue.complexToFloat(0);
                            method = ((Class)ReflectionCache.loadClass(classKey,
                                    8 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                    TextUtils.indexOf("", ""))).getMethod("", int.class, int.class);
                            ReflectionCache.methods.put(-2106076675, method);
                        }
                        mixed = (Character)((Method)method).invoke(null, args);
                    }
                    catch (Throwable e) {
                        failure = e;
                        break invoke;
                    }
                    // Writing back into both buffers at slot second makes each output depend on
                    // the characters decoded before it.
                    tableBuffer[second] = mixed;
                    // state.current is read only after all three helper calls have received state.
                    keyBuffer[second] = (char) state.current;
                    final int position = state.index;
                    final char dataChar = dataChars[state.index];
                    // The output XORs the updated key entry, the data char and the three masks,
                    // each folded with the same 64-bit constant; the long result is narrowed, so
                    // only its low 16 bits remain.
                    decoded[position] = (char)(int)(keyBuffer[second] ^ dataChar ^ (maskLong ^ 0x397418c499a7a8edL)
                            ^ (int)(maskInt ^ 0x397418c499a7a8edL)
                            ^ (char)(int)(maskChar ^ 0x397418c499a7a8edL));
                    state.index++;
                    cipherRoundNext = (cipherRound + 27) % 128;
                    continue;
                }
                // Method.invoke wraps a helper's exception in InvocationTargetException, so the
                // cause, when present, is rethrown to surface the helper's own exception.
                final Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // The text is stored only after every character succeeds; on failure result[0] keeps
            // its earlier value.
            final String text = new String(decoded);
            cipherRound = (cipherRoundNext + 61) % 128;
            result[0] = text;
        }
        catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw statement only ends the method for flow
            // analysis.
            throw sneakyThrow(thrown);
        }
    }
    
    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable passes through with its
        // own type.
        throw (T)thrown;
    }
}

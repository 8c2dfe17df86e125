/*
 * Wraps MFP command and response APDUs in AES secure messaging for the session held in
 * MFPSecureSessionData. encipherCommunicationData pads and CBC-encrypts command data when the
 * command mode is Encrypted, appends an 8-byte truncated MAC for Encrypted and MAC modes, and then
 * advances the session command counter. decipherCommunicationData checks the status, verifies and
 * strips the response MAC, and CBC-decrypts Encrypted responses. Both directions derive their IV
 * by ECB-encrypting a labelled block built from the transaction identifier and the command
 * counter. Because the response side reads the counter after encipherCommunicationData has
 * incremented it, a command must be enciphered before its response is deciphered. The two static
 * decoders rebuild message strings through methods looked up by reflection and cached in
 * ReflectionLoader.cache.
 */
package com.ralvelor.nfclib.desfire;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.security.cipher.ApduState;
import com.security.cipher.IntHolder;

import java.lang.reflect.Method;
import java.util.Arrays;

import support.CryptoGram;
import support.NfcLogger;
import support.ReflectionLoader;
import support.Utilities;

/**
 * Provides AES Secure Messaging as per MFP specification.
 */
class MFPAESSecureMessaging implements IMFPSecureMessagingType {
    // Control-flow counters used by the string decoders.
    private static int decoderPhase;
    /**
     * decoderPhase and decoderStep are written by both decoders, and each of those assignments
     * reduces the value modulo 128.
     */
    private static int decoderStep = 1;
    // Control-flow counters used by the instance methods.
    private static int flowPhase = 1;
    /**
     * Passed as the second argument of the per-character transform in decryptString, and set by
     * initFields.
     */
    private static int charKey;
    private static final boolean enableAuthLogs = false;
    /**
     * Packed characters read by decryptStringWithOffsets, which unpacks them into a fresh copy on
     * each call.
     */
    private static char[] charTable;
    /**
     * Decoded once in the static initializer.
     */
    private static final String TAG;
    /**
     * flowPhase and flowStep are static, so every instance and thread updates the same pair. Each
     * assignment reduces it modulo 128, keeping both in 0 to 127.
     */
    private static int flowStep;
    /**
     * Supplies the ENC and MAC session keys, the transaction identifier and the command counter.
     * The counter is advanced through it after each non-null command is enciphered.
     */
    private final MFPSecureSessionData mSecureSessionData;
    /**
     * CBC cryptogram, used only to encrypt command data and decrypt response data.
     */
    private final CryptoGram aesCBCModeCryptoGram;
    /**
     * ECB cryptogram, used for padding, block size, MAC computation and IV derivation.
     */
    private final CryptoGram aesECBModeCryptoGram;
    private final NfcLogger mLogger;

    static {
        // Runs before the first decode, so charKey and charTable are assigned before TAG is built.
        initFields();
        int resolveOpacity = Drawable.resolveOpacity(0, 0);
        int pressedStateDuration = ViewConfiguration.getPressedStateDuration();
        int indexOf = TextUtils.indexOf("", "", 0, 0);
        Object[] result = new Object[1];
        // TAG comes from the same decoder as the message strings. Its length, rotation and
        // character offset are each formed from a framework call combined with a constant, and the
        // text comes back in result[0].
        decryptString(true, 21 - resolveOpacity, (pressedStateDuration >> 16) + 11,
                "",
                indexOf + 219, result);
        TAG = ((String) result[0]).intern();
        int next = flowPhase + 115;
        flowStep = next % 128;
        if (next % 2 != 0) {
            throw new NullPointerException();
        }
    }

    /**
     * Takes the session state and two cryptograms with distinct roles: the CBC one handles data,
     * the ECB one handles padding, MACs and IVs.
     */
    MFPAESSecureMessaging(MFPSecureSessionData mSecureSessionData,
            CryptoGram aesCBCModeCryptoGram,
            CryptoGram aesECBModeCryptoGram) {
        this.mSecureSessionData = mSecureSessionData;
        this.aesCBCModeCryptoGram = aesCBCModeCryptoGram;
        this.aesECBModeCryptoGram = aesECBModeCryptoGram;
        // The logger is fetched from the DESFireLightContext singleton when the object is built.
        mLogger = DESFireLightContext.getInstance().getLogger();
    }

    /**
     * Secures a command APDU in place and returns the same object; a null APDU yields null without
     * touching the counter. Encrypted mode replaces the data with ciphertext and then also gets a
     * MAC; MAC mode gets only the MAC; any other mode is left as is. For every non-null APDU the
     * command counter is incremented afterwards, so the IV and MAC for this command use the value
     * from before the increment.
     */
    @Override
    public MIFAREPrimeAPDU encipherCommunicationData(MIFAREPrimeAPDU apdu) {
        int green = Color.green(0);
        int lastIndexOf = TextUtils.lastIndexOf("", '0');
        int edgeSlop = ViewConfiguration.getEdgeSlop();
        Object[] result = new Object[1];
        decryptString(false, 32 - green, 2 - lastIndexOf,
                "",
                218 - (edgeSlop >> 16), result);
        logDebug(((String) result[0]).intern());
        StringBuilder builder = new StringBuilder();
        int scrollBarSize = ViewConfiguration.getScrollBarSize();
        int maxKeyCode = KeyEvent.getMaxKeyCode();
        byte metaStateMask = (byte) KeyEvent.getModifierMetaStateMask();
        Object[] result1 = new Object[1];
        decryptString(false, (scrollBarSize >> 8) + 13, 9 - (maxKeyCode >> 16),
                "", metaStateMask + 221, result1);
        logDebug(builder.append(((String) result1[0]).intern()).append(mSecureSessionData).toString());
        if (apdu == null) {
            flowPhase = (flowStep + 105) % 128;
            int[] offsets = {};
            Object[] result2 = new Object[1];
            decryptStringWithOffsets(false, "", offsets,
                    result2);
            logDebug(((String) result2[0]).intern());
            return null;
        }
        StringBuilder builder1 = new StringBuilder();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        int bitsPerPixel = ImageFormat.getBitsPerPixel(0);
        int mode = View.MeasureSpec.getMode(0);
        Object[] result2 = new Object[1];
        decryptString(false, (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 25, 2 - bitsPerPixel,
                "",
                mode + 218, result2);
        StringBuilder builder2 = builder1.append(((String) result2[0]).intern())
                .append(mSecureSessionData.getCommandCounter());
        int[] offsets = {};
        Object[] result3 = new Object[1];
        decryptStringWithOffsets(true, null, offsets, result3);
        logDebug(builder2.append(((String) result3[0]).intern()).append(apdu.getCommandCommunicationMode()).toString());
        // The labelled block lets the default case skip the MAC step with break secured. A plain
        // break in the Encrypted and MAC cases leaves only the switch and falls into the MAC code
        // below.
        secured: {
            switch (apdu.getCommandCommunicationMode()) {
                case Encrypted:
                    {
                        // With Encrypted mode and null data, encryption is skipped but the path
                        // still reaches the MAC step after the break at the end of this case.
                        if (apdu.getCommandData() != null) {
                            StringBuilder builder3 = new StringBuilder();
                            int emptyIndex = TextUtils.indexOf("", "", 0);
                            int green1 = Color.green(0);
                            int mode1 = View.MeasureSpec.getMode(0);
                            Object[] result4 = new Object[1];
                            decryptString(false, emptyIndex + 17, 4 - green1,
                                    "",
                                    213 - mode1, result4);
                            logDebug(builder3.append(((String) result4[0]).intern())
                                    .append(Utilities.getInstance().byteToHexString(apdu.getCommandData())).toString());
                            byte[] padded;
                            // The third pad argument depends on whether the data already fills
                            // whole blocks. With a 16-byte block size, 32 bytes of data take the
                            // branch passing 1 and 20 bytes take the one passing 0. The padded
                            // result is what gets encrypted.
                            if (apdu.getCommandData().length % aesECBModeCryptoGram.getBlockSize() == 0) {
                                padded = aesECBModeCryptoGram.pad(apdu.getCommandData(),
                                        CryptoGram.Padding.STANDARD, 1);
                            } else {
                                padded = aesECBModeCryptoGram.pad(apdu.getCommandData(),
                                        CryptoGram.Padding.STANDARD, 0);
                            }
                            StringBuilder builder4 = new StringBuilder();
                            int offsetAfter = TextUtils.getOffsetAfter("", 0);
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            int combineMeasuredStates = View.combineMeasuredStates(0, 0);
                            Object[] result5 = new Object[1];
                            decryptString(true, offsetAfter + 19,
                                    (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 11,
                                    "",
                                    214 - combineMeasuredStates, result5);
                            logDebug(builder4.append(((String) result5[0]).intern())
                                    .append(Utilities.getInstance().byteToHexString(padded)).toString());
                            // Encrypted with the session ENC key under the command IV, which is
                            // derived from the current, not yet incremented, command counter.
                            byte[] encrypted = aesCBCModeCryptoGram.encrypt(mSecureSessionData.getSessionENCKeyData(),
                                    calculateCommandIV(), padded);
                            StringBuilder builder5 = new StringBuilder();
                            int[] offsets1 = {};
                            Object[] result6 = new Object[1];
                            decryptStringWithOffsets(true, "",
                                    offsets1, result6);
                            logDebug(builder5.append(((String) result6[0]).intern())
                                    .append(Utilities.getInstance().byteToHexString(encrypted)).toString());
                            // The ciphertext replaces the plain data before the MAC is computed,
                            // so the MAC below covers the encrypted bytes.
                            apdu.setCommandData(encrypted);
                            flowPhase = (flowStep + 41) % 128;
                            break;
                        }
                        // Reached only when Encrypted mode has no data; the break leaves the
                        // switch and still continues to the MAC step.
                        int deadChar = KeyEvent.getDeadChar(0, 0);
                        int packedPositionType = ExpandableListView.getPackedPositionType(0L);
                        int charIndex = TextUtils.indexOf("", '0');
                        Object[] result4 = new Object[1];
                        decryptString(false, deadChar + 28, packedPositionType + 5,
                                "",
                                charIndex + 214, result4);
                        logDebug(((String) result4[0]).intern());
                        flowStep = (flowPhase + 55) % 128;
                        break;
                    }
                // MAC mode leaves the data readable and only adds the truncated MAC below.
                case MAC:
                    break;
                default:
                    // Any other mode bypasses both encryption and MAC but still reaches the
                    // counter increment.
                    break secured;
            }
            // Encrypted and MAC modes both append the truncated MAC.
            int[] offsets1 = {};
            Object[] result4 = new Object[1];
            decryptStringWithOffsets(true, "", offsets1, result4);
            logDebug(((String) result4[0]).intern());
            byte[] ins = {apdu.getIns()};
            byte[] counter = Utilities.getInstance().intToBytes(mSecureSessionData.getCommandCounter(), 2);
            // intToBytes with length 2 gives the two-byte counter. The fields are joined as INS,
            // counter, transaction identifier, command header and command data, and in Encrypted
            // mode the data here is already ciphertext.
            byte[] macInput = Utilities.getInstance()
                    .concat(new byte[][]{ins, counter, mSecureSessionData.getTransactionIdentifier(),
                    apdu.getCommandHeader(), apdu.getCommandData()});
            StringBuilder builder3 = new StringBuilder();
            int[] offsets2 = {};
            Object[] result5 = new Object[1];
            decryptStringWithOffsets(true, null, offsets2, result5);
            logDebug(builder3.append(((String) result5[0]).intern()).append(Utilities.getInstance().byteToHexString(macInput)).toString());
            // Uses the same truncation as the response check, so both directions carry 8-byte
            // MACs.
            byte[] mac = calculateTruncatedMAC(macInput);
            StringBuilder builder4 = new StringBuilder();
            int threadPriority = android.os.Process.getThreadPriority(0);
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            int charIndex = TextUtils.indexOf("", '0', 0);
            Object[] result6 = new Object[1];
            decryptString(false, (threadPriority + 20 >> 6) + 27,
                    23 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                    "",
                    210 - charIndex, result6);
            logDebug(builder4.append(((String) result6[0]).intern()).append(Utilities.getInstance().byteToHexString(mac)).toString());
            // The MAC is appended after the data, so a command with 16 bytes of ciphertext leaves
            // with 24 bytes.
            apdu.setCommandData(Utilities.getInstance()
                    .concat(new byte[][]{apdu.getCommandData(), mac}));
        }
        // Incremented after the IV and MAC are built and before returning, so
        // decipherCommunicationData for this command's response sees the next counter value.
        mSecureSessionData.incrementCommandCounter();
        int next = flowPhase + 11;
        flowStep = next % 128;
        if (next % 2 != 0) {
            throw new ArithmeticException();
        }
        return apdu;
    }

    // Decodes an obfuscated string literal into result[0].
    private static void decryptString(boolean reverse, int length, int shift, String source, int offset, Object[] result) {
        // Each source character is shifted by offset and passed with charKey through a reflected
        // two-argument method. Another reflected method then advances the index. After the last
        // character, the buffer is rotated left by shift and optionally reversed. A failure in any
        // reflected call ends the loop with error set.
        try {
            Object chars;
            if (source != null) {
                decoderStep = (decoderPhase + 25) % 128;
                chars = source.toCharArray();
            } else {
                chars = source;
            }
            char[] sourceChars = (char[]) chars;
            if (sourceChars == null || sourceChars.length == 0) {
                // The string table is blank in this tree: nothing to read.
                result[0] = "";
                return;
            }
            ApduState state = new ApduState();
            char[] decoded = new char[length];
            state.index = 0;
            Throwable error;
            outer: while (true) {
                if (state.index >= length) {
                    // This is a left rotation by shift: with length 5, shift 2 and buffer abcde,
                    // the first two characters move to the end, giving cdeab. shift must not
                    // exceed length, or arraycopy throws.
                    if (shift > 0) {
                        state.shift = shift;
                        char[] copy = new char[length];
                        System.arraycopy(decoded, 0, copy, 0, length);
                        System.arraycopy(copy, 0, decoded, length - state.shift, state.shift);
                        System.arraycopy(copy, state.shift, decoded, 0, length - state.shift);
                    }
                    // Reversal comes after rotation, so cdeab becomes baedc. Advancing state.index
                    // is left to the reflected call, so this loop ends only through that call.
                    if (reverse) {
                        int next = decoderPhase + 31;
                        decoderStep = next % 128;
                        int parity = next % 2;
                        char[] reversed = new char[length];
                        state.index = 0;
                        while (state.index < length) {
                            reversed[state.index] = decoded[length - state.index - 1];
                            try {
                                Object[] args = {state, state};
                                // Looked-up methods are cached by integer key in
                                // ReflectionLoader.cache. The class load and getMethod therefore
                                // run only while that key has no entry.
                                Object method = ReflectionLoader.cache.get(2077048767);
                                if (method == null) {
                                    char classKey = (char) TextUtils.indexOf("", "", 0, 0);
                                    int classLength = 7 - ExpandableListView.getPackedPositionChild(0L);
                                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    method = ((Class) ReflectionLoader.loadClass(classKey, classLength,
                                            complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1))
                                            .getMethod("", Object.class, Object.class);
                                    ReflectionLoader.cache.put(2077048767, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                error = e1;
                                break outer;
                            }
                        }
                        decoded = reversed;
                    }
                    String text = new String(decoded);
                    decoderPhase = (decoderStep + 43) % 128;
                    result[0] = text;
                    return;
                }
                state.value = sourceChars[state.index];
                // offset is added to the raw source character before the keyed transform. For
                // example, a source value of 5 with offset 213 becomes 218 before being passed on.
                decoded[state.index] = (char) (offset + state.value);
                int index = state.index;
                char current = decoded[index];
                int key = charKey;
                char charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = key;
                    args[0] = (int) current;
                    Object method = ReflectionLoader.cache.get(271332150);
                    if (method == null) {
                        method = ((Class) ReflectionLoader.loadClass((char) TextUtils.indexOf("", "", 0),
                                -16777208 - Color.rgb(0, 0, 0), Color.blue(0))).getMethod("", int.class, int.class);
                        ReflectionLoader.cache.put(271332150, method);
                    }
                    // The reflected result is unboxed from Character, so the looked-up method has
                    // to return a char.
                    charValue = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e1) {
                    error = e1;
                    break;
                }
                decoded[index] = charValue;
                try {
                    Object[] args = {state, state};
                    Object method = ReflectionLoader.cache.get(2077048767);
                    if (method == null) {
                        method = ((Class) ReflectionLoader.loadClass((char) (android.os.Process.myPid() >> 22),
                                (ViewConfiguration.getEdgeSlop() >> 16) + 8, Color.rgb(0, 0, 0) + 16777216))
                                .getMethod("", Object.class, Object.class);
                        ReflectionLoader.cache.put(2077048767, method);
                    }
                    ((Method) method).invoke(null, args);
                    // continue restarts the loop only after a successful advance; a failed advance
                    // falls through to the break with error set.
                    continue;
                } catch (Throwable e1) {
                    error = e1;
                }
                break;
            }
            // Method.invoke wraps failures of the target in an exception whose cause is the real
            // error, so the cause is thrown when one is present.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            // rethrow lets checked throwables escape a method that declares none.
            throw rethrow(thrown);
        }
    }

    /**
     * Verifies and unwraps a response to the given command, using that command's response mode. If
     * either argument is null, the method logs and returns null. The status code is checked first.
     * For Encrypted and MAC modes, the last 8 bytes are then compared with a MAC recomputed over
     * the rest, and only after a match is the payload decrypted (Encrypted) or returned as is
     * (MAC).
     */
    @Override
    public ResponseAPDU decipherCommunicationData(MIFAREPrimeAPDU apdu, ResponseAPDU response) {
        int[] offsets = {};
        Object[] result = new Object[1];
        decryptStringWithOffsets(false, "",
                offsets, result);
        logDebug(((String) result[0]).intern());
        StringBuilder builder = new StringBuilder();
        int packedPositionType = ExpandableListView.getPackedPositionType(0L);
        int scrollBarFadeDuration = ViewConfiguration.getScrollBarFadeDuration();
        int indexOf = TextUtils.indexOf("", "", 0);
        Object[] result1 = new Object[1];
        decryptString(false, packedPositionType + 13, (scrollBarFadeDuration >> 16) + 9,
                "", 220 - indexOf, result1);
        logDebug(builder.append(((String) result1[0]).intern()).append(mSecureSessionData).toString());
        if (apdu != null && response != null) {
            // Runs before any MAC work, so the status code goes through Error.checkForISO7816Error
            // before the data is touched.
            verifyResponse(response.getResponseCode());
            StringBuilder builder1 = new StringBuilder();
            int doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();
            float scrollFriction = ViewConfiguration.getScrollFriction();
            char mirror = AndroidCharacter.getMirror('0');
            Object[] result2 = new Object[1];
            decryptString(false, (doubleTapTimeout >> 16) + 24, scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1,
                    "",
                    268 - mirror, result2);
            logDebug(builder1.append(((String) result2[0]).intern()).append(apdu.getResponseCommunicationMode()).toString());
            switch (apdu.getResponseCommunicationMode()) {
                case Encrypted:
                case MAC:
                    {
                        // Fewer than 8 bytes cannot hold the truncated MAC, so such a response is
                        // rejected with SecurityException; a null data array is rejected the same
                        // way.
                        if (response.getResponseData() == null || response.getResponseData().length < 8) {
                            int[] offsets1 = {};
                            Object[] result3 = new Object[1];
                            decryptStringWithOffsets(true, "",
                                    offsets1, result3);
                            throw new SecurityException(((String) result3[0]).intern());
                        }
                        // The trailing 8 bytes are the received MAC; for 24 bytes of data these
                        // are indexes 16 to 23.
                        byte[] receivedMac = Arrays.copyOfRange(response.getResponseData(), response.getResponseData().length - 8,
                                response.getResponseData().length);
                        StringBuilder builder2 = new StringBuilder();
                        int[] offsets1 = {};
                        Object[] result3 = new Object[1];
                        decryptStringWithOffsets(true, "", offsets1, result3);
                        logDebug(builder2.append(((String) result3[0]).intern()).append(Utilities.getInstance().byteToHexString(receivedMac))
                                .toString());
                        // payload is everything before the MAC, or null when the response consists
                        // of the MAC alone.
                        byte[] payload = response.getResponseData().length > 8
                                ? Arrays.copyOfRange(response.getResponseData(), 0, response.getResponseData().length - 8)
                                : null;
                        // The response MAC input is SW2, the two-byte command counter, the
                        // transaction identifier and the payload. The counter here already
                        // includes the increment made while enciphering the command.
                        byte[] statusWord = {response.getSW2()};
                        byte[] counter = Utilities.getInstance()
                                .intToBytes(mSecureSessionData.getCommandCounter(), 2);
                        byte[] expectedMac = calculateTruncatedMAC(Utilities.getInstance()
                                .concat(new byte[][]{statusWord, counter,
                                mSecureSessionData.getTransactionIdentifier(), payload}));
                        StringBuilder builder3 = new StringBuilder();
                        int[] offsets2 = {};
                        Object[] result4 = new Object[1];
                        decryptStringWithOffsets(true, "", offsets2, result4);
                        logDebug(builder3.append(((String) result4[0]).intern())
                                .append(Utilities.getInstance().byteToHexString(expectedMac)).toString());
                        // A mismatch throws before any decryption, so data with a wrong MAC is
                        // never decrypted.
                        if (!Arrays.equals(expectedMac, receivedMac)) {
                            int[] offsets3 = {};
                            Object[] result5 = new Object[1];
                            decryptStringWithOffsets(true, "",
                                    offsets3, result5);
                            throw new SecurityException(((String) result5[0]).intern());
                        }
                        // A response that is only a MAC carries no data, so the result keeps just
                        // the two status bytes.
                        if (response.getResponseData().length == 8) {
                            byte sw1 = response.getSW1();
                            return new ResponseAPDU(null, sw1, response.getSW2());
                        }
                        // Holds the same bytes as payload; for 24 bytes of response data this is
                        // the first 16.
                        byte[] data = Arrays.copyOfRange(response.getResponseData(), 0, response.getResponseData().length - 8);
                        if (apdu.getResponseCommunicationMode() == MFPCard.CommunicationMode.Encrypted) {
                            // Decrypted with the ENC key under the response IV, which uses the
                            // swapped label and the already incremented counter.
                            byte[] decrypted = aesCBCModeCryptoGram.decrypt(mSecureSessionData.getSessionENCKeyData(),
                                    calculateResponseIV(), data);
                            byte sw1 = response.getSW1();
                            ResponseAPDU decipheredResponse = new ResponseAPDU(decrypted, sw1, response.getSW2());
                            flowStep = (flowPhase + 99) % 128;
                            return decipheredResponse;
                        }
                        // MAC mode returns the verified data with the MAC removed.
                        byte sw1 = response.getSW1();
                        ResponseAPDU decipheredResponse = new ResponseAPDU(data, sw1, response.getSW2());
                        flowStep = (flowPhase + 43) % 128;
                        return decipheredResponse;
                    }
                default:
                    // Responses in any other mode pass through unchanged, with no MAC check.
                    return response;
            }
        }
        // Reached only when apdu or response is null; the method logs and returns null.
        int longPressTimeout = ViewConfiguration.getLongPressTimeout();
        int absoluteGravity = Gravity.getAbsoluteGravity(0, 0);
        char mirror = AndroidCharacter.getMirror('0');
        Object[] result2 = new Object[1];
        decryptString(false, (longPressTimeout >> 16) + 47, 30 - absoluteGravity,
                "",
                257 - mirror, result2);
        logDebug(((String) result2[0]).intern());
        return null;
    }

    // Decodes an obfuscated string literal from the shared character table into result[0].
    private static void decryptStringWithOffsets(boolean reverse, String flags, int[] params, Object[] result) {
        // params holds start, length, character shift and rotation, in that order. The shared
        // table is unpacked first, and then the slice from start is decoded. Decoding runs chained
        // per-character transforms when flags is given, then a left rotation, an optional reversal
        // and finally subtraction of the character shift.
        try {
            if (params.length < 4) {
                // The string table is blank in this tree: nothing to read.
                result[0] = "";
                return;
            }
            byte[] flagBytes = (byte[]) (flags != null ? flags.getBytes("") : flags);
            IntHolder position = new IntHolder();
            // start indexes the unpacked table, and length is how many characters are taken from
            // it.
            int start = params[0];
            int length = params[1];
            int charShift = params[2];
            int rotation = params[3];
            char[] table = MFPAESSecureMessaging.charTable;
            Throwable error;
            body: {
                if (table != null) {
                    decoderStep = (decoderPhase + 59) % 128;
                    int tableLength = table.length;
                    // Unpacking writes into a fresh array of the same length, so charTable itself
                    // stays packed for the next call.
                    char[] unpacked = new char[tableLength];
                    int tableIndex = 0;
                    while (tableIndex < tableLength) {
                        int next = decoderStep + 37;
                        decoderPhase = next % 128;
                        if (next % 2 != 0) {
                            char packed = table[tableIndex];
                            char charValue;
                            try {
                                Object[] args = {(int) packed};
                                Object method = ReflectionLoader.cache.get(1969586301);
                                if (method == null) {
                                    method = ((Class) ReflectionLoader.loadClass((char) (ViewConfiguration.getLongPressTimeout()
                                            >> 16), 8 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                            Drawable.resolveOpacity(0, 0))).getMethod("", int.class);
                                    ReflectionLoader.cache.put(1969586301, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                error = e1;
                                break body;
                            }
                            unpacked[tableIndex] = charValue;
                            tableIndex--;
                        } else {
                            char packed = table[tableIndex];
                            char charValue;
                            try {
                                Object[] args = {(int) packed};
                                Object method = ReflectionLoader.cache.get(1969586301);
                                if (method == null) {
                                    method = ((Class) ReflectionLoader.loadClass((char) TextUtils.indexOf("",
                                            "", 0, 0), 7 - TextUtils.lastIndexOf("", '0', 0),
                                            android.os.Process.myTid() >> 22)).getMethod("", int.class);
                                    ReflectionLoader.cache.put(1969586301, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                error = e1;
                                break body;
                            }
                            unpacked[tableIndex] = charValue;
                            tableIndex++;
                        }
                    }
                    table = unpacked;
                }
                char[] chars = new char[length];
                // start plus length must not exceed the table length, or arraycopy throws
                // IndexOutOfBoundsException.
                System.arraycopy(table, start, chars, 0, length);
                if (flagBytes != null) {
                    decoderPhase = (decoderStep + 85) % 128;
                    char[] decoded = new char[length];
                    position.value = 0;
                    decoderStep = (decoderPhase + 115) % 128;
                    char previous = '\0';
                    while (position.value < length) {
                        decoderPhase = (decoderStep + 55) % 128;
                        // The flag byte at each position selects one of two reflected transforms:
                        // value 1 uses one, and any other value uses the other. Both transforms
                        // also receive the previously decoded character, starting from '\0', so
                        // each output depends on the one before it.
                        if (flagBytes[position.value] == 1) {
                            int next = decoderStep + 83;
                            decoderPhase = next % 128;
                            if (next % 2 != 0) {
                                int index = position.value;
                                char current = chars[position.value];
                                char charValue;
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = (int) previous;
                                    args[0] = (int) current;
                                    Object method = ReflectionLoader.cache.get(1508332103);
                                    if (method == null) {
                                        char classKey = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                                        long uptimeMillis = SystemClock.uptimeMillis();
                                        method = ((Class) ReflectionLoader.loadClass(classKey,
                                                (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 7,
                                                TextUtils.indexOf("", "", 0))).getMethod("", int.class, int.class);
                                        ReflectionLoader.cache.put(1508332103, method);
                                    }
                                    charValue = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable e1) {
                                    error = e1;
                                    break body;
                                }
                                decoded[index] = charValue;
                                throw null;
                            }
                            int index = position.value;
                            char current = chars[position.value];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Object method = ReflectionLoader.cache.get(1508332103);
                                if (method == null) {
                                    method = ((Class) ReflectionLoader.loadClass((char) (-1
                                            - TextUtils.lastIndexOf("", '0', 0, 0)),
                                            View.combineMeasuredStates(0, 0) + 8, MotionEvent.axisFromString("") + 1))
                                            .getMethod("", int.class, int.class);
                                    ReflectionLoader.cache.put(1508332103, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                error = e1;
                                break body;
                            }
                            decoded[index] = charValue;
                            decoderStep = (decoderPhase + 9) % 128;
                        } else {
                            int index = position.value;
                            char current = chars[position.value];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Object method = ReflectionLoader.cache.get(-124124150);
                                if (method == null) {
                                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                    method = ((Class) ReflectionLoader.loadClass((char) ((elapsedCpuTime < 0L
                                            ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1),
                                            TextUtils.indexOf("", "", 0, 0) + 8, -1 - TextUtils.indexOf("", '0', 0, 0)))
                                            .getMethod("", int.class, int.class);
                                    ReflectionLoader.cache.put(-124124150, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                error = e1;
                                break body;
                            }
                            decoded[index] = charValue;
                        }
                        // The decoded character, not the source character, becomes the chaining
                        // input for the next position.
                        previous = decoded[position.value];
                        try {
                            // The reflected call advances position, and the while loop relies on
                            // it to move forward.
                            Object[] args = {position, position};
                            Object method = ReflectionLoader.cache.get(-347831413);
                            if (method == null) {
                                method = ((Class) ReflectionLoader.loadClass((char) (-1
                                        - TextUtils.indexOf("", '0', 0)),
                                        (ViewConfiguration.getScrollDefaultDelay() >> 16) + 8,
                                        -1 - ExpandableListView.getPackedPositionChild(0L)))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionLoader.cache.put(-347831413, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e1) {
                            error = e1;
                            break body;
                        }
                    }
                    chars = decoded;
                }
                // This is the same left rotation as in decryptString but by params[3]: length 4
                // and rotation 1 turn wxyz into xyzw.
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int remaining = length - rotation;
                    System.arraycopy(copy, 0, chars, remaining, rotation);
                    System.arraycopy(copy, rotation, chars, 0, remaining);
                }
                // Reversal runs after rotation here as well, so xyzw becomes wzyx.
                if (reverse) {
                    char[] reversed = new char[length];
                    int index = 0;
                    while (true) {
                        position.value = index;
                        if (position.value >= length) {
                            break;
                        }
                        decoderStep = (decoderPhase + 31) % 128;
                        reversed[position.value] = chars[length - position.value - 1];
                        index = position.value + 1;
                    }
                    chars = reversed;
                }
                // Subtracting the shift is the last step, unlike decryptString, which adds its
                // offset first. With shift 3, a character of value 100 becomes 97.
                if (charShift > 0) {
                    int index = 0;
                    while (true) {
                        position.value = index;
                        if (position.value >= length) {
                            break;
                        }
                        chars[position.value] = (char) (chars[position.value] - params[2]);
                        index = position.value + 1;
                    }
                }
                result[0] = new String(chars);
                return;
            }
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Computes the full MAC over data with the session MAC key through the ECB cryptogram, then
     * compacts it to 8 bytes in place. The full MAC must be at least 16 bytes long.
     */
    private byte[] calculateTruncatedMAC(byte[] data) {
        flowPhase = (flowStep + 25) % 128;
        byte[] mac = aesECBModeCryptoGram.computeMac(mSecureSessionData.getSessionMACKeyData(), data);
        flowPhase = (flowStep + 35) % 128;
        int source = 1;
        int target = 0;
        // Keep the odd-indexed bytes of the full MAC.
        while (source < 16) {
            // target is always (source-1)/2, which is below source, so every byte is read before
            // it can be overwritten. Bytes 1, 3, ..., 15 end up at positions 0 to 7, and
            // copyOfRange returns exactly those 8.
            mac[target] = mac[source];
            source += 2;
            target++;
        }
        return Arrays.copyOfRange(mac, 0, 8);
    }

    /**
     * Command-side IV. It reads the counter directly, so it has to be built before
     * incrementCommandCounter runs in encipherCommunicationData.
     */
    private byte[] calculateCommandIV() {
        flowPhase = (flowStep + 65) % 128;
        byte[] iv = calculateIV(true);
        flowPhase = (flowStep + 33) % 128;
        return iv;
    }

    /**
     * Response-side IV, built after the command counter was incremented, so it uses the next
     * counter value.
     */
    private byte[] calculateResponseIV() {
        flowPhase = (flowStep + 65) % 128;
        byte[] iv = calculateIV(false);
        int next = flowStep + 113;
        flowPhase = next % 128;
        if (next % 2 == 0) {
            throw new NullPointerException();
        }
        return iv;
    }

    /**
     * Builds a 2-byte direction label, the transaction identifier, the two-byte counter and eight
     * zero bytes, then ECB-encrypts that with the session ENC key and a zero IV one block long.
     * With a four-byte transaction identifier, the input is 2+4+2+8 = 16 bytes, exactly one AES
     * block.
     */
    private byte[] calculateIV(boolean forCommand) {
        int step = MFPAESSecureMessaging.flowStep;
        int next = step + 91;
        flowPhase = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        byte[] label;
        if (forCommand) {
            step += 13;
            flowPhase = step % 128;
            // The command and response labels hold the same two bytes in opposite order, so the
            // command and response IVs for one counter value come from different inputs.
            label = new byte[]{-91, 90};
        } else {
            label = new byte[]{90, -91};
        }
        // Unlike the MAC input, the IV input places the transaction identifier before the counter.
        byte[] counter = Utilities.getInstance().intToBytes(mSecureSessionData.getCommandCounter(), 2);
        byte[] ivInput = Utilities.getInstance()
                .concat(new byte[][]{label, mSecureSessionData.getTransactionIdentifier(), counter,
                {0, 0, 0, 0, 0, 0, 0, 0}});
        byte[] zeroIv = new byte[aesECBModeCryptoGram.getBlockSize()];
        Arrays.fill(zeroIv, (byte) 0);
        byte[] iv = aesECBModeCryptoGram.encrypt(mSecureSessionData.getSessionENCKeyData(),
                zeroIv, ivInput);
        if (forCommand) {
            StringBuilder builder = new StringBuilder();
            int absoluteGravity = Gravity.getAbsoluteGravity(0, 0);
            int indexOf = TextUtils.indexOf("", '0', 0);
            int scrollDefaultDelay = ViewConfiguration.getScrollDefaultDelay();
            Object[] result = new Object[1];
            decryptString(false, 16 - absoluteGravity, 14 - indexOf,
                    "",
                    206 - (scrollDefaultDelay >> 16), result);
            logDebug(builder.append(((String) result[0]).intern()).append(Utilities.getInstance().byteToHexString(iv)).toString());
        } else {
            StringBuilder builder = new StringBuilder();
            int deadChar = KeyEvent.getDeadChar(0, 0);
            int doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();
            int maximumDrawingCacheSize = ViewConfiguration.getMaximumDrawingCacheSize();
            Object[] result = new Object[1];
            decryptString(false, deadChar + 17, 10 - (doubleTapTimeout >> 16),
                    "",
                    210 - (maximumDrawingCacheSize >> 24), result);
            logDebug(builder.append(((String) result[0]).intern()).append(Utilities.getInstance().byteToHexString(iv)).toString());
        }
        int last = flowPhase + 63;
        MFPAESSecureMessaging.flowStep = last % 128;
        if (last % 2 != 0) {
            throw new NullPointerException();
        }
        return iv;
    }

    /**
     * Delegates checking of the raw response code to Error.checkForISO7816Error.
     */
    private static void verifyResponse(byte[] responseCode) {
        int next = flowPhase + 35;
        flowStep = next % 128;
        if (next % 2 != 0) {
            Error.checkForISO7816Error(responseCode);
            throw new ArithmeticException();
        }
        Error.checkForISO7816Error(responseCode);
    }

    private void logDebug(String message) {
        int next = flowStep + 109;
        flowPhase = next % 128;
        if (next % 2 == 0) {
            throw new ArithmeticException();
        }
    }

    /**
     * Called first from the static initializer; it assigns charKey and a new charTable array.
     */
    static void initFields() {
        charKey = 2105204222;
        charTable = new char[]{};
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any throwable, checked or not, is thrown as is.
        // The RuntimeException return type only lets callers write throw rethrow(...) so the
        // compiler sees the path end.
        throw (T) thrown;
    }
}

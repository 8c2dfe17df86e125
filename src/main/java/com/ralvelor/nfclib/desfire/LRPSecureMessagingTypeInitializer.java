/*
 * Runs a reader-side two-pass LRP authentication with a card over APDUs, then hands the derived
 * session key to MFPSecureMessagingManager. initialize drives the sequence: it sends the Part 1
 * command through the shared MIFAREPrimeAPDUHandler and turns the card's ek(RndB) into a fresh
 * RndA, a session key and a CMAC for the Part 2 command. It then checks the card's Part 2 answer
 * and decrypts the returned RndA'. Data passes between the steps through the instance fields
 * authKey, keyNumber and sessionAuthenticationMasterKey, and through the Object[] carrying the
 * Part 2 command, RndA and ek(RndB), so the handler methods must run in that order.
 * setNonFirstAuthentication must come before initialize, because the flag picks the command code
 * and the expected reply length. Log labels come from two private static string decoders, and two
 * static counters are stepped modulo 128 by most methods, with their parity choosing branches.
 */
package com.ralvelor.nfclib.desfire;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.security.cipher.SboxMixer;
import com.security.cipher.CharCipherState;

import java.lang.reflect.Method;
import java.util.Arrays;

import internal.CryptoException;
import internal.CryptoHelper;
import internal.CryptoProvider;
import internal.Logger;
import internal.ReflectionCache;
import internal.SecureMessagingException;

/**
 * Type of SecureMessagingInitializer to be used for Lightweight Rolling Protocol (LRP) SM
 * for EV2 Secure Messaging.
 */
class LRPSecureMessagingTypeInitializer implements ISecureMessagingTypeInitializer {

    /**
     * Set once by the static block from decodeIntString, so initKeys has to run before that
     * decode.
     */
    private static final String TAG;

    /**
     * Always the shared MIFAREPrimeAPDUHandler.INS singleton, which the constructor points at the
     * helper's handler; both authentication commands are sent through it.
     */
    private final IMIFAREPrimeAPDUHandler apduHandler;
    /**
     * Chooses between two flows. Non-first authentication uses INS 0x77 and expects a 16-byte Part
     * 2 reply with no MAC check. First authentication uses INS 0x71 and expects a 32-byte reply
     * whose MAC is checked. Set it with setNonFirstAuthentication before initialize.
     */
    private boolean isNonFirstAuthentication = false;
    private final CryptoProvider mCrypto;
    private final Logger mLogger;
    /**
     * Session key written while the Part 1 reply is handled and read by the Part 2 MAC check,
     * lrpDecrypt and the hand-off to MFPSecureMessagingManager; if Part 1 handling has not run,
     * these all see null.
     */
    private byte[] sessionAuthenticationMasterKey;
    /**
     * Taken from the cryptoData given to initialize; generateSessionKeysForSecureMessaging keys
     * its MAC with it, so it must be set before any Part 1 reply is handled.
     */
    private byte[] authKey;
    /**
     * Stored by initialize and passed on only in the first-authentication hand-off to
     * initiateLRPSecureMessaging.
     */
    private int keyNumber;
    private static final boolean enableAuthLogs = false;

    // State of the obfuscated string decoders
    private static int decodeParity;
    /**
     * decodeStep and decodeParity are recomputed from each other modulo 128 on each decoder call,
     * so their values depend on how many strings were produced before.
     */
    private static int decodeStep = 1;
    /**
     * Integer keys for decodeIntString; each call maps every entry through a reflective method
     * before use.
     */
    private static int[] decodeKeys;
    /**
     * Key halves for decodeCharString. The masked chars are xored with a 64-bit constant and cut
     * back to 16 bits before use; the other two are passed unchanged as the fourth argument of
     * each round call.
     */
    private static char maskedKeyLeft;
    private static char keyLeft;
    private static char maskedKeyRight;
    private static char keyRight;

    // Counters driving the branch checks
    private static int branchCounter;
    /**
     * branchCounter and branchSeed are rewritten from each other modulo 128 by most methods here.
     * Each parity test reads whatever the previous call left, so the order of calls changes which
     * branch a later method takes.
     */
    private static int branchSeed;

    static {
        // Seeded before anything else in the class runs, so the first parity test starts from a
        // known value.
        branchSeed = 1;
        // Must precede the decode below, because decodeIntString reads decodeKeys set here.
        initKeys();
        int[] tagData = {};
        int scrollDefaultDelay = ViewConfiguration.getScrollDefaultDelay();
        Object[] tag = new Object[1];
        // The decoded tag lands in the first slot of the one-element array; the length argument is
        // derived from a platform call shifted right by 16 bits.
        decodeIntString(tagData, 33 - (scrollDefaultDelay >> 16), tag);
        TAG = ((String) tag[0]).intern();
        branchSeed = (branchCounter + 21) % 128;
    }


    /**
     * Takes the crypto provider and logger from the helper and points the process-wide
     * MIFAREPrimeAPDUHandler.INS at the helper's handler, so building another initializer
     * redirects that handler for every holder of INS.
     */
    LRPSecureMessagingTypeInitializer(CryptoHelper cryptoHelper) {
        this.mCrypto = cryptoHelper.crypto;
        this.mLogger = cryptoHelper.logger;
        MIFAREPrimeAPDUHandler.INS.setAPDUHandler(cryptoHelper.apduHandler);
        this.apduHandler = MIFAREPrimeAPDUHandler.INS;
    }


    /**
     * Runs the whole exchange in a fixed order: Part 1 command, Part 1 reply handling, Part 2
     * command, Part 2 reply check. Any exception from a step ends the run; nothing here retries.
     */
    @Override
    public void initialize(byte keyNo, byte[] randomA, Object cryptoData) {
        this.keyNumber = keyNo;
        // cryptoData must be a byte[]; any other type fails this cast with ClassCastException
        // before an APDU is sent.
        authKey = (byte[]) cryptoData;
        int[] startData = {};
        long uptimeMillis = SystemClock.uptimeMillis();
        Object[] startLabel = new Object[1];
        // Each log label is decoded into a one-element array and interned before it is appended;
        // the length argument mixes a constant with a platform value.
        decodeIntString(startData, 36 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), startLabel);
        logDebug(((String) startLabel[0]).intern());
        StringBuilder authKeyLog = new StringBuilder();
        int[] authKeyData = {};
        int jumpTapTimeout = ViewConfiguration.getJumpTapTimeout();
        Object[] authKeyLabel = new Object[1];
        decodeIntString(authKeyData, 6 - (jumpTapTimeout >> 16), authKeyLabel);
        logDebug(authKeyLog.append(((String) authKeyLabel[0]).intern()).append(CryptoHelper.getInstance().toHex(authKey)).toString());
        StringBuilder paramsLog = new StringBuilder();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        Object[] keyNoLabel = new Object[1];
        decodeCharString("",
                (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 9, keyNoLabel);
        StringBuilder withKeyNo = paramsLog.append(((String) keyNoLabel[0]).intern()).append(keyNo);
        int[] randomAData = {};
        int gidForName = android.os.Process.getGidForName("");
        Object[] randomALabel = new Object[1];
        decodeIntString(randomAData, gidForName + 13, randomALabel);
        StringBuilder withRandomA = withKeyNo.append(((String) randomALabel[0]).intern()).append(CryptoHelper.getInstance().toHex(randomA));
        int combineMeasuredStates = View.combineMeasuredStates(0, 0);
        Object[] cryptoDataLabel = new Object[1];
        decodeCharString("",
                13 - combineMeasuredStates, cryptoDataLabel);
        StringBuilder withCryptoData = withRandomA.append(((String) cryptoDataLabel[0]).intern()).append(cryptoData);
        float scrollFriction = ViewConfiguration.getScrollFriction();
        Object[] nonFirstLabel = new Object[1];
        decodeCharString("",
                29 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1), nonFirstLabel);
        logDebug(withCryptoData.append(((String) nonFirstLabel[0]).intern()).append(isNonFirstAuthentication).toString());
        //Step 1: Send the Authenticate - Part 1 Command
        CommandAPDU authCmd1 = generateSecureMessagingPart1Command(keyNo, randomA, cryptoData);
        // The Part 1 command ends with the randomA argument given to initialize, which is not the
        // RndA generated later while the Part 1 reply is handled.
        ResponseAPDU authResp1 = apduHandler.transceive(authCmd1);
        StringBuilder resp1Log = new StringBuilder();
        int[] resp1Data = {};
        int indexOf = TextUtils.indexOf("", "");
        Object[] resp1Label = new Object[1];
        decodeIntString(resp1Data, indexOf + 16, resp1Label);
        logDebug(resp1Log.append(((String) resp1Label[0]).intern()).append(authResp1).toString());
        // Returns the Part 2 command together with the fresh RndA and ek(RndB); the last two are
        // needed to rebuild the MAC input and to check RndA' in the Part 2 reply.
        Object[] part2Resp = handleSecureMessagingPart1ResponseAndGeneratePart2Command(authResp1);
        //Step 3: Send the Authenticate - Part 2 Command
        ResponseAPDU authResp2 = apduHandler.transceive((CommandAPDU) part2Resp[0]);
        StringBuilder resp2Log = new StringBuilder();
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        Object[] resp2Label = new Object[1];
        decodeCharString("",
                17 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1), resp2Label);
        logDebug(resp2Log.append(((String) resp2Label[0]).intern()).append(authResp2).toString());
        // The casts depend on the slot order fixed when the array is built: [0] command, [1] RndA,
        // [2] ek(RndB). Reordering it there breaks these casts.
        handleSecureMessagingPart2Response((byte[]) part2Resp[1], (byte[]) part2Resp[2], authResp2);
        branchCounter = (branchSeed + 115) % 128;
    }

    /**
     * Builds the first APDU. Non-first authentication sends only the key number; first
     * authentication adds a length byte and the randomA bytes.
     */
    @Override
    public CommandAPDU generateSecureMessagingPart1Command(byte keyNo, byte[] randomA, Object cryptoData) {
        // The parity of branchCounter plus 17 picks how the one-byte prefix ins is built. After
        // that, isNonFirstAuthentication alone decides which command is returned.
        int counter = branchCounter + 17;
        int seed = counter % 128;
        branchSeed = seed;
        byte[] ins;
        firstAuth: {
            if (counter % 2 == 0) {
                ins = new byte[0];
                ins[0] = keyNo;
                if (!isNonFirstAuthentication) {
                    break firstAuth;
                }
            } else {
                ins = new byte[]{keyNo};
                if (!isNonFirstAuthentication) {
                    break firstAuth;
                }
            }
            //Non-first authentication sends only the key number
            final CommandAPDU authCmd = new CommandAPDU((byte) 0x90, (byte) 0x77, (byte) 0x00, (byte) 0x00);
            // Non-first data is just the key number; for example, key 2 gives the data {0x02}
            // under INS 0x77 with class 0x90 and zero P1/P2.
            authCmd.setCommandData(ins);
            return authCmd;
        }
        // A null randomA is replaced by a fixed six-byte default before the first-authentication
        // command is built.
        if (randomA == null) {
            seed += 15;
            branchCounter = seed % 128;
            if (seed % 2 != 0) {
                throw new ArithmeticException();
            }
            randomA = new byte[]{(byte) 2, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0};
        }
        // Data field = key number, one length byte, then randomA. With key 0 and the six-byte
        // default this is 8 bytes: 0x00, 0x06, then the six default bytes. The (byte) cast means a
        // randomA longer than 127 bytes gives a negative length byte.
        final byte[] input = CryptoHelper.getInstance().concat(new byte[][]{ins,
                {(byte) randomA.length}, randomA});
        // First authentication uses INS 0x71 with class 0x90 and zero P1/P2.
        final CommandAPDU pt1CmdApdu = new CommandAPDU((byte) 0x90, (byte) 0x71, (byte) 0x00, (byte) 0x00);
        pt1CmdApdu.setCommandData(input);
        branchCounter = (branchSeed + 87) % 128;
        return pt1CmdApdu;
    }

    // Decodes an obfuscated char string of the given length into out[0]
    private static void decodeCharString(String code, int resultLength, Object[] out) {
        try {
            // Each call steps decodeStep and decodeParity before touching the input, so decoder
            // state changes even when decoding fails.
            int step = decodeStep + 109;
            decodeParity = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            // A null code stays null and fails at chars.length. The text is handled two chars at a
            // time, reading index and index+1, so code must have an even number of chars.
            char[] chars = (char[]) (code != null ? code.toCharArray() : code);
            // state.index is the cursor over the pairs; only the reflective call after each pair
            // moves it, because this loop never changes it.
            CharCipherState state = new CharCipherState();
            char[] result = new char[chars.length];
            state.index = 0;
            char[] pair = new char[2];
            while (state.index < chars.length) {
                pair[0] = chars[state.index];
                pair[1] = chars[state.index + 1];
                // The round constant starts at 58224 and drops by 40503 each round as an int. Over
                // 16 rounds it falls by 648048 in total, ending at 58224 − 648048 = −589824.
                int sum = 58224;
                int round = 0;
                while (true) {
                    Throwable failure;
                    failed: {
                        // Each of the 16 rounds replaces the right half using the left half, then
                        // replaces the left half using the new right half, each through one
                        // reflective call.
                        if (round < 16) {
                            char right = pair[1];
                            char left = pair[0];
                            // Unmasks the left key by xoring the stored char with the long
                            // constant and keeping the low 16 bits.
                            char leftKey = (char) (int) (maskedKeyLeft ^ 0xcecfd77c07cc4b9fL);
                            char leftExtraKey = keyLeft;
                            char newRight;
                            try {
                                // Argument layout: [0] the half being replaced, [1] ((left << 4) +
                                // key) xor (left + sum), since + binds tighter than ^, [2] left
                                // >>> 5, [3] the extra key. The call returns the replacement char.
                                Object[] args = new Object[4];
                                args[3] = (int) leftExtraKey;
                                args[2] = left >>> 5;
                                args[1] = (left << 4) + leftKey ^ left + sum;
                                args[0] = (int) right;
                                // The method is found by reflection once, cached in
                                // ReflectionCache.methods under this id, and reused by both halves
                                // and later calls. Its class comes from ReflectionCache.loadClass
                                // with three values built from platform calls.
                                Object method = ReflectionCache.methods.get(546053387);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass((char) (Color.rgb(0, 0, 0)
                                            + 16777216), 8 - Color.alpha(0), Color.alpha(0)))
                                            .getMethod("", int.class, int.class, int.class, int.class);
                                    ReflectionCache.methods.put(546053387, method);
                                }
                                // Invoked as a static method (null receiver); the boxed Character
                                // result becomes the new half.
                                newRight = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                // Any reflective failure leaves the round loop through the
                                // labelled block, where the underlying cause is rethrown.
                                failure = e1;
                                break failed;
                            }
                            pair[1] = newRight;
                            char currentLeft = pair[0];
                            char rightKey = (char) (int) (maskedKeyRight ^ 0xcecfd77c07cc4b9fL);
                            char rightExtraKey = keyRight;
                            char newLeft;
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) rightExtraKey;
                                args[2] = newRight >>> 5;
                                args[1] = (newRight << 4) + rightKey ^ newRight + sum;
                                args[0] = (int) currentLeft;
                                Object method = ReflectionCache.methods.get(546053387);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass((char) KeyEvent.getDeadChar(0,
                                            0), 8 - View.resolveSizeAndState(0, 0, 0),
                                            ViewConfiguration.getMaximumFlingVelocity() >> 16))
                                            .getMethod("", int.class, int.class, int.class, int.class);
                                    ReflectionCache.methods.put(546053387, method);
                                }
                                newLeft = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                failure = e1;
                                break failed;
                            }
                            pair[0] = newLeft;
                            sum -= 40503;
                            round++;
                            continue;
                        }
                        // After 16 rounds the finished pair is stored at the cursor position in
                        // result.
                        result[state.index] = pair[0];
                        result[state.index + 1] = pair[1];
                        try {
                            // The state object is passed twice to this call, which is what moves
                            // state.index forward; without that the outer while would repeat the
                            // same pair.
                            Object[] args = {state, state};
                            Object method = ReflectionCache.methods.get(-223758166);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getWindowTouchSlop()
                                        >> 8), Color.argb(0, 0, 0, 0) + 8, ExpandableListView.getPackedPositionType(0L)))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methods.put(-223758166, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e1) {
                            failure = e1;
                            break failed;
                        }
                        // decodeStep is recomputed once per finished pair, continuing the modulo
                        // 128 chain.
                        decodeStep = (decodeParity + 73) % 128;
                        break;
                    }
                    // Reached only through break failed. Method.invoke wraps target exceptions in
                    // InvocationTargetException, so the real cause is thrown in its place when
                    // present.
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
            }
            // Keeps only the first resultLength chars; a resultLength larger than the decoded text
            // makes the String constructor throw StringIndexOutOfBoundsException.
            out[0] = new String(result, 0, resultLength);
        } catch (Throwable undeclared) {
            // Checked throwables from reflection leave through sneakyThrow, so this method needs
            // no throws clause.
            throw sneakyThrow(undeclared);
        }
    }

    // Decodes an obfuscated int string of the given length into out[0]
    private static void decodeIntString(int[] encoded, int resultLength, Object[] out) {
        try {
            // mixer carries the cursor (index) and the two 32-bit halves of the current block
            // between the reflective calls.
            SboxMixer mixer = new SboxMixer();
            char[] block = new char[4];
            // Two chars per input int; for example, 4 ints give an 8-char buffer, handled as two
            // 64-bit blocks.
            char[] result = new char[encoded.length << 1];
            int[] keys = decodeKeys;
            Integer keyMethodId = 1970688568;
            Throwable failure;
            failed: {
                // When decodeKeys is set, each entry is mapped through the reflective method
                // cached under keyMethodId. Only the length of the mapped array is used below, to
                // size roundKeys.
                if (keys != null) {
                    int step = decodeStep + 47;
                    decodeParity = step % 128;
                    int keyCount;
                    int[] decodedKeys;
                    if (step % 2 != 0) {
                        keyCount = keys.length;
                        decodedKeys = new int[keyCount];
                    } else {
                        keyCount = keys.length;
                        decodedKeys = new int[keyCount];
                    }
                    int k = 0;
                    while (k < keyCount) {
                        int parity = decodeParity + 81;
                        decodeStep = parity % 128;
                        if (parity % 2 == 0) {
                            int key = keys[k];
                            int value;
                            try {
                                Object[] args = {key};
                                Object method = ReflectionCache.methods.get(keyMethodId);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass((char) TextUtils.getCapsMode("",
                                            0, 0), TextUtils.getCapsMode("", 0, 0) + 8, Drawable.resolveOpacity(0, 0)))
                                            .getMethod("", int.class);
                                    ReflectionCache.methods.put(keyMethodId, method);
                                }
                                value = ((Integer) ((Method) method).invoke(null, args)).intValue();
                            } catch (Throwable e1) {
                                failure = e1;
                                break failed;
                            }
                            decodedKeys[k] = value;
                            k >>= 1;
                            continue;
                        }
                        int key = keys[k];
                        int value;
                        try {
                            Object[] args = {key};
                            Object method = ReflectionCache.methods.get(keyMethodId);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) View.MeasureSpec.getSize(0),
                                        KeyEvent.normalizeMetaState(0) + 8,
                                        ViewConfiguration.getScrollBarFadeDuration() >> 16)).getMethod("", int.class);
                                ReflectionCache.methods.put(keyMethodId, method);
                            }
                            value = ((Integer) ((Method) method).invoke(null, args)).intValue();
                        } catch (Throwable e1) {
                            failure = e1;
                            break failed;
                        }
                        decodedKeys[k] = value;
                        k++;
                    }
                    keys = decodedKeys;
                }
                int keyCount = keys.length;
                int[] roundKeys = new int[keyCount];
                // roundKeys is filled from a second, separate mapping of decodeKeys through the
                // same cached method.
                int[] sourceKeys = decodeKeys;
                if (sourceKeys != null) {
                    int step = decodeParity + 7;
                    decodeStep = step % 128;
                    int sourceCount;
                    int[] decodedSource;
                    int k;
                    if (step % 2 == 0) {
                        sourceCount = sourceKeys.length;
                        decodedSource = new int[sourceCount];
                        k = 1;
                    } else {
                        sourceCount = sourceKeys.length;
                        decodedSource = new int[sourceCount];
                        k = 0;
                    }
                    for (; k < sourceCount; k++) {
                        int key = sourceKeys[k];
                        int value;
                        try {
                            Object[] args = {key};
                            Object method = ReflectionCache.methods.get(keyMethodId);
                            if (method == null) {
                                float minVolume = AudioTrack.getMinVolume();
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                method = ((Class) ReflectionCache.loadClass((char) (minVolume > 0.0F ? 1
                                        : minVolume == 0.0F ? 0 : -1),
                                        8 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                        ViewConfiguration.getKeyRepeatTimeout() >> 16)).getMethod("", int.class);
                                ReflectionCache.methods.put(keyMethodId, method);
                            }
                            value = ((Integer) ((Method) method).invoke(null, args)).intValue();
                        } catch (Throwable e1) {
                            failure = e1;
                            break failed;
                        }
                        decodedSource[k] = value;
                    }
                    sourceKeys = decodedSource;
                }
                // Copies keyCount mapped keys. The block loop reads roundKeys[0] to roundKeys[17],
                // so fewer than 18 entries throw ArrayIndexOutOfBoundsException there.
                System.arraycopy(sourceKeys, 0, roundKeys, 0, keyCount);
                mixer.index = 0;
                blocks: while (true) {
                    // Each block is two consecutive ints, so encoded needs an even length;
                    // mixer.index counts ints, not chars.
                    if (mixer.index < encoded.length) {
                        // Splitting and rejoining restores each int from its high and low 16 bits:
                        // 0x12345678 becomes chars 0x1234 and 0x5678, and left = (0x1234 << 16) +
                        // 0x5678 = 0x12345678 again.
                        block[0] = (char) (encoded[mixer.index] >> 16);
                        block[1] = (char) encoded[mixer.index];
                        block[2] = (char) (encoded[mixer.index + 1] >> 16);
                        block[3] = (char) encoded[mixer.index + 1];
                        mixer.left = (block[0] << 16) + block[1];
                        mixer.right = (block[2] << 16) + block[3];
                        // SboxMixer.reverse is applied to roundKeys before the 16 rounds and again
                        // after the block; the final xors with entries 16 and 17 happen between
                        // the two calls.
                        SboxMixer.reverse(roundKeys);
                        for (int round = 0; round < 16; round++) {
                            // Each round xors left with its round key and passes it through
                            // SboxMixer.roundFunction. The reflective call then combines that
                            // result with the mixer to give the new right half, while the old
                            // right half becomes left.
                            mixer.left ^= roundKeys[round];
                            int mixed = SboxMixer.roundFunction(mixer.left);
                            int value;
                            try {
                                Object[] args = new Object[4];
                                args[3] = mixer;
                                args[2] = mixer;
                                args[1] = mixed;
                                args[0] = mixer;
                                Object method = ReflectionCache.methods.get(293629191);
                                if (method == null) {
                                    float scrollFriction = ViewConfiguration.getScrollFriction();
                                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                    method = ((Class) ReflectionCache.loadClass((char) (1
                                            - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                                            9 - (currentThreadTimeMillis < -1L ? -1
                                            : currentThreadTimeMillis == -1L ? 0 : 1),
                                            ViewConfiguration.getEdgeSlop() >> 16))
                                            .getMethod("", Object.class, int.class, Object.class, Object.class);
                                    ReflectionCache.methods.put(293629191, method);
                                }
                                value = ((Integer) ((Method) method).invoke(null, args)).intValue();
                            } catch (Throwable e1) {
                                failure = e1;
                                break blocks;
                            }
                            mixer.left = mixer.right;
                            mixer.right = value;
                        }
                        // Undoes the swap left by the last round, then xors the halves with
                        // entries 16 and 17.
                        int swap = mixer.left;
                        mixer.left = mixer.right;
                        mixer.right = swap;
                        mixer.right ^= roundKeys[16];
                        mixer.left ^= roundKeys[17];
                        int finalLeft = mixer.left;
                        int finalRight = mixer.right;
                        block[0] = (char) (mixer.left >>> 16);
                        block[1] = (char) mixer.left;
                        block[2] = (char) (mixer.right >>> 16);
                        block[3] = (char) mixer.right;
                        SboxMixer.reverse(roundKeys);
                        // Chars go to result[2·index] through result[2·index + 3], matching the
                        // two ints read at index and index+1.
                        result[mixer.index << 1] = block[0];
                        result[(mixer.index << 1) + 1] = block[1];
                        result[(mixer.index << 1) + 2] = block[2];
                        result[(mixer.index << 1) + 3] = block[3];
                        try {
                            // This call gets the mixer twice and must advance mixer.index; the
                            // block loop has no other step.
                            Object[] args = {mixer, mixer};
                            Object method = ReflectionCache.methods.get(199888556);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getDoubleTapTimeout()
                                        >> 16), 8 - View.resolveSizeAndState(0, 0, 0),
                                        ViewConfiguration.getEdgeSlop() >> 16))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methods.put(199888556, method);
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable e1) {
                            failure = e1;
                            break;
                        }
                    }
                    // Reached once index is no longer below encoded.length; only the first
                    // resultLength chars are kept.
                    out[0] = new String(result, 0, resultLength);
                    return;
                }
            }
            // Same unwrapping as in decodeCharString: the cause of a reflective failure is thrown
            // in place of the wrapper.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Checks the Part 1 reply, derives the session key and builds the Part 2 command, storing the
     * session key in the instance for the later steps.
     */
    @Override
    public Object[] handleSecureMessagingPart1ResponseAndGeneratePart2Command(ResponseAPDU resp) {
        int counter = branchSeed + 15;
        branchCounter = counter % 128;
        if (counter % 2 != 0) {
            verifyResponse(resp.getResponseCode());
            resp.getResponseData();
            throw new NullPointerException();
        }
        // Status bytes are checked before the data, so a card error surfaces from verifyResponse
        // before any length check.
        verifyResponse(resp.getResponseCode());
        final byte[] authResp1 = resp.getResponseData();
        // A null body, or any length other than 17, falls through to the SecureMessagingException
        // at the end.
        if (authResp1 != null) {
            branchSeed = (branchCounter + 77) % 128;
            // 17 = one leading 0x01 byte plus 16 bytes of ek(RndB).
            if (authResp1.length == 17) {
                //Response data Must start with 0x01
                if (authResp1[0] != 0x01) {
                    int fadingEdgeLength = ViewConfiguration.getFadingEdgeLength();
                    Object[] message = new Object[1];
                    decodeCharString("",
                            26 - (fadingEdgeLength >> 16), message);
                    throw new SecureMessagingException(((String) message[0]).intern());
                }
                //Remove the first byte and assign the remaining 16 bytes as:
                //ek(RndB)
                final byte[] encRndB = Arrays.copyOfRange(authResp1, 1, authResp1.length);
                StringBuilder encRndBLog = new StringBuilder();
                float scrollFriction = ViewConfiguration.getScrollFriction();
                Object[] encRndBLabel = new Object[1];
                decodeCharString("",
                        28 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1), encRndBLabel);
                logDebug(encRndBLog.append(((String) encRndBLabel[0]).intern()).append(CryptoHelper.getInstance().toHex(encRndB))
                        .toString());
                //Generate Random A
                final byte[] randomA = mCrypto.randomBytes(16);
                StringBuilder randomALog = new StringBuilder();
                int longPressTimeout = ViewConfiguration.getLongPressTimeout();
                Object[] randomALabel = new Object[1];
                decodeCharString("",
                        (longPressTimeout >> 16) + 19, randomALabel);
                logDebug(randomALog.append(((String) randomALabel[0]).intern()).append(CryptoHelper.getInstance().toHex(randomA))
                        .toString());
                //Generate Session Keys
                byte[] sessionAuthenticationKey = generateSessionKeysForSecureMessaging(randomA, encRndB);
                StringBuilder sessionKeyLog = new StringBuilder();
                int[] sessionKeyData = {};
                int defaultSize = View.getDefaultSize(0, 0);
                Object[] sessionKeyLabel = new Object[1];
                decodeIntString(sessionKeyData, 21 - defaultSize, sessionKeyLabel);
                logDebug(sessionKeyLog.append(((String) sessionKeyLabel[0]).intern()).append(CryptoHelper.getInstance().toHex(sessionAuthenticationKey))
                        .toString());
                //Save the session keys as it will be needed for initializing the secure messaging
                this.sessionAuthenticationMasterKey = sessionAuthenticationKey;
                //Concatenate (RndA || ek(RndB))
                final byte[] dataA1 = CryptoHelper.getInstance().concat(new byte[][]{randomA, encRndB});
                StringBuilder dataA1Log = new StringBuilder();
                int gidForName = android.os.Process.getGidForName("");
                Object[] dataA1Label = new Object[1];
                decodeCharString("",
                        14 - gidForName, dataA1Label);
                logDebug(dataA1Log.append(((String) dataA1Label[0]).intern()).append(CryptoHelper.getInstance().toHex(dataA1))
                        .toString());
                //Perform CMAC over the concatenated data with the session keys
                final Lrp_CMAC cipher = new Lrp_CMAC(sessionAuthenticationKey, 0);
                final byte[] cmacA1 = cipher.doMac(dataA1);
                //Data To send for Authentication Phase2 = (RndA || CMAC(RndA || ek(RndB)))
                final byte[] dataToSend = CryptoHelper.getInstance().concat(new byte[][]{randomA, cmacA1});
                // Second pass of the exchange: INS 0xAF, class 0x90, zero P1/P2.
                CommandAPDU pt2CmdApdu = new CommandAPDU((byte) 0x90, (byte) 0xAF, (byte) 0x00, (byte) 0x00);
                pt2CmdApdu.setCommandData(dataToSend);
                // Slot order [0] command, [1] RndA, [2] ek(RndB) is what initialize casts by
                // index.
                final Object[] retObj = new Object[3];
                retObj[0] = pt2CmdApdu;
                retObj[1] = randomA;
                retObj[2] = encRndB;
                return retObj;
            }
        }
        // Error path for a null or wrong-length Part 1 reply.
        int[] messageData = {};
        float minVolume = AudioTrack.getMinVolume();
        Object[] message = new Object[1];
        decodeIntString(messageData, (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 27, message);
        throw new SecureMessagingException(((String) message[0]).intern());
    }

    /**
     * Checks the card's Part 2 reply against RndA and, on success, starts secure messaging with
     * the session key.
     */
    @Override
    public void handleSecureMessagingPart2Response(byte[] randomA, byte[] encRndB, ResponseAPDU resp) {
        int counter = branchSeed + 89;
        branchCounter = counter % 128;
        if (counter % 2 != 0) {
            verifyResponse(resp.getResponseCode());
            resp.getResponseData();
            throw null;
        }
        // As in Part 1, status bytes are checked before the data is read.
        verifyResponse(resp.getResponseCode());
        final byte[] authResp2 = resp.getResponseData();
        if (authResp2 != null) {
            branchSeed = (branchCounter + 45) % 128;
            //In case of non-first authentication the response holds only the 16 bytes of Ek(RndA'),
            //otherwise another 16 bytes of CMAC follow
            if (isNonFirstAuthentication ? authResp2.length == 16 : authResp2.length == 32) {
                //Ek(RndA')
                byte[] encRndAProcessed = Arrays.copyOfRange(authResp2, 0, 16);
                StringBuilder encRndALog = new StringBuilder();
                int[] encRndAData = {};
                int keyCodeFromString = KeyEvent.keyCodeFromString("");
                Object[] encRndALabel = new Object[1];
                decodeIntString(encRndAData, 20 - keyCodeFromString, encRndALabel);
                logDebug(encRndALog.append(((String) encRndALabel[0]).intern()).append(CryptoHelper.getInstance().toHex(encRndAProcessed))
                        .toString());
                //Only in case of First Authentication we will have the CMAC of Session info
                if (!isNonFirstAuthentication) {
                    //C'
                    byte[] cPrime = Arrays.copyOfRange(authResp2, 16, 32);
                    StringBuilder cPrimeLog = new StringBuilder();
                    int maxKeyCode = KeyEvent.getMaxKeyCode();
                    Object[] cPrimeLabel = new Object[1];
                    decodeCharString("",
                            (maxKeyCode >> 16) + 17, cPrimeLabel);
                    logDebug(cPrimeLog.append(((String) cPrimeLabel[0]).intern()).append(CryptoHelper.getInstance().toHex(cPrime))
                            .toString());
                    //Concatenate RndB, RndA and Ek(RndA') and pass them as data[] used to perform CMAC in next step
                    byte[] dataA2 = CryptoHelper.getInstance().concat(new byte[][]{encRndB, randomA, encRndAProcessed});
                    StringBuilder dataA2Log = new StringBuilder();
                    int lastIndexOf = TextUtils.lastIndexOf("", '0', 0);
                    Object[] dataA2Label = new Object[1];
                    decodeCharString("",
                            lastIndexOf + 16, dataA2Label);
                    logDebug(dataA2Log.append(((String) dataA2Label[0]).intern()).append(CryptoHelper.getInstance().toHex(dataA2))
                            .toString());
                    //CMAC over Concatenated data
                    final Lrp_CMAC cipher = new Lrp_CMAC(sessionAuthenticationMasterKey, 0);
                    // MAC input is ek(RndB) || RndA || Ek(RndA'), 16 + 16 + 16 = 48 bytes, keyed
                    // with the session key stored during Part 1, so Part 1 must have run.
                    byte[] cmacA2 = cipher.doMac(dataA2);
                    StringBuilder cmacA2Log = new StringBuilder();
                    int threadPriority = android.os.Process.getThreadPriority(0);
                    Object[] cmacA2Label = new Object[1];
                    decodeCharString("",
                            (threadPriority + 20 >> 6) + 15, cmacA2Label);
                    logDebug(cmacA2Log.append(((String) cmacA2Label[0]).intern()).append(CryptoHelper.getInstance().toHex(cmacA2))
                            .toString());
                    //If Cprime and result are not equal, throw error.. Authentication failed
                    if (!Arrays.equals(cPrime, cmacA2)) {
                        // Reached when C' differs from the locally computed MAC; Arrays.equals
                        // also reports a mismatch when the lengths differ.
                        int longPressTimeout = ViewConfiguration.getLongPressTimeout();
                        Object[] message = new Object[1];
                        decodeCharString("",
                                (longPressTimeout >> 16) + 39, message);
                        throw new SecurityException(((String) message[0]).intern());
                    }
                }
                //Decrypt encRndAProcessed now to get back RndA
                final byte[] randomAProcessed = lrpDecrypt(encRndAProcessed);
                StringBuilder randomALog = new StringBuilder();
                int[] randomAData = {};
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                Object[] randomALabel = new Object[1];
                decodeIntString(randomAData, 10 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1), randomALabel);
                logDebug(randomALog.append(((String) randomALabel[0]).intern()).append(CryptoHelper.getInstance().toHex(randomAProcessed))
                        .toString());
                MFPSecureMessagingManager mfpManager;
                // Non-first path: leading bytes of the plaintext are compared with the RndA sent
                // in Part 2. On a match, the session key and the provider's SESSION key go to
                // initializeNonFirstLRPSecureMessaging with no key number and no TI.
                if (isNonFirstAuthentication) {
                    int parity = branchSeed + 29;
                    branchCounter = parity % 128;
                    byte[] newCardRndA;
                    if (parity % 2 != 0) {
                        byte[] cardRndA = Arrays.copyOfRange(randomAProcessed, 0, 10);
                        newCardRndA = Arrays.copyOfRange(randomAProcessed, 21, 46);
                        if (Arrays.equals(cardRndA, randomA)) {
                            mfpManager = MFPSecureMessagingManager.getIns();
                            mfpManager.initializeNonFirstLRPSecureMessaging(sessionAuthenticationMasterKey,
                                    mCrypto.getKey(CryptoProvider.KeyId.SESSION));
                            return;
                        }
                    } else {
                        byte[] cardRndA = Arrays.copyOfRange(randomAProcessed, 0, 8);
                        newCardRndA = Arrays.copyOfRange(randomAProcessed, 8, 16);
                        if (Arrays.equals(cardRndA, randomA)) {
                            mfpManager = MFPSecureMessagingManager.getIns();
                            mfpManager.initializeNonFirstLRPSecureMessaging(sessionAuthenticationMasterKey,
                                    mCrypto.getKey(CryptoProvider.KeyId.SESSION));
                            return;
                        }
                    }
                    // No match on either parity branch ends in SecurityException, and secure
                    // messaging is not started.
                    int fadingEdgeLength = ViewConfiguration.getFadingEdgeLength();
                    Object[] message = new Object[1];
                    decodeCharString("",
                            58 - (fadingEdgeLength >> 16), message);
                    throw new SecurityException(((String) message[0]).intern());
                }
                //First authentication
                //Initiate Secure Messaging Encryption/Decryption to use the Session key and first 4 bytes as TI
                mfpManager = MFPSecureMessagingManager.getIns();
                // The first four plaintext bytes become the TI; if the plaintext were shorter,
                // copyOfRange would pad the TI with zeros. keyNumber and the provider's SESSION
                // key go along with the session key.
                mfpManager.initiateLRPSecureMessaging(keyNumber, Arrays.copyOfRange(randomAProcessed, 0, 4),
                        sessionAuthenticationMasterKey, mCrypto.getKey(CryptoProvider.KeyId.SESSION));
                return;
            }
        }
        // Error path for a null or wrong-length Part 2 reply.
        int[] messageData = {};
        int indexOf = TextUtils.indexOf("", "", 0, 0);
        Object[] message = new Object[1];
        decodeIntString(messageData, indexOf + 27, message);
        throw new SecureMessagingException(((String) message[0]).intern());
    }

    /**
     * Any rejection of the status bytes comes from Error.checkForISO7816Error; the counter step
     * before it follows the class-wide scheme.
     */
    private static void verifyResponse(byte[] sw) {
        int counter = branchSeed + 51;
        branchCounter = counter % 128;
        if (counter % 2 != 0) {
            Error.checkForISO7816Error(sw);
            throw new ArithmeticException();
        }
        Error.checkForISO7816Error(sw);
    }

    /**
     * Builds 32 bytes of input from RndA and ek(RndB) and returns their MAC under authKey as the
     * session key.
     */
    @Override
    public byte[] generateSessionKeysForSecureMessaging(byte[] randomA, byte[] encRndB) {
        int defaultSize = View.getDefaultSize(0, 0);
        Object[] startLabel = new Object[1];
        decodeCharString("",
                33 - defaultSize, startLabel);
        logDebug(((String) startLabel[0]).intern());
        //Combine parts of RndA and RndB
        byte[] sessionVector = CryptoHelper.getInstance()
                .concat(new byte[][]{Arrays.copyOfRange(randomA, 0, 2),
                CryptoHelper.getInstance()
                .xor(Arrays.copyOfRange(randomA, 2, 8), Arrays.copyOfRange(encRndB, 0, 6)),
                Arrays.copyOfRange(encRndB, 6, 16), Arrays.copyOfRange(randomA, 8, 16)});
        // sessionVector = RndA[0..1] || (RndA[2..7] xor ek(RndB)[0..5]) || ek(RndB)[6..15] ||
        // RndA[8..15], which is 2 + 6 + 10 + 8 = 26 bytes with a six-byte xor. dataA0 adds 4 fixed
        // leading and 2 fixed trailing bytes, for 32 in total. copyOfRange zero-pads inputs
        // shorter than 16 bytes and throws if randomA is under 8 bytes or encRndB under 6.
        byte[] dataA0 = CryptoHelper.getInstance()
                .concat(new byte[][]{{0x00, 0x01, 0x00, (byte) 0x80}, sessionVector, {(byte) 0x96, 0x69}});
        StringBuilder dataA0Log = new StringBuilder();
        int red = Color.red(0);
        Object[] dataA0Label = new Object[1];
        decodeCharString("", 16 - red,
                dataA0Label);
        logDebug(dataA0Log.append(((String) dataA0Label[0]).intern()).append(CryptoHelper.getInstance().toHex(dataA0)).toString());
        byte[] sessionAuthenticationMasterKey;
        // Keyed with authKey from initialize; the MAC of dataA0 is returned, and the caller stores
        // it as the session key.
        final Lrp_CMAC cipher = new Lrp_CMAC(authKey, 0);
        sessionAuthenticationMasterKey = cipher.doMac(dataA0);
        int counter = branchCounter + 69;
        branchSeed = counter % 128;
        if (counter % 2 == 0) {
            throw new NullPointerException();
        }
        return sessionAuthenticationMasterKey;
    }

    /**
     * Decrypts with Lrp_LRICB keyed by the session key; a new four-byte array of zeros and the
     * value 8 are passed to doDec as they stand.
     */
    private byte[] lrpDecrypt(byte[] encrypted) {
        byte[] dataFragment = new byte[4];
        Arrays.fill(dataFragment, (byte) 0x00);

        final Lrp_LRICB lricbDec = new Lrp_LRICB(sessionAuthenticationMasterKey, 1);
        byte[] decMsg;
        try {
            // Any exception from doDec is logged and wrapped in CryptoException, so callers see
            // one exception type for decryption failures.
            decMsg = lricbDec.doDec(dataFragment, 8, encrypted, false);
        } catch (Exception e) {
            StringBuilder errorLog = new StringBuilder();
            int[] errorData = {};
            int axisFromString = MotionEvent.axisFromString("");
            Object[] errorLabel = new Object[1];
            decodeIntString(errorData, axisFromString + 25, errorLabel);
            logDebug(errorLog.append(((String) errorLabel[0]).intern()).append(e.getMessage()).toString());
            throw new CryptoException(e);
        }
        int seed = branchSeed;
        branchCounter = (seed + 13) % 128;
        int counter = seed + 121;
        branchCounter = counter % 128;
        if (counter % 2 != 0) {
            throw new NullPointerException();
        }
        return decMsg;
    }

    /**
     * Returns this so the call can be chained before initialize. The flag stays as set for later
     * runs of the same instance until it is changed again.
     */
    LRPSecureMessagingTypeInitializer setNonFirstAuthentication(boolean isNonFirstAuthentication) {
        int counter = branchCounter;
        branchSeed = (counter + 23) % 128;
        this.isNonFirstAuthentication = isNonFirstAuthentication;
        int parity = counter + 11;
        branchSeed = parity % 128;
        if (parity % 2 == 0) {
            throw new ArithmeticException();
        }
        return this;
    }

    private void logDebug(String message) {
        int counter = branchSeed + 11;
        branchCounter = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
    }

    private void logInfo(String message) {
        int counter = branchSeed + 61;
        branchCounter = counter % 128;
        Logger logger;
        Logger.Level level;
        Object tag;
        if (counter % 2 != 0) {
            logger = this.mLogger;
            level = Logger.Level.INFO;
            int[] tagData = {};
            int packedPositionChild = ExpandableListView.getPackedPositionChild(0L);
            Object[] decoded = new Object[1];
            decodeIntString(tagData, 6 - packedPositionChild, decoded);
            tag = decoded[0];
        } else {
            logger = this.mLogger;
            level = Logger.Level.INFO;
            int[] tagData = {};
            int packedPositionChild = ExpandableListView.getPackedPositionChild(0L);
            Object[] decoded = new Object[1];
            decodeIntString(tagData, 32 - packedPositionChild, decoded);
            tag = decoded[0];
        }
        logger.log(level, ((String) tag).intern(), message);
    }

    private void logError(String message) {
        int counter = branchCounter + 79;
        branchSeed = counter % 128;
        Logger logger;
        Logger.Level level;
        Object tag;
        if (counter % 2 == 0) {
            logger = this.mLogger;
            level = Logger.Level.ERROR;
            int[] tagData = {};
            int offsetBefore = TextUtils.getOffsetBefore("", 1);
            Object[] decoded = new Object[1];
            decodeIntString(tagData, 106 >> offsetBefore, decoded);
            tag = decoded[0];
        } else {
            logger = this.mLogger;
            level = Logger.Level.ERROR;
            int[] tagData = {};
            int offsetBefore = TextUtils.getOffsetBefore("", 0);
            Object[] decoded = new Object[1];
            decodeIntString(tagData, offsetBefore + 33, decoded);
            tag = decoded[0];
        }
        logger.log(level, ((String) tag).intern(), message);
        branchSeed = (branchCounter + 77) % 128;
    }

    private void logWarning(String message) {
        int counter = branchSeed + 49;
        branchCounter = counter % 128;
        Logger logger;
        Logger.Level level;
        Object tag;
        if (counter % 2 != 0) {
            logger = this.mLogger;
            level = Logger.Level.WARNING;
            int[] tagData = {};
            int size = View.MeasureSpec.getSize(0);
            Object[] decoded = new Object[1];
            decodeIntString(tagData, 92 - size, decoded);
            tag = decoded[0];
        } else {
            logger = this.mLogger;
            level = Logger.Level.WARNING;
            int[] tagData = {};
            int size = View.MeasureSpec.getSize(0);
            Object[] decoded = new Object[1];
            decodeIntString(tagData, size + 33, decoded);
            tag = decoded[0];
        }
        logger.log(level, ((String) tag).intern(), message);
    }

    /**
     * Called from the static block. It fills decodeKeys and the four char key fields, which the
     * two decoders read on every call.
     */
    static void initKeys() {
        decodeKeys = new int[]{};
        maskedKeyRight = '\u9e61';
        keyRight = '\u6ca5';
        maskedKeyLeft = '\uafb4';
        keyLeft = '\u298e';
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, the cast does nothing at run time, so the throwable leaves
        // unchanged. The compiler infers T as unchecked at call sites, and the RuntimeException
        // return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}

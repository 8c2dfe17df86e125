/*
 * Runs the host side of an AES challenge-response authentication with a card and sets up secure
 * messaging from its result. initialize sends the command from
 * generateSecureMessagingPart1Command. handleSecureMessagingPart1ResponseAndGeneratePart2Command
 * then decrypts the card's 16-byte challenge and builds an encrypted 32-byte reply.
 * handleSecureMessagingPart2Response checks the card's proof and calls
 * generateSessionKeysForSecureMessaging, which hands CMAC-derived session keys to
 * MFPSecureMessagingManager. The fields authKey, keyNumber and isNonFirstAuthentication carry
 * state between these steps, so the steps must run in that order on one instance; log text comes
 * from two static decoders that call methods looked up by reflection and cached by numeric id.
 */
package com.ralvelor.nfclib.desfire;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.security.cipher.ApduState;
import com.security.cipher.SboxMixer;

import java.lang.reflect.Method;
import java.util.Arrays;

import internal.CryptoGram;
import internal.CryptoKey;
import internal.CryptoProvider;
import internal.InvalidResponseException;
import internal.LibraryContext;
import internal.Logger;
import internal.RuntimeResolver;

/**
 * One instance holds the key and key number of its latest authentication attempt, so two attempts
 * running at once on the same instance would overwrite each other's key and key number.
 */
class AESSecureMessagingTypeInitializer implements ISecureMessagingTypeInitializer {
    // Counters updated by the string decoders
    private static int stateCounterA;
    private static int stateCounterB = 1;
    // Counters driving the control-flow checks
    private static int stateValue;
    private static int tempValue;
    // Tables used by the string decoders
    private static int[] keyTable;
    private static int keyConstant;

    private final CryptoProvider mCrypto; // Holds Crypto functionality
    private final Logger mLogger; // Logger
    /**
     * Only the CBC cryptogram is used during the handshake itself; both cryptograms are passed on
     * to the secure messaging manager together with the session keys.
     */
    private final CryptoGram aesCBCModeCryptoGram, aesECBModeCryptoGram; // AES CBC and ECB mode cryptograms
    /**
     * Refers to the shared INS object, so every transceive from this class goes through the
     * handler most recently installed there.
     */
    private final IMIFAREPrimeAPDUHandler apduHandler; // APDU handler for communication
    /**
     * Stored by initialize and read only in the first-authentication branch of
     * handleSecureMessagingPart2Response, where it is passed to the secure messaging manager.
     */
    private int keyNumber; // Currently authenticated key number
    /**
     * Set from customSecurityInputs in initialize; aes and generateSessionKeysForSecureMessaging
     * both read it, so it must be set before either of them runs.
     */
    private CryptoKey authKey; // Currently authenticated key
    /**
     * Selects both the form of the part-1 command and how the part-2 response is parsed; it
     * changes only through setNonFirstAuthentication.
     */
    private boolean isNonFirstAuthentication = false; // A flag to denote a non-first authentication
    private static final boolean enableAuthLogs = false;
    private static final String TAG;

    static {
        tempValue = 1;
        // Must run before the decodeChars call below, because both decoders read keyTable and
        // keyConstant.
        initDecodeTables();
        int indexOf = TextUtils.indexOf("", '0', 0, 0);
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        long uptimeMillis = SystemClock.uptimeMillis();
        Object[] out = new Object[1];
        // Each long is reduced to -1, 0 or 1 by its sign before use, so a positive uptime, for
        // example, gives a key of 265 - 1 = 264.
        decodeChars(indexOf + 20, 34 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                265 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                "",
                true, out);
        // Interning makes TAG share one String instance with any equal string literal.
        TAG = ((String) out[0]).intern();
        int counter = stateValue + 19;
        tempValue = counter % 128;
        if (counter % 2 == 0) {
            throw new ArithmeticException();
        }
    }

    /**
     * All collaborators come from the builder, and both cryptograms are fetched once here and
     * reused for every exchange.
     */
    AESSecureMessagingTypeInitializer(LibraryContext builder) {
        mCrypto = builder.crypto;
        aesCBCModeCryptoGram = mCrypto.getCryptoGram(CryptoProvider.Mode.AES_CBC);
        aesECBModeCryptoGram = mCrypto.getCryptoGram(CryptoProvider.Mode.AES_ECB);
        mLogger = builder.logger;

        // The builder's handler is installed in the shared INS instance, which this object then
        // keeps as its own handler.
        MIFAREPrimeAPDUHandler.INS.setAPDUHandler(builder.apduHandler);
        apduHandler = MIFAREPrimeAPDUHandler.INS;
    }

    @Override
    public void initialize(byte keyNumber, byte[] lastUsedKeyVersion, Object customSecurityInputs) {
        // Builds a debug summary of its inputs, then drives both exchanges in order, passing
        // part-1 results to part 2 through the returned Object array rather than through fields.
        int blue = Color.blue(0);
        Object[] out = new Object[1];
        decodeString(new int[]{}, 35 - blue, out);
        logDebug(((String) out[0]).intern());

        StringBuilder message = new StringBuilder();
        int jumpTapTimeout = ViewConfiguration.getJumpTapTimeout();
        Object[] out1 = new Object[1];
        decodeString(new int[]{}, (jumpTapTimeout >> 16) + 10, out1);
        message.append(((String) out1[0]).intern()).append(keyNumber);
        int size = View.MeasureSpec.getSize(0);
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        int jumpTapTimeout1 = ViewConfiguration.getJumpTapTimeout();
        Object[] out2 = new Object[1];
        decodeChars(11 - size, 13 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), 228 - (jumpTapTimeout1 >> 16),
                "", false, out2);
        // The key version list is logged as hex; the other inputs are appended through their
        // string form.
        message.append(((String) out2[0]).intern()).append(LibraryContext.utils().toHexString(lastUsedKeyVersion));
        int trimmedLength = TextUtils.getTrimmedLength("");
        Object[] out3 = new Object[1];
        decodeString(new int[]{}, trimmedLength + 13, out3);
        message.append(((String) out3[0]).intern()).append(customSecurityInputs);
        int myTid = android.os.Process.myTid();
        Object[] out4 = new Object[1];
        decodeString(new int[]{}, 28 - (myTid >> 22), out4);
        logDebug(message.append(((String) out4[0]).intern()).append(isNonFirstAuthentication).toString());

        // Saved before any exchange so the part-2 handler can pass it to the secure messaging
        // manager.
        this.keyNumber = keyNumber;

        CommandAPDU secureMsgPart1Command = generateSecureMessagingPart1Command(keyNumber, lastUsedKeyVersion, customSecurityInputs);
        // Status bytes are not checked here; verifyResponse inside the part-1 handler checks them
        // before any data is read.
        ResponseAPDU secureMsgPart1Response = apduHandler.transceive(secureMsgPart1Command);

        // The cast happens after the card has received part 1, so a customSecurityInputs that is
        // not a CryptoKey throws ClassCastException here. It must come before the next call, which
        // decrypts with this key.
        this.authKey = (CryptoKey) customSecurityInputs;

        // Index 0 holds the part-2 command, 1 the host random and 2 the decrypted card random; the
        // casts on the next lines depend on this order.
        Object[] secureMsgPart1ResponseOutput = handleSecureMessagingPart1ResponseAndGeneratePart2Command(secureMsgPart1Response);

        // This local holds the card's response to the part-2 command and is passed on as such.
        ResponseAPDU secureMsgPart2Command = apduHandler.transceive((CommandAPDU)secureMsgPart1ResponseOutput[0]);
        handleSecureMessagingPart2Response((byte[])secureMsgPart1ResponseOutput[1], (byte[])secureMsgPart1ResponseOutput[2], secureMsgPart2Command);
        stateValue = (tempValue + 73) % 128;
    }

    @Override
    public CommandAPDU generateSecureMessagingPart1Command(byte keyNumber, byte[] lastUsedKeyVersion, Object customSecurityInputs) {
        tempValue = (stateValue + 27) % 128;
        // A missing key version list is sent as an empty one
        if (lastUsedKeyVersion == null) {
            lastUsedKeyVersion = new byte[0];
        }

        CommandAPDU secureMsgPart1Command;

        // If initiating authentication after a previous authentication
        if (isNonFirstAuthentication) {
            // In this mode only the key number is sent; the version list, even if given, is not
            // used.
            byte[] data = new byte[1];
            data[0] = keyNumber;

            // The two command forms differ only in the instruction byte and the data.
            secureMsgPart1Command = new CommandAPDU((byte) 0x90, (byte) 0x77, (byte) 0x00, (byte) 0x00);
            secureMsgPart1Command.setCommandData(data);
        }
        else {
            byte[] data = LibraryContext.utils().concat(new byte[][]{new byte[]{keyNumber},
                    new byte[]{(byte) lastUsedKeyVersion.length},
                    lastUsedKeyVersion});

            secureMsgPart1Command = new CommandAPDU((byte) 0x90, (byte) 0x71, (byte) 0x00, (byte) 0x00);
            secureMsgPart1Command.setCommandData(data);
            tempValue = (stateValue + 5) % 128;
        }

        return secureMsgPart1Command;
    }

    /**
     * Decrypts pairs of ints through a 16-round Feistel network whose 18 subkeys come from
     * keyTable, each entry first passed through a reflected int-to-int method. Each int yields two
     * chars, and n caps the length of the returned string.
     */
    private static void decodeString(int[] array, int n, Object[] out) {
        try {
            SboxMixer reader = new SboxMixer();
            char[] resultArray = new char[4];
            char[] result = new char[array.length << 1];
            int[] integerKey = keyTable;
            // The reflected method is cached in RuntimeResolver.methodCache under this id, so
            // lookup by name happens only when the cache has no entry.
            Integer keyMethodId = 1970688568;
            Throwable failure;
            decoding: {
                if (integerKey != null) {
                    stateCounterB = (stateCounterA + 27) % 128;
                    int keyLen = integerKey.length;
                    int[] transformedKey = new int[keyLen];
                    int i = 0;
                    while (i < keyLen) {
                        int entry = integerKey[i];
                        int value;
                        try {
                            Object[] args = {entry};
                            Object method = RuntimeResolver.methodCache.get(keyMethodId);
                            // Resolved on a cache miss and stored, so later calls in this and
                            // other decodes reuse the same Method object.
                            if (method == null) {
                                method = ((Class<?>) RuntimeResolver.resolveClass((char) TextUtils.getOffsetBefore("",
                                        0), Gravity.getAbsoluteGravity(0, 0) + 8,
                                        ViewConfiguration.getFadingEdgeLength() >> 16)).getMethod("", int.class);
                                RuntimeResolver.methodCache.put(keyMethodId, method);
                            }
                            value = ((Integer) ((Method) method).invoke(null, args)).intValue();
                        } catch (Throwable e) {
                            failure = e;
                            // Leaving the labelled block skips all decoding and goes straight to
                            // the unwrapping code after it.
                            break decoding;
                        }
                        transformedKey[i] = value;
                        i++;
                        stateCounterA = (stateCounterB + 113) % 128;
                    }
                    // Only the local copy is transformed; keyTable itself keeps its original
                    // entries.
                    integerKey = transformedKey;
                }
                int keyLen = integerKey.length;
                int[] keyInWork = new int[keyLen];
                int[] keyTemp = keyTable;
                if (keyTemp != null) {
                    int tempLen = keyTemp.length;
                    int[] transformedTemp = new int[tempLen];
                    int i = 0;
                    while (i < tempLen) {
                        int counter = stateCounterA + 109;
                        stateCounterB = counter % 128;
                        if (counter % 2 == 0) {
                            int entry = keyTemp[i];
                            int value;
                            try {
                                Object[] args = {entry};
                                Object method = RuntimeResolver.methodCache.get(keyMethodId);
                                if (method == null) {
                                    float length = PointF.length(0.0F, 0.0F);
                                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                    method = ((Class<?>) RuntimeResolver.resolveClass((char) (length > 0.0F ? 1
                                            : length == 0.0F ? 0 : -1),
                                            9 - (currentThreadTimeMillis < -1L ? -1
                                            : currentThreadTimeMillis == -1L ? 0 : 1),
                                            packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1))
                                            .getMethod("", int.class);
                                    RuntimeResolver.methodCache.put(keyMethodId, method);
                                }
                                value = ((Integer) ((Method) method).invoke(null, args)).intValue();
                            } catch (Throwable e) {
                                failure = e;
                                break decoding;
                            }
                            transformedTemp[i] = value;
                        } else {
                            int entry = keyTemp[i];
                            int value;
                            try {
                                Object[] args = {entry};
                                Object method = RuntimeResolver.methodCache.get(keyMethodId);
                                if (method == null) {
                                    method = ((Class<?>) RuntimeResolver.resolveClass((char) Color.alpha(0),
                                            8 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                                            MotionEvent.axisFromString("") + 1)).getMethod("", int.class);
                                    RuntimeResolver.methodCache.put(keyMethodId, method);
                                }
                                value = ((Integer) ((Method) method).invoke(null, args)).intValue();
                            } catch (Throwable e) {
                                failure = e;
                                break decoding;
                            }
                            transformedTemp[i] = value;
                            i++;
                        }
                        stateCounterB = (stateCounterA + 19) % 128;
                    }
                    keyTemp = transformedTemp;
                }
                // keyInWork receives the first keyLen entries of the transformed second copy and
                // is the only subkey array the rounds use.
                System.arraycopy(keyTemp, 0, keyInWork, 0, keyLen);
                reader.index = 0;
                blocks:
                while (true) {
                    if (reader.index < array.length) {
                        // Each int holds two 16-bit chars, high half first, and two ints form one
                        // 64-bit block split into left and right halves.
                        resultArray[0] = (char) (array[reader.index] >> 16);
                        resultArray[1] = (char) array[reader.index];
                        resultArray[2] = (char) (array[reader.index + 1] >> 16);
                        resultArray[3] = (char) array[reader.index + 1];
                        reader.left = (resultArray[0] << 16) + resultArray[1];
                        reader.right = (resultArray[2] << 16) + resultArray[3];
                        // The subkeys are swapped before the rounds and swapped again after them,
                        // so each block starts from the same key order.
                        SboxMixer.swapSubkeys(keyInWork);
                        // Each round XORs a subkey into the left half and mixes it; the reflected
                        // call combines that with the halves, and the halves then trade places.
                        for (int round = 0; round < 16; round++) {
                            reader.left ^= keyInWork[round];
                            int mixed = SboxMixer.roundFunction(reader.left);
                            int value;
                            try {
                                Object[] args = new Object[4];
                                args[3] = reader;
                                args[2] = reader;
                                args[1] = mixed;
                                args[0] = reader;
                                Object method = RuntimeResolver.methodCache.get(293629191);
                                if (method == null) {
                                    char first = (char) (-1 - ImageFormat.getBitsPerPixel(0));
                                    int second = 7 - (byte) KeyEvent.getModifierMetaStateMask();
                                    float minVolume = AudioTrack.getMinVolume();
                                    method = ((Class<?>) RuntimeResolver.resolveClass(first, second,
                                            minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1))
                                            .getMethod("", Object.class, int.class, Object.class, Object.class);
                                    RuntimeResolver.methodCache.put(293629191, method);
                                }
                                value = ((Integer) ((Method) method).invoke(null, args)).intValue();
                            } catch (Throwable e) {
                                failure = e;
                                break blocks;
                            }
                            reader.left = reader.right;
                            reader.right = value;
                        }
                        // The final exchange undoes the last round's swap before subkeys 16 and 17
                        // are XORed into the halves.
                        int tmp = reader.left;
                        reader.left = reader.right;
                        reader.right = tmp;
                        reader.right ^= keyInWork[16];
                        reader.left ^= keyInWork[17];
                        int finalLeft = reader.left;
                        int finalRight = reader.right;
                        resultArray[0] = (char) (reader.left >>> 16);
                        resultArray[1] = (char) reader.left;
                        resultArray[2] = (char) (reader.right >>> 16);
                        resultArray[3] = (char) reader.right;
                        SboxMixer.swapSubkeys(keyInWork);
                        // A block read from ints i and i+1 writes chars 2i to 2i+3, so output
                        // position follows input position.
                        result[reader.index << 1] = resultArray[0];
                        result[(reader.index << 1) + 1] = resultArray[1];
                        result[(reader.index << 1) + 2] = resultArray[2];
                        result[(reader.index << 1) + 3] = resultArray[3];
                        try {
                            // The reflected call moves reader.index to the next block; the loop
                            // ends once the index reaches array.length.
                            Object[] args = {reader, reader};
                            Object method = RuntimeResolver.methodCache.get(199888556);
                            if (method == null) {
                                method = ((Class<?>) RuntimeResolver.resolveClass((char) View.combineMeasuredStates(0,
                                        0), 8 - Color.argb(0, 0, 0, 0), View.MeasureSpec.makeMeasureSpec(0, 0)))
                                        .getMethod("", Object.class, Object.class);
                                RuntimeResolver.methodCache.put(199888556, method);
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                    }
                    // The string is cut to n chars; for example, a 4-int input gives 8 chars, and
                    // with n = 5 only the first 5 are kept.
                    out[0] = new String(result, 0, Math.min(n, result.length));
                    return;
                }
            }
            // Method.invoke wraps the target's exception, so the wrapped cause is rethrown when
            // present and the wrapper only when there is none.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // sneakyThrow lets any Throwable, checked or not, leave this method without a throws
            // clause.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Builds n chars from strKey by adding key to each char and passing the sum with keyConstant
     * to a reflected method. The result is then optionally rotated left by in places and, when
     * decode is set, reversed.
     */
    private static void decodeChars(int in, int n, int key, String strKey, boolean decode, Object[] out) {
        try {
            char[] keyChars;
            ApduState decoder = new ApduState();
            if (strKey != null) {
                keyChars = strKey.toCharArray();

            } else {
                keyChars = (char[]) (Object) strKey;
            }
            if (keyChars == null || keyChars.length == 0) {
                // The string table is blank in this tree: nothing to read.
                out[0] = "";
                return;
            }
            char[] result = new char[n];
            decoder.index = 0;
            Throwable failure;
            decoding:
            while (true) {
                // Once all n chars are built, the post-processing below runs and the method
                // returns.
                if (decoder.index >= n) {
                    if (in > 0) {
                        stateCounterA = (stateCounterB + 49) % 128;
                        decoder.shift = in;
                        char[] v1 = new char[n];
                        System.arraycopy((Object) result, 0, (Object) v1, 0, n);
                        // A left rotation by in: with n = 5, in = 2 and chars abcde, the result is
                        // cdeab. An in greater than n gives a negative copy length, and
                        // System.arraycopy then throws IndexOutOfBoundsException.
                        System.arraycopy((Object) v1, 0, (Object) result, n - decoder.shift, decoder.shift);
                        System.arraycopy((Object) v1, decoder.shift, (Object) result, 0, n - decoder.shift);
                    }
                    if (decode) {
                        stateCounterA = (stateCounterB + 91) % 128;
                        keyChars = new char[n];
                        decoder.index = 0;
                        // The index is advanced by the resolved method
                        while (decoder.index < n) {
                            // Reverses the rotated chars into a fresh array, so cdeab becomes
                            // baedc.
                            keyChars[decoder.index] = result[n - decoder.index - 1];
                            try {
                                Object[] args = {decoder, decoder};
                                Object method = RuntimeResolver.methodCache.get(2077048767);
                                if (method == null) {
                                    method = ((Class<?>) RuntimeResolver.resolveClass((char) (TextUtils.lastIndexOf("",
                                            '0', 0, 0) + 1), View.MeasureSpec.getSize(0) + 8, Color.argb(0, 0, 0, 0)))
                                            .getMethod("", Object.class, Object.class);
                                    RuntimeResolver.methodCache.put(2077048767, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decoding;
                            }
                            stateCounterB = (stateCounterA + 125) % 128;
                        }
                        result = keyChars;
                    }
                    out[0] = (Object) new String(result);
                    return;
                }
                stateCounterA = (stateCounterB + 47) % 128;
                // The key char is kept in decoder.tempValue, and the char casts keep the sum
                // within 16 bits.
                decoder.tempValue = keyChars[decoder.index];
                result[decoder.index] = (char) ((char) key + decoder.tempValue);
                int index = decoder.index;
                char current = result[index];
                int constant = keyConstant;
                char tempResult;
                try {
                    Object[] args = new Object[2];
                    args[1] = constant;
                    args[0] = (int) current;
                    Object method = RuntimeResolver.methodCache.get(271332150);
                    if (method == null) {
                        method = ((Class<?>) RuntimeResolver.resolveClass((char) ExpandableListView.getPackedPositionGroup(0L),
                                Color.green(0) + 8, -1 - TextUtils.lastIndexOf("", '0')))
                                .getMethod("", int.class, int.class);
                        RuntimeResolver.methodCache.put(271332150, method);
                    }
                    // The reflected method returns a Character that replaces the summed char at
                    // the same index.
                    tempResult = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    // A failure here skips the index advance and falls through to the unwrapping
                    // code.
                    break;
                }
                result[index] = tempResult;
                try {
                    Object[] args = {decoder, decoder};
                    Object method = RuntimeResolver.methodCache.get(2077048767);
                    if (method == null) {
                        method = ((Class<?>) RuntimeResolver.resolveClass((char) (android.os.Process.getGidForName("")
                                + 1), 8 - (ViewConfiguration.getEdgeSlop() >> 16),
                                -1 - TextUtils.lastIndexOf("", '0', 0))).getMethod("", Object.class, Object.class);
                        RuntimeResolver.methodCache.put(2077048767, method);
                    }
                    ((Method) method).invoke(null, args);
                    continue;
                } catch (Throwable e) {
                    failure = e;
                }
                break;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public Object[] handleSecureMessagingPart1ResponseAndGeneratePart2Command(ResponseAPDU secureMsgPart1Response) {
        int counter = tempValue + 51;
        stateValue = counter % 128;
        if (counter % 2 != 0) {
            verifyResponse(secureMsgPart1Response.getResponseCode());
            secureMsgPart1Response.getResponseData();
            throw null;
        }

        // Verify response has success response code
        verifyResponse(secureMsgPart1Response.getResponseCode());

        // Response should have 16 bytes of data as Ek[RndB]
        if (secureMsgPart1Response.getResponseData() == null || secureMsgPart1Response.getResponseData().length != 16) {
            int jumpTapTimeout = ViewConfiguration.getJumpTapTimeout();
            Object[] out = new Object[1];
            decodeString(new int[]{}, (jumpTapTimeout >> 16) + 27, out);
            // Null and wrong-length data both end here, before any decryption is attempted.
            throw new InvalidResponseException(((String) out[0]).intern());
        }

        // Encrypted value obtained from the card
        // Ek[RndB] represented by encryptedRndB
        byte[] encryptedRndB = secureMsgPart1Response.getResponseData();

        // Decrypt encryptedRndB using AES with zero IV
        byte[] rndB = aesDecrypt(encryptedRndB);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        Object[] out = new Object[1];
        decodeString(new int[]{}, (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 19, out);
        logDebug(new StringBuilder().append(((String) out[0]).intern()).append(LibraryContext.utils().toHexString(rndB)).toString());

        // Rotated rndB
        byte[] rotatedRndB = LibraryContext.utils().rotateLeft(rndB);

        // 16 random bytes from the crypto provider
        byte[] choiceForSecureMsg = mCrypto.randomBytes(16);
        int minimumFlingVelocity = ViewConfiguration.getMinimumFlingVelocity();
        long uptimeMillis = SystemClock.uptimeMillis();
        int maximumFlingVelocity = ViewConfiguration.getMaximumFlingVelocity();
        Object[] out1 = new Object[1];
        decodeChars((minimumFlingVelocity >> 16) + 4, (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 18,
                (maximumFlingVelocity >> 16) + 241,
                "", true, out1);
        logDebug(new StringBuilder().append(((String) out1[0]).intern()).append(LibraryContext.utils().toHexString(choiceForSecureMsg)).toString());

        // Ek[choiceForSecureMsg || rotated rndB]
        byte[] encryptedRndBAndChoiceForSecureMsg = aesEncrypt(LibraryContext.utils().join(choiceForSecureMsg, rotatedRndB));
        int indexOf = TextUtils.indexOf("", "");
        int edgeSlop = ViewConfiguration.getEdgeSlop();
        long uptimeMillis1 = SystemClock.uptimeMillis();
        Object[] out2 = new Object[1];
        decodeChars(1 - indexOf, (edgeSlop >> 16) + 19, (uptimeMillis1 < 0L ? -1 : uptimeMillis1 == 0L ? 0 : 1) + 223,
                "", true,
                out2);
        logDebug(new StringBuilder().append(((String) out2[0]).intern()).append(LibraryContext.utils().toHexString(encryptedRndBAndChoiceForSecureMsg)).toString());

        // Part2 secure messaging command
        CommandAPDU secureMsgPart2Command = new CommandAPDU((byte) 0x90, (byte) 0xAF, (byte) 0x00, (byte) 0x00);
        secureMsgPart2Command.setCommandData(encryptedRndBAndChoiceForSecureMsg);

        // Both randoms go back to the caller because this object keeps neither in a field, and
        // part 2 needs both for the proof check and key derivation.
        Object[] part2Output = new Object[] {secureMsgPart2Command, choiceForSecureMsg, rndB};
        int next = tempValue + 31;
        stateValue = next % 128;
        if (next % 2 != 0) {
            throw new NullPointerException();
        }
        return part2Output;
    }

    @Override
    public void handleSecureMessagingPart2Response(byte[] choiceForSecMsg, byte[] rndB, ResponseAPDU secureMsgPart2Response) {
        tempValue = (stateValue + 71) % 128;
        verifyResponse(secureMsgPart2Response.getResponseCode());
        byte[] rndAFromCard;

        // Non-first authentication: the decrypted response is compared as a whole
        if (isNonFirstAuthentication) {
            // Decrypted with no length check, so Arrays.equals below needs this result to match
            // the rotated host random in both length and content.
            rndAFromCard = aesDecrypt(secureMsgPart2Response.getResponseData());
            int maximumDrawingCacheSize = ViewConfiguration.getMaximumDrawingCacheSize();
            Object[] out = new Object[1];
            decodeString(new int[]{}, 9 - (maximumDrawingCacheSize >> 24), out);
            logDebug(new StringBuilder().append(((String) out[0]).intern()).append(LibraryContext.utils().toHexString(rndAFromCard)).toString());
        }

        // First authentication: the decrypted response holds 32 bytes to be split up
        else {
            byte[] dataReceivedFromCard = aesDecrypt(secureMsgPart2Response.getResponseData());
            long elapsedRealtime = SystemClock.elapsedRealtime();
            Object[] out = new Object[1];
            decodeString(new int[]{}, (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 64, out);
            logDebug(new StringBuilder().append(((String) out[0]).intern()).append(LibraryContext.utils().toHexString(dataReceivedFromCard)).toString());

            // Exactly 32 decrypted bytes are required in this mode, so the fixed ranges copied
            // below always lie inside the data.
            if (dataReceivedFromCard.length != 32) {
                int scrollDefaultDelay = ViewConfiguration.getScrollDefaultDelay();
                Object[] out1 = new Object[1];
                decodeString(new int[]{}, 27 - (scrollDefaultDelay >> 16), out1);
                throw new InvalidResponseException(((String) out1[0]).intern());
            }

            byte[] dataReceivedFromCard_1stPart = Arrays.copyOfRange(dataReceivedFromCard, 0, 4);
            // Bytes 0 to 3 go to the manager, together with the key number stored by initialize;
            // this call comes before the proof check below.
            MFPSecureMessagingManager.getIns().initiateAESSecureMessaging(keyNumber, dataReceivedFromCard_1stPart);
            // Bytes 4 to 19 are the card's 16-byte proof; bytes 20 to 31 are not read.
            rndAFromCard = Arrays.copyOfRange(dataReceivedFromCard, 4, 20);
        }

        // Authenticate the card
        if (Arrays.equals(LibraryContext.utils().rotateLeft(choiceForSecMsg), rndAFromCard)) {
            // Generate session keys
            generateSessionKeysForSecureMessaging(choiceForSecMsg, rndB);
            int counter = tempValue + 115;
            stateValue = counter % 128;
            if (counter % 2 != 0) {
                throw new NullPointerException();
            }
        }
        else {
            float minVolume = AudioTrack.getMinVolume();
            Object[] out = new Object[1];
            decodeString(new int[]{}, (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 39, out);
            throw new SecurityException(((String) out[0]).intern());
        }
    }

    /**
     * Passes the two status bytes to Error.checkForISO7816Error and returns nothing; callers rely
     * on that check to reject failure codes before they read response data.
     */
    private static void verifyResponse(byte[] sw1Sw2IntArray) {
        int counter = tempValue + 117;
        stateValue = counter % 128;
        if (counter % 2 != 0) {
            Error.checkForISO7816Error(sw1Sw2IntArray);
            throw new NullPointerException();
        }
        Error.checkForISO7816Error(sw1Sw2IntArray);
        int next = stateValue + 25;
        tempValue = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    /**
     * Builds the session vectors SV1 and SV2, takes their CMACs under the authentication key
     * (the session ENC and MAC keys) and hands them to the secure messaging manager for further
     * usage in secure messaging.
     *
     * @param choiceForSecMsg
     * @param rndB
     * @return always null
     */
    @Override
    public byte[] generateSessionKeysForSecureMessaging(byte[] choiceForSecMsg, byte[] rndB) {
        int packedPositionChild = ExpandableListView.getPackedPositionChild(0L);
        Object[] out = new Object[1];
        decodeString(new int[]{}, packedPositionChild + 26, out);
        logDebug(((String) out[0]).intern());

        // Session Key generation
        byte[] sv1SVHeader = {0, 1};
        byte[] sv2SVHeader = {0, (byte) 0x80};
        // The session context is 26 bytes: host random bytes 0-1, then host bytes 2-7 XORed with
        // card bytes 0-5, then card bytes 6-15, then host bytes 8-15, that is 2 + 6 + 10 + 8.
        byte[] sessionContext = LibraryContext.utils()
                .concat(new byte[][]{Arrays.copyOfRange(choiceForSecMsg, 0, 2),
                LibraryContext.utils()
                .xor(Arrays.copyOfRange(choiceForSecMsg, 2, 8), Arrays.copyOfRange(rndB, 0, 6)),
                Arrays.copyOfRange(rndB, 6, 16), Arrays.copyOfRange(choiceForSecMsg, 8, 16)});

        // SV1 is a two-byte prefix, both headers and the context, giving 2 + 2 + 2 + 26 = 32
        // bytes. SV2 below differs only in its prefix, which has the same two bytes in swapped
        // order.
        byte[] sv1 = LibraryContext.utils().concat(new byte[][]{new byte[]{-91, 90}, sv1SVHeader, sv2SVHeader, sessionContext});
        int myTid = android.os.Process.myTid();
        Object[] out1 = new Object[1];
        decodeString(new int[]{}, 30 - (myTid >> 22), out1);
        logDebug(new StringBuilder().append(((String) out1[0]).intern()).append(LibraryContext.utils().toHexString(sv1)).toString());

        byte[] sv2 = LibraryContext.utils().concat(new byte[][]{new byte[]{90, -91}, sv1SVHeader, sv2SVHeader, sessionContext});
        int mode = View.MeasureSpec.getMode(0);
        Object[] out2 = new Object[1];
        decodeString(new int[]{}, mode + 23, out2);
        logDebug(new StringBuilder().append(((String) out2[0]).intern()).append(LibraryContext.utils().toHexString(sv2)).toString());

        // Each vector is replaced by its CMAC under the authentication key, so from here on sv1
        // and sv2 hold the derived keys, not the vectors.
        sv1 = new internal.CmacCalculator().computeMac(authKey, sv1);
        int offsetAfter = TextUtils.getOffsetAfter("", 0);
        int resolveSizeAndState = View.resolveSizeAndState(0, 0, 0);
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        Object[] out3 = new Object[1];
        decodeChars(offsetAfter + 27, resolveSizeAndState + 27,
                (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 258,
                "",
                true, out3);
        logDebug(new StringBuilder().append(((String) out3[0]).intern()).append(LibraryContext.utils().toHexString(sv1)).toString());

        sv2 = new internal.CmacCalculator().computeMac(authKey, sv2);
        int lastIndexOf = TextUtils.lastIndexOf("", '0', 0);
        Object[] out4 = new Object[1];
        decodeString(new int[]{}, 19 - lastIndexOf, out4);
        logDebug(new StringBuilder().append(((String) out4[0]).intern()).append(LibraryContext.utils().toHexString(sv2)).toString());

        // Handing the keys to the manager is the method's only real output; the first MAC is
        // passed first and the second MAC second.
        MFPSecureMessagingManager.getIns().setAESSessionKeysAndCryptoGram(sv1, sv2, aesCBCModeCryptoGram, aesECBModeCryptoGram);

        int counter = tempValue + 111;
        stateValue = counter % 128;
        if (counter % 2 != 0) {
            throw new ArithmeticException();
        }
        return null;
    }

    /**
     * Differs from aesDecrypt only in the direction flag passed to aes.
     */
    private byte[] aesEncrypt(byte[] data) {
        int counter = stateValue + 73;
        tempValue = counter % 128;
        int parity = counter % 2;
        byte[] encrypted = aes(data, true);
        stateValue = (tempValue + 41) % 128;
        return encrypted;
    }

    private byte[] aesDecrypt(byte[] data) {
        tempValue = (stateValue + 61) % 128;
        byte[] decrypted = aes(data, false);
        stateValue = (tempValue + 123) % 128;
        return decrypted;
    }

    /**
     * Uses authKey and a fresh all-zero 16-byte IV on every call, so each message is processed
     * independently of earlier ones. The ECB cryptogram plays no part here.
     */
    private byte[] aes(byte[] data, boolean encrypt) {
        stateValue = (tempValue + 31) % 128;
        // Zero IV
        byte[] cryptoGram = new byte[16];
        Arrays.fill(cryptoGram, (byte) 0);

        if (encrypt) {
            data = aesCBCModeCryptoGram.encrypt(authKey, cryptoGram, data);
            tempValue = (stateValue + 11) % 128;
        }
        else {
            data = aesCBCModeCryptoGram.decrypt(authKey, cryptoGram, data);
        }

        return data;
    }

    /**
     * Returns this so it can be chained after construction; it must be called before initialize,
     * because both the part-1 command and the part-2 parsing read the flag.
     */
    AESSecureMessagingTypeInitializer setNonFirstAuthentication(boolean isNonFirstAuthentication) {
        int counter = stateValue = (tempValue + 31) % 128;
        this.isNonFirstAuthentication = isNonFirstAuthentication;
        int next = counter + 61;
        tempValue = next % 128;
        if (next % 2 == 0) {
            throw new ArithmeticException();
        }
        return this;
    }

    // Debug messages are discarded
    private void logDebug(String string) {
        stateValue = (tempValue + 93) % 128;
    }

    /**
     * Logs at INFO level, with a decoded tag as the second argument and the message as the third.
     */
    private void logInfo(String string) {
        stateValue = (tempValue + 113) % 128;
        Logger mLogger = this.mLogger;
        Logger.Level level = Logger.Level.INFO;
        byte metaStateMask = (byte) KeyEvent.getModifierMetaStateMask();
        int deadChar = KeyEvent.getDeadChar(0, 0);
        int longPressTimeout = ViewConfiguration.getLongPressTimeout();
        Object[] out = new Object[1];
        decodeChars(18 - metaStateMask, deadChar + 33, (longPressTimeout >> 16) + 264,
                "",
                true, out);
        mLogger.log(level, ((String) out[0]).intern(), string);
        int counter = tempValue + 121;
        stateValue = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
    }

    /**
     * Logs at ERROR level in the same form as logInfo, with its own decoded tag.
     */
    private void logError(String string) {
        stateValue = (tempValue + 47) % 128;
        Logger mLogger = this.mLogger;
        Logger.Level level = Logger.Level.ERROR;
        int indexOf = TextUtils.indexOf("", "", 0, 0);
        int mode = View.MeasureSpec.getMode(0);
        int rgb = Color.rgb(0, 0, 0);
        Object[] out = new Object[1];
        // Color.rgb(0, 0, 0) is 0xFF000000, that is -16777216, so the key works out to -16776952 +
        // 16777216 = 264.
        decodeChars(indexOf + 19, 33 - mode, -16776952 - rgb,
                "",
                true, out);
        mLogger.log(level, ((String) out[0]).intern(), string);
        tempValue = (stateValue + 23) % 128;
    }

    /**
     * Logs at WARNING level in the same form as logInfo, with its own decoded tag.
     */
    private void logWarning(String string) {
        tempValue = (stateValue + 111) % 128;
        Logger mLogger = this.mLogger;
        Logger.Level level = Logger.Level.WARNING;
        int keyRepeatDelay = ViewConfiguration.getKeyRepeatDelay();
        int indexOf = TextUtils.indexOf("", "");
        int size = View.MeasureSpec.getSize(0);
        Object[] out = new Object[1];
        decodeChars(19 - (keyRepeatDelay >> 16), 33 - indexOf, 264 - size,
                "",
                true, out);
        mLogger.log(level, ((String) out[0]).intern(), string);
        int counter = stateValue + 119;
        tempValue = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
    }

    /**
     * Sets the tables read by both decoders; the static initializer calls this before its first
     * decode.
     */
    static void initDecodeTables() {
        keyTable = new int[] {};
        keyConstant = 2105204007;
    }

    /**
     * The cast to T is unchecked and erased at runtime, so the Throwable is rethrown unchanged;
     * the RuntimeException return type only lets callers write throw sneakyThrow(e).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

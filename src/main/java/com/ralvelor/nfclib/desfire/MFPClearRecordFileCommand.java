/*
 * Represents one card command whose APDU carries the bytes 0x90 and 0xEB, a one-byte header
 * holding the file number, and a reply kept as raw bytes. The caller builds the request with
 * generateAPDU and passes the card's answer to handleResponse, which logs it, checks the status
 * word through Error.checkForISO7816Error, stores the data and marks execution over. The caller
 * then reads the bytes back with returnResponse. Whether authentication is needed, and so which
 * communication mode is used, follows from the access-right bytes given at construction. Log text
 * and tags are built at run time by encodeString, which runs a 16-round block transform whose
 * round step is looked up by reflection and cached in MethodCache.
 */
package com.ralvelor.nfclib.desfire;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.security.cipher.CharCipherState;

import java.lang.reflect.Method;


import internal.MethodCache;

class MFPClearRecordFileCommand extends AbstractMIFAREPrimeCommand {

    private static final String TAG;
    private static char keyA;
    private static char keyB;
    private static char keyC;
    private static char keyD;
    private static int cachedState;
    private static int flowStateY = 1;
    private static int flowStateX;
    private static int platformState;

    /**
     * Fetched once from the DESFireLightContext singleton when the command is built, not on each
     * log call.
     */
    private final internal.Logger mLogger;
    private final int fileNumber;
    private final MFPCard.CommunicationMode commMode;
    private final byte readAccess;
    private final byte writeAccess;
    private final byte readWriteAccess;
    /**
     * Stays null until handleResponse stores the card's data, so returnResponse called earlier
     * yields null.
     */
    private byte[] responseData = null;

    /**
     * Parameter order is read, readWrite, write, which differs from the field declaration order,
     * so callers must pass the bytes in this order.
     */
    MFPClearRecordFileCommand(int fileNumber, MFPCard.CommunicationMode commMode,
            byte readAccess, byte readWriteAccess, byte writeAccess) {
        super();
        this.fileNumber = fileNumber;
        this.commMode = commMode;
        this.readAccess = readAccess;
        this.readWriteAccess = readWriteAccess;
        this.writeAccess = writeAccess;
        this.mLogger = DESFireLightContext.getInstance().getLogger();
    }

    @Override
    public MIFAREPrimeAPDU generateAPDU(MFPCard.APDUFormat format) {
        // Read as unsigned bytes, (byte) -112 and (byte) -21 are 0x90 and 0xEB.
        MIFAREPrimeAPDU request = new MIFAREPrimeAPDU((byte) -112, (byte) -21, (byte) 0, (byte) 0);
        // The cast keeps only the low 8 bits of the file number, so for example 260 is sent as 4.
        request.setCommandHeader(new byte[]{
            (byte) (fileNumber)
        });
        int state = platformState + 21;
        cachedState = state % 128;
        if (state % 2 != 0) {
            throw new ArithmeticException();
        }
        return request;
    }

    @Override
    public void handleResponse(ResponseAPDU response) {
        StringBuilder builder = new StringBuilder();
        int offsetBefore = TextUtils.getOffsetBefore("", 0);
        Object[] decoded = new Object[1];
        encodeString("", 32 - offsetBefore, decoded);
        logDebug(builder.append(((String) decoded[0]).intern()).append(response).toString());
        // The status is checked before anything is stored; if this call throws, responseData stays
        // null and execution is not marked over.
        Error.checkForISO7816Error(response.getResponseCode());

        responseData = response.getResponseData();

        // Marked over only after the data is stored, so a finished command always has its reply
        // available.
        setExecutionOver(true);
        platformState = (cachedState + 91) % 128;
    }

    @Override
    public boolean isAuthenticationRequired() {
        // The result depends only on readWriteAccess: 0x0E gives false whatever readAccess and
        // writeAccess hold, and any other value gives true. For example, readWrite 0x01 with read
        // and write both 0x0E still returns true; the nested checks only update the static
        // counters.
        if (readWriteAccess == (byte) 0x0E) {
            if (readAccess == (byte) 0x0E) {
                cachedState = (platformState + 43) % 128;
                if (writeAccess == (byte) 0x0E) {
                    return false;
                }
            }
            int state = platformState + 47;
            cachedState = state % 128;
            if (state % 2 != 0) {
                throw new NullPointerException();
            }
            return false;
        }
        return true;
    }

    @Override
    public MFPCard.CommunicationMode getCommandCommunicationMode(boolean isStrictCommSettingsEnabledOnCard) {
        int state = platformState + 11;
        cachedState = state % 128;
        if (state % 2 != 0) {
            isAuthenticationRequired();
            throw new NullPointerException();
        }
        // Uses the mode given at construction when authentication is needed, and Plain otherwise.
        if (isAuthenticationRequired()) {
            return commMode;
        }
        MFPCard.CommunicationMode mode = MFPCard.CommunicationMode.Plain;
        platformState = (cachedState + 125) % 128;
        return mode;
    }

    @Override
    public MFPCard.CommunicationMode getResponseCommunicationMode(boolean isStrictCommSettingsEnabledOnCard) {
        platformState = (cachedState + 19) % 128;
        // Makes the same decision as getCommandCommunicationMode, so the response is expected in
        // the same mode the request uses.
        if (isAuthenticationRequired()) {
            cachedState = (platformState + 41) % 128;
            return commMode;
        }
        return MFPCard.CommunicationMode.Plain;
    }

    @Override
    public Object returnResponse() {
        int state = cachedState;
        platformState = (state + 87) % 128;
        // The stored array itself is returned, not a copy, so changes made by the caller are seen
        // by this command.
        byte[] responseData = this.responseData;
        int nextState = state + 113;
        platformState = nextState % 128;
        if (nextState % 2 == 0) {
            throw null;
        }
        return responseData;
    }

    /**
     * Both branches log at DEBUG through the same logger, and only the length argument used to
     * build the tag differs between them.
     */
    private void logDebug(String message) {
        int state = cachedState + 7;
        platformState = state % 128;
        internal.Logger logger;
        internal.Logger.Level level;
        Object tag;
        if (state % 2 == 0) {
            logger = this.mLogger;
            level = internal.Logger.Level.DEBUG;
            int resolveSize = View.resolveSize(1, 0);
            Object[] decoded = new Object[1];
            encodeString("", 123 << resolveSize, decoded);
            tag = decoded[0];
        } else {
            logger = this.mLogger;
            level = internal.Logger.Level.DEBUG;
            int resolveSize = View.resolveSize(0, 0);
            Object[] decoded = new Object[1];
            encodeString("", 25 - resolveSize, decoded);
            tag = decoded[0];
        }
        // Interning makes repeated tags share a single String instance.
        logger.log(level, ((String) tag).intern(), message);
        platformState = (cachedState + 73) % 128;
    }

    /**
     * Must run before any encodeString call, because every round reads keyA to keyD; the static
     * initializer calls it first.
     */
    static void initKeys() {
        keyC = '\ue4f5';
        keyD = '\u1e44';
        keyA = '\u62d9';
        keyB = '\u5dff';
    }

    /**
     * Decodes an obfuscated string with a 16-round block cipher whose round
     * function is resolved reflectively; the result is stored in {@code out[0]}.
     */
    private static void encodeString(String input, int length, Object[] out) {
        // Input is read two chars at a time, so an odd length makes chars[position + 1] throw
        // ArrayIndexOutOfBoundsException. Null input fails at chars.length with
        // NullPointerException, and both errors are passed on unchanged by rethrow.
        try {
            char[] chars = input != null ? input.toCharArray() : null;
            CharCipherState cipherState = new CharCipherState();
            char[] output = new char[chars.length];
            cipherState.position = 0;
            char[] block = new char[2];
            flowStateX = (flowStateY + 103) % 128;
            while (cipherState.position < chars.length) {
                block[0] = chars[cipherState.position];
                block[1] = chars[cipherState.position + 1];
                // Reset for every block, then lowered by 40503 after each round: 58224, 17721,
                // -22782 and so on.
                int key = 58224;
                for (int round = 0; round < 16; round++) {
                    flowStateY = (flowStateX + 25) % 128;
                    char right = block[1];
                    char left = block[0];
                    // XOR with a long and then a cast to char keeps only the low 16 bits of the
                    // result.
                    char firstKey = (char) (int) (keyA ^ 0xcecfd77c07cc4b9fL);
                    char secondKey = keyB;
                    char newRight;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) secondKey;
                        args[2] = left >>> 5;
                        args[1] = (left << 4) + firstKey ^ left + key;
                        args[0] = (int) right;
                        // The round step is resolved once and cached under this integer key. Both
                        // half-rounds use the same key, so the second lookup normally finds the
                        // cached method.
                        Object func = MethodCache.methods.get(546053387);
                        if (func == null) {
                            char classKey = (char) (Color.rgb(0, 0, 0) + 16777216);
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            func = ((Class) MethodCache.loadClass(classKey,
                                    9 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                                    1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)))
                                    .getMethod("", int.class, int.class, int.class, int.class);
                            MethodCache.methods.put(546053387, func);
                        }
                        newRight = (Character) ((Method) func).invoke(null, args);
                    } catch (Throwable e) {
                        // Method.invoke wraps exceptions thrown by the target in
                        // InvocationTargetException, so the cause is unwrapped and the original
                        // exception is thrown.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Each round updates block[1] from both halves, then updates block[0] from the
                    // new block[1], so the second half-round must see newRight and not the old
                    // right value.
                    block[1] = newRight;
                    char oldLeft = block[0];
                    char thirdKey = (char) (int) (keyC ^ 0xcecfd77c07cc4b9fL);
                    char fourthKey = keyD;
                    char newLeft;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) fourthKey;
                        args[2] = newRight >>> 5;
                        args[1] = (newRight << 4) + thirdKey ^ newRight + key;
                        args[0] = (int) oldLeft;
                        Object func = MethodCache.methods.get(546053387);
                        if (func == null) {
                            func = ((Class) MethodCache.loadClass((char) KeyEvent.keyCodeFromString(""),
                                    Color.red(0) + 8, ViewConfiguration.getLongPressTimeout() >> 16))
                                    .getMethod("", int.class, int.class, int.class, int.class);
                            MethodCache.methods.put(546053387, func);
                        }
                        newLeft = (Character) ((Method) func).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    block[0] = newLeft;
                    key -= 40503;
                }
                // The transformed pair goes into output at the same position it was read from.
                output[cipherState.position] = block[0];
                output[cipherState.position + 1] = block[1];
                // advances the cipher state to the next block
                try {
                    // Nothing else in the while loop changes cipherState.position, so the loop
                    // ends only because of this call.
                    Object[] args = {cipherState, cipherState};
                    Object func = MethodCache.methods.get(-223758166);
                    if (func == null) {
                        char classKey = (char) Gravity.getAbsoluteGravity(0, 0);
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        func = ((Class) MethodCache.loadClass(classKey,
                                8 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                View.combineMeasuredStates(0, 0))).getMethod("", Object.class, Object.class);
                        MethodCache.methods.put(-223758166, func);
                    }
                    ((Method) func).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // Only the first length chars are kept; a length larger than the output array makes
            // the constructor throw IndexOutOfBoundsException.
            out[0] = new String(output, 0, length);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Through type erasure, T is inferred as RuntimeException at the call site, so checked
     * throwables escape without being declared. The RuntimeException return type lets callers
     * write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Keys are set before the first encodeString call that builds TAG, because that call reads
        // them.
        platformState = 1;
        initKeys();
        int lastIndexOf = TextUtils.lastIndexOf("", '0');
        Object[] decoded = new Object[1];
        encodeString("", 24 - lastIndexOf, decoded);
        TAG = ((String) decoded[0]).intern();
        int state = cachedState + 89;
        platformState = state % 128;
        if (state % 2 == 0) {
            throw new NullPointerException();
        }
    }
}

/*
 * Builds the write-record command for one file on the card, decides how it is protected, and reads
 * the card's reply. generateAPDU packs the file number, a 3-byte offset and a 3-byte data length
 * into the header and carries the record bytes as the body. handleResponse checks the status word
 * before marking the command finished. The two access bytes decide the rest: a value of 14 turns
 * off authentication and can force Plain mode. Static counters are shared by every instance and
 * are advanced modulo 128 by many of the calls.
 */
package com.ralvelor.nfclib.desfire;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.security.cipher.CharShuffler;

import java.lang.reflect.Method;

import internal.ByteUtils;
import internal.DebugLogger;
import internal.ReflectionHelper;

class MFPWriteRecordCommand extends AbstractMIFAREPrimeCommand {
    /**
     * Set once in the static initializer from the decoded result of decryptString, then interned.
     */
    private static final String TAG;
    // Counters driven by the obfuscated control flow.
    private static int tempIndex;
    private static int stateIndex = 1;
    private static int callStateA;
    private static int callStateB = 1;
    /**
     * Seed for decryptString, XORed there with a fixed constant; initKey must assign it before any
     * decoding runs.
     */
    private static long key;
    private final DebugLogger mLogger;
    /**
     * Only the low 8 bits reach the card, because generateAPDU casts it to byte.
     */
    private final int fileNumber;
    /**
     * Kept by reference, not copied, so changes the caller makes before generateAPDU end up in the
     * APDU.
     */
    private final byte[] dataToWrite;
    private final MFPCard.CommunicationMode communicationMode;
    /**
     * A value of 14 in either byte means free access: no authentication, and Plain mode where the
     * mode methods check it.
     */
    private final byte writeAccess, readWriteAccess;
    private final int offset;

    MFPWriteRecordCommand(int fileNumber, int offset, byte[] dataToWrite, MFPCard.CommunicationMode communicationMode,
            byte writeAccess, byte readWriteAccess) {
        this.fileNumber = fileNumber;
        this.offset = offset;
        this.dataToWrite = dataToWrite;
        this.communicationMode = communicationMode;
        this.writeAccess = writeAccess;
        this.readWriteAccess = readWriteAccess;
        // The logger is taken from the DESFireLightContext singleton when the command is built,
        // not when it is logged.
        this.mLogger = DESFireLightContext.getInstance().getLogger();
    }

    @Override
    public MIFAREPrimeAPDU generateAPDU(MFPCard.APDUFormat format) {
        // The byte casts turn -112 and -117 into the unsigned header bytes 0x90 and 0x8B; P1 and
        // P2 stay zero.
        MIFAREPrimeAPDU apdu = new MIFAREPrimeAPDU((byte) -112, (byte) -117, (byte) 0, (byte) 0);
        // Offset and data length each take exactly 3 bytes of the header.
        byte[] toBytes = ByteUtils.getInstance().toBytes(this.offset, 3);
        byte[] toBytes2 = ByteUtils.getInstance().toBytes(this.dataToWrite.length, 3);
        // Header layout is file number, offset, length, 1 + 3 + 3 = 7 bytes; for file 5, offset 0
        // and 16 data bytes it starts with 0x05, then the 3-byte forms of 0 and 16.
        apdu.setCommandHeader(ByteUtils.getInstance().concat(new byte[][]{new byte[]{(byte) this.fileNumber}, toBytes, toBytes2}));
        apdu.setCommandData(this.dataToWrite);
        int i = stateIndex + 63;
        tempIndex = i % 128;
        if (i % 2 != 0) {
            throw new ArithmeticException();
        }
        return apdu;
    }

    // Decodes an obfuscated string literal and stores it in result[0].
    private static void decryptString(String encoded, int variant, Object[] result) {
        try {
            int counter = (callStateA + 13) % 128;
            callStateB = counter;
            Object chars;
            if (encoded != null) {
                counter += 103;
                callStateA = counter % 128;
                chars = encoded.toCharArray();
            } else {
                chars = encoded;
            }
            char[] input = (char[]) chars;
            CharShuffler shuffler = new CharShuffler();
            char[] output = CharShuffler.transform(key ^ 0xa1c0d13b2954eb0dL, input, variant);
            shuffler.index = 4;
            // This loop never changes shuffler.index itself. Only the second reflective call
            // receives the shuffler, so the loop relies on that call to move forward.
            while (shuffler.index < output.length) {
                callStateB = (callStateA + 73) % 128;
                shuffler.dataIndex = shuffler.index - 4;
                int position = shuffler.index;
                // Each char is XORed with one of the first four chars (index % 4 is always 0 to
                // 3), so those four act as a repeating mask for the rest.
                long mixed = output[shuffler.index] ^ output[shuffler.index % 4];
                long dataIndex = shuffler.dataIndex;
                long currentKey = key;
                Throwable error;
                failed: {
                    char decoded;
                    try {
                        Object[] args = new Object[3];
                        args[2] = currentKey;
                        args[1] = dataIndex;
                        args[0] = mixed;
                        // The resolved Method is cached in the shared ReflectionHelper.methodCache
                        // under this int key, so the class lookup below runs only on a cache miss.
                        Object method = ReflectionHelper.methodCache.get(-95198236);
                        if (method == null) {
                            // The class-selector arguments for loadClass come from platform calls
                            // rather than literals.
                            char classKey = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            method = ((Class) ReflectionHelper.loadClass(classKey,
                                    (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 7,
                                    ExpandableListView.getPackedPositionGroup(0L)))
                                    .getMethod("", long.class, long.class, long.class);
                            ReflectionHelper.methodCache.put(-95198236, method);
                        }
                        decoded = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        error = e;
                        break failed;
                    }
                    output[position] = decoded;
                    try {
                        Object[] args = {shuffler, shuffler};
                        Object method = ReflectionHelper.methodCache.get(-771478135);
                        if (method == null) {
                            method = ((Class) ReflectionHelper.loadClass((char) TextUtils.indexOf("", "", 0,
                                    0), TextUtils.lastIndexOf("", '0', 0) + 9, View.resolveSizeAndState(0, 0, 0)))
                                    .getMethod("", Object.class, Object.class);
                            ReflectionHelper.methodCache.put(-771478135, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable e) {
                        error = e;
                    }
                }
                // A failing reflective call usually arrives wrapped, so its cause is rethrown when
                // there is one and the original failure surfaces; otherwise the error itself is
                // thrown.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            // Skips the four mask chars, so an output of length n gives a string of n - 4 chars.
            result[0] = new String(output, 4, output.length - 4);
        } catch (Throwable thrown) {
            // Passes any Throwable, checked ones included, up unchanged through rethrow.
            throw rethrow(thrown);
        }
    }

    @Override
    public void handleResponse(ResponseAPDU responseAPDU) {
        tempIndex = (stateIndex + 63) % 128;
        // The status check runs before setExecutionOver, so if it throws, the command is never
        // marked as over.
        Error.checkForISO7816Error(responseAPDU.getResponseCode());
        setExecutionOver(true);
        int i = stateIndex + 51;
        tempIndex = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    @Override
    public boolean isAuthenticationRequired() {
        // Free access on either right means the command can run without an authenticated session.
        if (this.writeAccess == 14 || this.readWriteAccess == 14) {
            tempIndex = (stateIndex + 49) % 128;
            return false;
        }
        int i = tempIndex + 81;
        stateIndex = i % 128;
        if (i % 2 == 0) {
            throw new NullPointerException();
        }
        return true;
    }

    @Override
    public MFPCard.CommunicationMode getCommandCommunicationMode(boolean authenticated) {
        // A write access of 14 sends the command in Plain, whatever mode was requested.
        if (this.writeAccess != 14) {
            int i = stateIndex;
            int i2 = i + 93;
            tempIndex = i2 % 128;
            if (i2 % 2 != 0 ? this.readWriteAccess != 80 : this.readWriteAccess != 14) {
                MFPCard.CommunicationMode communicationMode = this.communicationMode;
                i += 113;
                tempIndex = i % 128;
                if (i % 2 != 0) {
                    throw new ArithmeticException();
                }
                return communicationMode;
            }
        }
        return MFPCard.CommunicationMode.Plain;
    }

    @Override
    public MFPCard.CommunicationMode getResponseCommunicationMode(boolean authenticated) {
        MFPCard.CommunicationMode communicationMode;
        int i = (stateIndex + 123) % 128;
        tempIndex = i;
        // Only when neither access byte is 14 is the configured mode used; for example,
        // writeAccess 14 with readWriteAccess 0 gives Plain.
        if (this.writeAccess != 14) {
            if (this.readWriteAccess != 14) {
                communicationMode = this.communicationMode;
                i += 87;
                stateIndex = i % 128;
                return communicationMode;
            }
        }
        communicationMode = MFPCard.CommunicationMode.Plain;
        int i2 = stateIndex + 125;
        tempIndex = i2 % 128;
        if (i2 % 2 != 0) {
            throw new ArithmeticException();
        }
        return communicationMode;
    }

    @Override
    public Object returnResponse() {
        int i = stateIndex + 77;
        tempIndex = i % 128;
        if (i % 2 != 0) {
            throw new NullPointerException();
        }
        return null;
    }

    /**
     * Logs at DEBUG under a tag decoded anew on each call, not the TAG field.
     */
    private void logDebug(String message) {
        stateIndex = (tempIndex + 59) % 128;
        DebugLogger logger = this.mLogger;
        DebugLogger.LogLevel level = DebugLogger.LogLevel.DEBUG;
        // The sign of the packed position of group 0 becomes the variant passed to decryptString.
        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
        Object[] result = new Object[1];
        decryptString("",
                packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1, result);
        logger.log(level, ((String) result[0]).intern(), message);
        int i = tempIndex + 45;
        stateIndex = i % 128;
        if (i % 2 == 0) {
            throw new NullPointerException();
        }
    }

    static {
        // initKey must run first, because the decryptString call below reads key.
        initKey();
        int mode = View.MeasureSpec.getMode(0);
        Object[] result = new Object[1];
        decryptString("",
                mode, result);
        TAG = ((String) result[0]).intern();
        tempIndex = (stateIndex + 37) % 128;
    }

    static void initKey() {
        key = -2310646637704932153L;
    }

    /**
     * The unchecked cast to T is erased, so any Throwable escapes without a throws clause. The
     * RuntimeException return type lets callers write throw rethrow(e) for flow analysis.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

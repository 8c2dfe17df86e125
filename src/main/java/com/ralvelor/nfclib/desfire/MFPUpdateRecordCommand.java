/*
 * Builds the card command that writes bytes into one record of a record file at a given offset,
 * and checks the card's status word when the reply arrives. The caller supplies file, record,
 * offset, data and two access-right bytes. generateAPDU packs these into a header plus data.
 * isAuthenticationRequired uses the access bytes to choose the configured communication mode or
 * Plain for both directions, and handleResponse closes the exchange. Static counters sequence and
 * phase are shared by all instances and rewritten by most calls, and a private decoder turns a
 * static char table into strings such as the log tag.
 */
package com.ralvelor.nfclib.desfire;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.security.cipher.IndexHolder;

import java.lang.reflect.Method;

import util.ByteUtils;
import util.Logger;
import util.ReflectionCache;

class MFPUpdateRecordCommand extends AbstractMIFAREPrimeCommand {
    /**
     * Static counters updated modulo 128 by most methods; every instance shares them, so calls on
     * one instance change the values another sees.
     */
    private static int sequence = 1;
    /**
     * Source table read by decodeString at offset plus position; initialize assigns it, so it must
     * run before any decode.
     */
    private static char[] symbols;
    private static int phase;
    /**
     * Counter pair used only inside decodeString, where each character step derives cursorNext
     * from cursorSeed modulo 128.
     */
    private static int cursorSeed = 1;
    private static int cursorNext;
    /**
     * Passed unchanged to the transform helper for each character, together with the position and
     * the caller's key.
     */
    private static long baseKey;

    static {
        // Must come first: the decode below reads symbols and baseKey, which are unset until
        // initialize assigns them.
        initialize();
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        int emptyIndex = TextUtils.indexOf("", '0', 0);
        char key = (char) (19583 - Gravity.getAbsoluteGravity(0, 0));
        Object[] result = new Object[1];
        // Length is 21 plus the sign of the zoom timeout, so a positive timeout gives 22 and zero
        // gives 21; searching an empty string for a character returns -1, so the offset is 0.
        decodeString((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 21, emptyIndex + 1, key,
                result);
        // Interned so the tag shares the canonical String instance; logDebug interns its own
        // decoded tag the same way.
        TAG = ((String) result[0]).intern();
        int a = sequence + 3;
        phase = a % 128;
        if (a % 2 != 0) {
            throw null;
        }
    }

    private final int fileNumber;
    private final int recordNumber;
    private final int offsetInRecord;
    private final byte[] dataToWrite;
    private final byte writeAccess;
    private final byte readWriteAccess;
    private final Logger mLogger;
    private final MFPCard.CommunicationMode communicationMode;
    private static final String TAG;

    /**
     * Keeps the array reference as given, so changing the caller's array before generateAPDU
     * changes the written bytes; the logger is fetched once here from the DESFireLightContext
     * singleton.
     */
    MFPUpdateRecordCommand(int fileNumber, int recordNumber, int offsetInRecord, byte[] dataToWrite, MFPCard.CommunicationMode commMode, byte writeAccess, byte readWriteAccess) {
        this.fileNumber = fileNumber;
        this.recordNumber = recordNumber;
        this.offsetInRecord = offsetInRecord;
        this.dataToWrite = dataToWrite;
        this.communicationMode = commMode;
        this.writeAccess = writeAccess;
        this.readWriteAccess = readWriteAccess;
        mLogger = DESFireLightContext.getInstance().getLogger();
    }

    @Override
    public MIFAREPrimeAPDU generateAPDU(MFPCard.APDUFormat format) {
        // Class byte 0x90 with instruction 0xBA and zero parameter bytes; file, record, offset and
        // length travel in the command header rather than in P1/P2.
        MIFAREPrimeAPDU ret = new MIFAREPrimeAPDU((byte) 0x90, (byte) 0xBA, (byte) 0x00, (byte) 0x00);

        byte[] fileNo = new byte[1];
        // Only the low 8 bits of fileNumber survive the cast, so 0x102 becomes 0x02.
        fileNo[0] = (byte) this.fileNumber;
        // Record number, offset and length are each encoded into 3 bytes, so with the 1-byte file
        // number the header is 10 bytes; for example file 2, record 0, offset 4 and 5 data bytes
        // give 1+3+3+3 = 10 header bytes followed by the 5 data bytes.
        byte[] recordNo = ByteUtils.getInstance().encode(this.recordNumber, 3);
        byte[] offset = ByteUtils.getInstance().encode(this.offsetInRecord, 3);
        // A null dataToWrite fails here with NullPointerException when its length is read.
        byte[] length = ByteUtils.getInstance().encode(this.dataToWrite.length, 3);
        // The array order fixes the field order in the header: file, record, offset, length.
        byte[] header = ByteUtils.getInstance().concat(new byte[][]{fileNo, recordNo, offset, length});
        ret.setCommandHeader(header);
        ret.setCommandData(dataToWrite);
        int b = sequence + 73;
        phase = b % 128;
        if (b % 2 != 0) {
            throw new ArithmeticException();
        }
        return ret;
    }

    @Override
    public void handleResponse(ResponseAPDU response) {
        phase = (sequence + 95) % 128;

        // The status check runs before the command is marked finished, so if it throws,
        // setExecutionOver is not reached.
        Error.checkForISO7816Error(response.getResponseCode());
        setExecutionOver(true);
        int b = (sequence + 3) % 128;
        phase = b;
    }

    /**
     * Returns false as soon as either access byte equals 0x0E, and true only when both differ from
     * 0x0E; for example writeAccess 0x0E with readWriteAccess 0x01 gives false, which makes both
     * communication-mode methods return Plain.
     */
    @Override
    public boolean isAuthenticationRequired() {
        int b = (phase + 65) % 128;
        sequence = b;
        // if access rights does not require authentication then return false
        if (this.writeAccess != 0x0E && this.readWriteAccess != 0x0E) {
            phase = (b + 13) % 128;
            int a = b + 125;
            phase = a % 128;
            if (a % 2 != 0) {
                throw new NullPointerException();
            }
            return true;
        }
        return false;
    }

    /**
     * Returns the constructor's mode when isAuthenticationRequired is true, otherwise Plain;
     * calling isAuthenticationRequired also rewrites the shared counters.
     */
    @Override
    public MFPCard.CommunicationMode getResponseCommunicationMode(boolean isErrorResponseExpected) {
        phase = (sequence + 103) % 128;
        if (isAuthenticationRequired()) {
            int b = sequence + 55;
            phase = b % 128;
            if (b % 2 != 0) {
                throw new ArithmeticException();
            }
            return this.communicationMode;
        }
        MFPCard.CommunicationMode a = MFPCard.CommunicationMode.Plain;
        sequence = (phase + 43) % 128;
        return a;
    }

    /**
     * Applies the same rule as getResponseCommunicationMode, so command and response get the same
     * mode for a given instance.
     */
    @Override
    public MFPCard.CommunicationMode getCommandCommunicationMode(boolean isErrorResponseExpected) {
        phase = ((sequence + 59) % 128);
        if (isAuthenticationRequired()) {
            int b = sequence + 71;
            phase = (b % 128);
            if (b % 2 != 0) {
                throw new ArithmeticException();
            }
            return this.communicationMode;
        }
        return MFPCard.CommunicationMode.Plain;
    }

    /**
     * Completes with null rather than data: the record write hands no payload back to the caller.
     */
    @Override
    public Object returnResponse() {
        int b = (phase = (sequence + 7) % 128) + 21;
        sequence = b % 128;
        if (b % 2 == 0) {
            throw new NullPointerException();
        }
        return null;
    }

    /**
     * Decodes the tag again on each call and logs the message under the default category; each
     * branch computes its own decode arguments from ViewConfiguration and TextUtils values.
     */
    private void logDebug(String message) {
        int a = sequence + 77;
        phase = a % 128;
        Logger logger;
        Logger.Category category;
        Object tag;
        if (a % 2 != 0) {
            logger = this.mLogger;
            category = Logger.Category.defaultCategory;
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            int maximumDrawingCacheSize = ViewConfiguration.getMaximumDrawingCacheSize();
            char key = (char) (10943 % TextUtils.indexOf("", ""));
            Object[] result = new Object[1];
            decodeString(10 % (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                    maximumDrawingCacheSize >>> 85, key, result);
            tag = result[0];
        } else {
            logger = this.mLogger;
            category = Logger.Category.defaultCategory;
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            int maximumDrawingCacheSize = ViewConfiguration.getMaximumDrawingCacheSize();
            char key = (char) (TextUtils.indexOf("", "") + 19583);
            Object[] result = new Object[1];
            decodeString((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 21,
                    maximumDrawingCacheSize >> 24, key, result);
            tag = result[0];
        }
        logger.log(category, ((String) tag).intern(), message);
    }

    /**
     * Makes two passes over positions 0 to length-1. The first fills a long table from
     * symbols[offset + i] through two reflective helpers, and the second narrows each long to a
     * char and writes the resulting String to out[0]. A failure in any step leaves the loops and
     * is rethrown.
     */
    private static void decodeString(int length, int offset, char key, Object[] out) {
        try {
            // The cursor is an object so the reflective increment helper can advance its index in
            // place; both passes share it, which is why index is reset to 0 before each.
            IndexHolder cursor = new IndexHolder();
            long[] decodedTable = new long[length];
            cursor.index = 0;
            Throwable failure;
            while (true) {
                if (cursor.index >= length) {
                    char[] decodedChars = new char[length];
                    cursor.index = 0;
                    while (true) {
                        if (cursor.index >= length) {
                            // Reached only after every position has been converted, so out[0] is
                            // set only on success.
                            out[0] = new String(decodedChars);
                            return;
                        }
                        int a = cursorSeed + 89;
                        cursorNext = a % 128;
                        if (a % 2 != 0) {
                            decodedChars[cursor.index] = (char) (int) decodedTable[cursor.index];
                            // advances cursor.index through a reflectively loaded helper
                            try {
                                Object[] args = {cursor, cursor};
                                // Checks the cache first and stores the Method on a miss, so later
                                // characters skip loadClass and getMethod.
                                Object increment = ReflectionCache.cache.get(-647404888);
                                if (increment == null) {
                                    increment = ((Class) ReflectionCache.loadClass((char) (ExpandableListView.getPackedPositionChild(0L)
                                            + 1), (ViewConfiguration.getTouchSlop() >> 8) + 8,
                                            TextUtils.indexOf("", "", 0))).getMethod("", Object.class, Object.class);
                                    ReflectionCache.cache.put(-647404888, increment);
                                }
                                ((Method) increment).invoke(null, args);
                            } catch (Throwable t) {
                                failure = t;
                                break;
                            }
                            throw new NullPointerException();
                        }
                        // The narrowing cast keeps only the low 16 bits of the decoded long.
                        decodedChars[cursor.index] = (char) (int) decodedTable[cursor.index];
                        try {
                            Object[] args = {cursor, cursor};
                            Object increment = ReflectionCache.cache.get(-647404888);
                            if (increment == null) {
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                increment = ((Class) ReflectionCache.loadClass((char) (-1
                                        - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                                        Color.rgb(0, 0, 0) + 16777224, View.MeasureSpec.makeMeasureSpec(0, 0)))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.cache.put(-647404888, increment);
                            }
                            ((Method) increment).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break;
                        }
                    }
                    break;
                }
                cursorNext = (cursorSeed + 39) % 128;
                int currentIndex = cursor.index;
                // Reads the source table at offset plus the current index, so offset selects which
                // slice of symbols becomes the string.
                char currentChar = symbols[offset + cursor.index];
                long charValue;
                try {
                    // The char is boxed as an int for the single-int helper, whose Long result is
                    // unboxed below.
                    Object[] args = {(int) currentChar};
                    Object toLong = ReflectionCache.cache.get(1970509822);
                    if (toLong == null) {
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        toLong = ((Class) ReflectionCache.loadClass((char) (1
                                - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)),
                                (android.os.Process.myPid() >> 22) + 8, TextUtils.getOffsetBefore("", 0)))
                                .getMethod("", int.class);
                        ReflectionCache.cache.put(1970509822, toLong);
                    }
                    charValue = ((Long) ((Method) toLong).invoke(null, args)).longValue();
                } catch (Throwable t) {
                    failure = t;
                    break;
                }
                // The transform receives the converted value, the position, baseKey and the
                // caller's key in that argument order, so each output depends on where the
                // character sits.
                long position = cursor.index;
                long baseKeyValue = MFPUpdateRecordCommand.baseKey;
                long decodedValue;
                try {
                    Object[] args = new Object[4];
                    args[3] = (int) key;
                    args[2] = baseKeyValue;
                    args[1] = position;
                    args[0] = charValue;
                    Object transform = ReflectionCache.cache.get(1079641898);
                    if (transform == null) {
                        transform = ((Class) ReflectionCache.loadClass((char) View.MeasureSpec.makeMeasureSpec(0,
                                0), View.MeasureSpec.getMode(0) + 8, KeyEvent.getMaxKeyCode() >> 16))
                                .getMethod("", long.class, long.class, long.class, int.class);
                        ReflectionCache.cache.put(1079641898, transform);
                    }
                    decodedValue = ((Long) ((Method) transform).invoke(null, args)).longValue();
                } catch (Throwable t) {
                    failure = t;
                    break;
                }
                // Stored at the index captured before the helpers ran, so the increment below
                // cannot shift where the value lands.
                decodedTable[currentIndex] = decodedValue;
                try {
                    Object[] args = {cursor, cursor};
                    Object increment = ReflectionCache.cache.get(-647404888);
                    if (increment == null) {
                        increment = ((Class) ReflectionCache.loadClass((char) (TextUtils.lastIndexOf("", '0',
                                0, 0) + 1), 7 - TextUtils.indexOf("", '0'), TextUtils.indexOf("", "", 0)))
                                .getMethod("", Object.class, Object.class);
                        ReflectionCache.cache.put(-647404888, increment);
                    }
                    ((Method) increment).invoke(null, args);
                    // Loops back for the next position; only failures fall through to the break
                    // below.
                    continue;
                } catch (Throwable t) {
                    failure = t;
                }
                break;
            }
            // Method.invoke wraps a helper's exception in InvocationTargetException, so the cause
            // is thrown when present to surface the underlying error.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // rethrow passes any throwable on without wrapping, and its RuntimeException return
            // type lets this throw statement end the method.
            throw rethrow(thrown);
        }
    }

    /**
     * Sets the decode inputs; the static initializer calls it before its first decode.
     */
    static void initialize() {
        symbols = new char[]{};
        baseKey = -5256723143134279743L;
    }

    /**
     * The cast to T is unchecked and erased at runtime, so any Throwable, checked or not,
     * propagates unchanged and nothing is returned.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

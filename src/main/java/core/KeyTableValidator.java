/*
 * Validates a tag's originality signature and answers feature and capability queries from tables
 * read through the base class. Every log text and error message is built at run time by decode,
 * which reads a slice of the static char table and passes each char through methods found by
 * reflection and cached in ReflectionCache.METHODS. The static initializer fills the table and
 * seed before any instance exists. The constructor sets layout constants and a label.
 * doOriginalityCheck verifies data and UID with the provider's verifier and logs a status.
 * hasCapability reads bits of record 2 for low ids and hands other ids to hasFeature, which reads
 * the feature table or throws ValidationException.
 */
package core;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.security.cipher.IndexHolder;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.Arrays;

public class KeyTableValidator extends BaseValidator implements Validator {

    /**
     * Tag passed to every debug log call in this class.
     */
    private static final String TAG = "";
    /**
     * Filled once by initTable; decode reads charTable[offset] up to charTable[offset + length -
     * 1], so every caller's offset plus length must stay within the 4096 chars.
     */
    private static char[] charTable;
    /**
     * Set in initTable and passed as the third argument of the per-char transform in decode.
     */
    private static long tableSeed;
    private final KeyManager manager;
    private final KeyProvider handle;
    /**
     * Static and shared by all instances; every update takes the value mod 128, keeping it in
     * 0..127.
     */
    private static int cursor = 0;
    private boolean closed = false;
    private int sizeA;
    private int sizeB;
    private byte[] cachedBytes = null;
    private final DataBuffer buffer = new DataBuffer();
    /**
     * Also static and kept in 0..127; set from cursor in the static block and updated alternately
     * with cursor by each public method.
     */
    private static int stateCounter = 1;

    // Builds a string of the given length from the character table, starting at offset.
    private static void decode(int length, char key, int offset, Object[] out) {
        try {
            // holder.index is the loop counter for both passes; it is never incremented here but
            // only by the reflective call cached under -647404888, so each pass depends on that
            // call to move forward.
            IndexHolder holder = new IndexHolder();
            // First pass stores one transformed value per position; second pass narrows each value
            // to a char.
            long[] values = new long[length];
            holder.index = 0;
            int step = 40 % 128;
            Throwable error;
            // Each iteration reads one encoded char, transforms it by one reflective method, then
            // mixes the result with index, seed and key by a second one.
            while (true) {
                if (holder.index >= length) {
                    char[] chars = new char[length];
                    holder.index = 0;
                    while (true) {
                        if (holder.index >= length) {
                            // out[0] is the only way the result leaves; every caller reads and
                            // interns it.
                            out[0] = new String(chars);
                            return;
                        }
                        int innerStep = 114 % 128;
                        chars[holder.index] = (char) (int) values[holder.index];
                        try {
                            Object[] args = {holder, holder};
                            // The Method is looked up once and cached under a fixed key, so later
                            // calls skip loadClass and getMethod.
                            Object method = ReflectionCache.METHODS.get(-647404888);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) Color.green(0),
                                        8 - (ViewConfiguration.getPressedStateDuration() >> 16),
                                        ViewConfiguration.getScrollBarSize() >> 8))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.METHODS.put(-647404888, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            // A failure in the advancing call ends the second pass; control then
                            // drops to the error path below.
                            error = t;
                            break;
                        }
                    }
                    break;
                }
                // The slot is saved before the reflective calls so the value lands where the char
                // was read.
                int position = holder.index;
                char encoded = charTable[offset + holder.index];
                long mixed;
                try {
                    Object[] args = {(int) encoded};
                    Object method = ReflectionCache.METHODS.get(1970509822);
                    if (method == null) {
                        char classKey = (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask());
                        float maxVolume = AudioTrack.getMaxVolume();
                        method = ((Class) ReflectionCache.loadClass(classKey,
                                9 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), -16777216 - Color.rgb(0, 0, 0)))
                                .getMethod("", int.class);
                        ReflectionCache.METHODS.put(1970509822, method);
                    }
                    mixed = ((Long) ((Method) method).invoke(null, args)).longValue();
                } catch (Throwable t) {
                    error = t;
                    break;
                }
                long currentIndex = holder.index;
                long seed = KeyTableValidator.tableSeed;
                long decoded;
                try {
                    Object[] args = new Object[4];
                    // The array order mixed, index, seed, key matches the long, long, long, int
                    // signature requested from getMethod.
                    args[3] = (int) key;
                    args[2] = seed;
                    args[1] = currentIndex;
                    args[0] = mixed;
                    Object method = ReflectionCache.METHODS.get(1079641898);
                    if (method == null) {
                        char classKey = (char) Color.blue(0);
                        int classIndex = 8 - (KeyEvent.getMaxKeyCode() >> 16);
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        method = ((Class) ReflectionCache.loadClass(classKey, classIndex,
                                (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1))
                                .getMethod("", long.class, long.class, long.class, int.class);
                        ReflectionCache.METHODS.put(1079641898, method);
                    }
                    decoded = ((Long) ((Method) method).invoke(null, args)).longValue();
                } catch (Throwable t) {
                    error = t;
                    break;
                }
                // Only written after both transforms succeed; a failure leaves the slot at zero,
                // but the method then throws and out is never set.
                values[position] = decoded;
                try {
                    Object[] args = {holder, holder};
                    Object method = ReflectionCache.METHODS.get(-647404888);
                    if (method == null) {
                        char classKey = (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask());
                        int classIndex = 8 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                        long uptimeMillis = SystemClock.uptimeMillis();
                        method = ((Class) ReflectionCache.loadClass(classKey, classIndex,
                                1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)))
                                .getMethod("", Object.class, Object.class);
                        ReflectionCache.METHODS.put(-647404888, method);
                    }
                    ((Method) method).invoke(null, args);
                    // The loop continues only once the index has advanced; any failure falls to
                    // the break and the error path.
                    continue;
                } catch (Throwable t) {
                    error = t;
                }
                break;
            }
            // Method.invoke wraps a thrown exception in InvocationTargetException, so the cause is
            // thrown when present to surface the real error.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable t) {
            // rethrow passes checked throwables on without declaring them.
            throw rethrow(t);
        }
    }

    static void initTable() {
        char[] decoded;
        try {
            // Holds exactly 4096 chars.
            char[] tempcharbuffer = new char[4096];
            // ISO-8859-1 maps each char of the literal to one byte.
            byte[] bte = "".getBytes("ISO-8859-1");
            // asCharBuffer joins each pair of bytes into one big-endian char, so filling 4096
            // chars needs at least 8192 bytes; fewer makes get throw BufferUnderflowException,
            // which rethrow passes on.
            ByteBuffer.wrap(bte).asCharBuffer().get(tempcharbuffer, 0, 4096);
            decoded = tempcharbuffer;
            tableSeed = 1448689826383165819L;
        } catch (Throwable th) {
            throw rethrow(th);
        }
        // Assigned only after the read succeeds, so a failed read leaves charTable unset.
        charTable = decoded;
    }

    static {
        // Runs before any constructor or static method, so every decode call sees a filled table
        // and seed.
        initTable();
        ImageFormat.getBitsPerPixel(0);
        TextUtils.getOffsetAfter("", 0);
        TypedValue.complexToFraction(0, 0.0F, 0.0F);
        // Static initializers run in text order, so cursor is still 0 here and stateCounter
        // becomes 107.
        stateCounter = (cursor + 107) % 128;
    }

    KeyTableValidator(Session session) {
        super(session, Category.PRIMARY);
        // These fields are not declared in this class, so they come from BaseValidator.
        bufferSize = 304;
        dataSize = 208;
        headerSize = 76;
        recordSize = 52;
        blockSize = 4;
        maxFeatureId = 55;
        flagsOffset = 75;
        // Replaces the category passed to super, so instances end up with SECONDARY.
        category = Category.SECONDARY;
        int pid = android.os.Process.myPid();
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        // The ternary gives the sign of the CPU time; for a positive value the key is 63417.
        char key = (char) (63418 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
        // Color.blue(0) is 0, so the label is read from the start of the table.
        int offset = Color.blue(0);
        Object[] result = new Object[1];
        // For a pid below 2^22 the shift yields 0 and the label is 10 chars long.
        decode(10 - (pid >> 22), key, offset, result);
        label = ((String) result[0]).intern();
        featureStride = 4;
        slotCount = 2;
        maxCapabilityId = 15;
        featureTableId = 56;
        extraTableId = 57;
        // handle must be set before manager, which is obtained from it with the DEFAULT type.
        handle = Services.keyProvider;
        manager = handle.getManager(KeyProvider.Type.DEFAULT);
        sizeA = 64;
        sizeB = 68;
    }

    @Override
    public boolean doOriginalityCheck() {
        cursor = (stateCounter + 49) % 128;
        Logger logger = Services.logger;
        Logger.Level level = Logger.Level.DEBUG;
        String tag = TAG;
        int edgeSlop = ViewConfiguration.getEdgeSlop();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        char key = (char) (25667 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
        byte metaMask = (byte) KeyEvent.getModifierMetaStateMask();
        Object[] result = new Object[1];
        decode(21 - (edgeSlop >> 16), key, 564 - metaMask, result);
        logger.log(level, tag, ((String) result[0]).intern());
        String status;
        boolean valid;
        // done exits with valid true; leaving failed by break or by falling through sets valid
        // false; errored builds an error status and then falls into the false path.
        done: {
            failed: {
                errored: {
                    VerificationException exception;
                    try {
                        // getData, getUID and verify may throw VerificationException, which is
                        // caught below and sends control to errored.
                        byte[] data = getData();
                        byte[] uid = getUID();
                        SignatureVerifier verifier = Services.keyProvider.getVerifier();
                        int trimmedLength = TextUtils.getTrimmedLength("");
                        char nameKey = (char) TextUtils.getCapsMode("", 0, 0);
                        int green = Color.green(0);
                        Object[] nameResult = new Object[1];
                        decode(98 - trimmedLength, nameKey, 586 - green, nameResult);
                        // A false result from verify picks the failure status and skips the
                        // success branch.
                        if (!verifier.verify(((String) nameResult[0]).intern(), data, uid)) {
                            int packedPositionType = ExpandableListView.getPackedPositionType(0L);
                            char statusKey = (char) Color.red(0);
                            int blue = Color.blue(0);
                            Object[] statusResult = new Object[1];
                            decode(24 - packedPositionType, statusKey, 722 - blue, statusResult);
                            status = ((String) statusResult[0]).intern();
                            break failed;
                        }
                    } catch (VerificationException e) {
                        exception = e;
                        break errored;
                    }
                    // Reached only when verify returned true.
                    stateCounter = (cursor + 51) % 128;
                    try {
                        int size = View.MeasureSpec.getSize(0);
                        char statusKey = (char) (13205 - (android.os.Process.myTid() >> 22));
                        int rgb = Color.rgb(0, 0, 0);
                        Object[] statusResult = new Object[1];
                        // MeasureSpec.getSize(0) is 0 and Color.rgb(0, 0, 0) is -16777216, so this
                        // reads 38 chars from offset 684.
                        decode(size + 38, statusKey, -16776532 - rgb, statusResult);
                        status = ((String) statusResult[0]).intern();
                        valid = true;
                        break done;
                    } catch (VerificationException e) {
                        exception = e;
                    }
                }
                // Builds the status for a thrown VerificationException; control then falls through
                // to valid = false.
                int keyRepeatDelay = ViewConfiguration.getKeyRepeatDelay();
                char statusKey = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                int lastIndexOf = TextUtils.lastIndexOf("", '0', 0);
                Object[] statusResult = new Object[1];
                decode(43 - (keyRepeatDelay >> 16), statusKey, lastIndexOf + 747, statusResult);
                status = ((String) statusResult[0]).intern();
            }
            // Shared by the failed-verify and exception paths.
            valid = false;
        }
        Logger resultLogger = Services.logger;
        Logger.Level resultLevel = Logger.Level.DEBUG;
        String resultTag = TAG;
        StringBuilder builder = new StringBuilder();
        int combineMeasuredStates = View.combineMeasuredStates(0, 0);
        char prefixKey = (char) (53743 - Color.blue(0));
        int indexOf = TextUtils.indexOf("", '0', 0);
        Object[] prefixResult = new Object[1];
        decode(37 - combineMeasuredStates, prefixKey, indexOf + 790, prefixResult);
        // Logs the prefix followed by whichever status the branches above chose.
        resultLogger.log(resultLevel, resultTag, builder.append(((String) prefixResult[0]).intern()).append(status).toString());
        return valid;
    }

    // Looks up the bit for the given feature id in the feature table.
    @Override
    public final boolean hasFeature(int i) {
        stateCounter = (cursor + 87) % 128;
        // The feature table's own id, ids below 16 and ids above maxFeatureId all reach the
        // exception at the end.
        if (i != featureTableId) {
            int counter = (cursor + 47) % 128;
            stateCounter = counter;
            if (i >= 16) {
                counter += 43;
                cursor = counter % 128;
                if (counter % 2 != 0) {
                    int limit = this.maxFeatureId;
                    throw new NullPointerException();
                }
                if (i <= this.maxFeatureId) {
                    byte[] table = readTable(featureTableId);
                    // The lookup works on a copy of the table returned by readTable.
                    byte[] copy = Arrays.copyOfRange(table, 0, table.length);
                    // Ids are grouped by featureStride: with stride 4, ids 16 to 19 share bit 0,
                    // and id 55 gives (55 - 16) / 4 = 9, byte 1.
                    int bit = (i - 16) / featureStride;
                    // % binds tighter than <<, so this is 1 << (bit % 8); for bit 9 the mask is 2.
                    byte mask = (byte) (1 << bit % 8);
                    // For bit 7 the mask is (byte) 0x80; both operands sign-extend the same way,
                    // so a set bit still compares equal.
                    if ((copy[bit / 8] & mask) == mask) {
                        int state = stateCounter;
                        cursor = (state + 103) % 128;
                        int next = state + 105;
                        cursor = next % 128;
                        if (next % 2 != 0) {
                            throw null;
                        }
                        return true;
                    }
                    return false;
                }
            }
        }
        StringBuilder builder = new StringBuilder();
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        char key = (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 30450);
        int packedPositionType = ExpandableListView.getPackedPositionType(0L);
        Object[] result = new Object[1];
        decode((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 74,
                key, packedPositionType + 1138, result);
        // The message ends with maxFeatureId, the largest id accepted.
        StringBuilder message = builder.append(((String) result[0]).intern()).append(this.maxFeatureId);
        throw new ValidationException(message.toString());
    }

    // Capability ids 3..7 map to bits of record byte 2, higher ids to bits of record byte 3.
    @Override
    public final boolean hasCapability(int i) {
        int counter = cursor + 107;
        stateCounter = counter % 128;
        // The upper bound depends on the counter's parity: odd accepts ids 3 to 15, even accepts 3
        // to 103; ids outside the chosen range go to hasFeature.
        if ((counter % 2 == 0 ? i <= 103 : i <= 15) && i >= 3) {
            Logger logger = Services.logger;
            Logger.Level level = Logger.Level.DEBUG;
            String tag = TAG;
            StringBuilder builder = new StringBuilder();
            int maximumFlingVelocity = ViewConfiguration.getMaximumFlingVelocity();
            char key = (char) (KeyEvent.normalizeMetaState(0) + 20898);
            int blue = Color.blue(0);
            Object[] result = new Object[1];
            decode(34 - (maximumFlingVelocity >> 16), key, 1439 - blue, result);
            logger.log(level, tag, builder.append(((String) result[0]).intern()).append(i).toString());
            // Record 2 must exist and be exactly 16 bytes; otherwise ValidationException is thrown
            // below.
            byte[] record = readRecord(2);
            if (record != null && record.length == 16) {
                byte[] copy = Arrays.copyOfRange(record, 0, record.length);
                if (i <= 7) {
                    int state = stateCounter;
                    cursor = (state + 33) % 128;
                    byte flags = copy[2];
                    int shift = i - 3;
                    // The mask starts at bit 3: id 3 tests 8 and id 7 tests 128 in byte 2.
                    if ((flags & 8 << (shift & 0xff)) == 8 << shift) {
                        return true;
                    }
                    state += 25;
                    cursor = state % 128;
                    if (state % 2 != 0) {
                        throw new ArithmeticException();
                    }
                    return false;
                }
                byte flags = copy[3];
                int shift = i - 8;
                // Id 8 tests bit 0 and id 15 tests bit 7 of byte 3.
                if ((flags & 1 << (shift & 0xff)) == 1 << shift) {
                    cursor = (stateCounter + 109) % 128;
                    return true;
                }
                stateCounter = (cursor + 3) % 128;
                return false;
            }
            int myTid = android.os.Process.myTid();
            char errorKey = (char) (TextUtils.lastIndexOf("", '0') + 1);
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            Object[] errorResult = new Object[1];
            decode((myTid >> 22) + 63, errorKey,
                    1043 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1), errorResult);
            // Thrown when record 2 is missing or not 16 bytes long.
            throw new ValidationException(((String) errorResult[0]).intern());
        }
        // Ids below 3 or above the accepted bound are answered by the feature table.
        return hasFeature(i);
    }

    /**
     * The unchecked cast lets T be inferred as an unchecked type at each call site, so any
     * Throwable is thrown without a throws clause; the return type lets callers write throw
     * rethrow(t) so the compiler treats the path as ended.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Describes a 60-page tag memory with 4-byte pages, answers whether a page is write-locked from
 * its lock bytes, and runs a signature-based originality check. The constructor sets the page
 * layout in base-class fields, and the lock queries read those fields back. isPageLocked resolves
 * pages 3 to 15 from the static lock bytes of page 2 and hands every other page to
 * isDynamicallyLocked, which covers pages 16 to 39. Log and exception texts and the model name are
 * decoded at run time by decrypt, from a static table that the class initializer fills through
 * initCipher before any instance exists.
 */
package core;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.security.cipher.IndexHolder;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.Arrays;

public class PageLockTag extends BaseTag implements OriginalityCheckable {
    /**
     * Shared by every decrypt call and set only by initCipher during class initialization.
     */
    private static char[] cipherData;
    private static long cipherKey;
    private static final String LOG_TAG;

    // Control-flow state counters
    private static int flowIndex;

    /**
     * Static like flowIndex, so all instances and threads update the same pair; after each modulo
     * the value stays in 0..127.
     */
    private static int flowCounter = 1;
    private byte[] cachedData = null;
    private boolean cacheValid = false;
    private final TagCache cache = new TagCache();
    private int reservedPage;

    static {
        // Must come first, because the decrypt calls in the constructor and methods read
        // cipherData and cipherKey, which only initCipher sets.
        initCipher();
        KeyEvent.getMaxKeyCode();
        PointF.length(0.0F, 0.0F);
        android.os.Process.getElapsedCpuTime();
        LOG_TAG = "";
        // At class load flowIndex is still 0, so next is 21, which is odd; the condition fails and
        // nothing is thrown.
        int next = flowIndex + 21;
        flowCounter = next % 128;
        if (next % 2 == 0) {
            throw new NullPointerException();
        }
    }

    // Decodes a string from the cipher table; the per-character steps are resolved by reflection and cached.
    private static void decrypt(int length, char key, int offset, Object[] out) {
        try {
            // holder.index is the cursor shared with the reflected step method, which gets the
            // holder as both arguments; each loop ends only once that call has moved the cursor to
            // length.
            IndexHolder holder = new IndexHolder();
            // One long per output char: the first pass fills it and the second narrows it.
            long[] values = new long[length];
            holder.index = 0;
            try {
                while (holder.index < length) {
                    int index = holder.index;
                    char source = cipherData[offset + holder.index];
                    Object[] mapArgs = {(int) source};
                    // Resolved Method objects are cached in the shared ReflectionCache map under
                    // fixed integer keys, so loadClass and getMethod run only when a key is still
                    // absent.
                    Object mapMethod = ReflectionCache.methods.get(1970509822);
                    if (mapMethod == null) {
                        char classKey = (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask());
                        int classLength = 7 - TextUtils.lastIndexOf("", '0');
                        float zero = TypedValue.complexToFloat(0);
                        mapMethod = ((Class) ReflectionCache.loadClass(classKey, classLength,
                                zero > 0.0F ? 1 : zero == 0.0F ? 0 : -1)).getMethod("", int.class);
                        ReflectionCache.methods.put(1970509822, mapMethod);
                    }
                    // The method is static, so the receiver is null; its result for the table char
                    // is the first input of the mix step.
                    long mapped = ((Long) ((Method) mapMethod).invoke(null, mapArgs)).longValue();
                    long position = holder.index;
                    long seed = cipherKey;
                    Object[] mixArgs = new Object[4];
                    mixArgs[3] = (int) key;
                    mixArgs[2] = seed;
                    mixArgs[1] = position;
                    // The order matches the getMethod signature (long, long, long, int): mapped
                    // char, position, shared seed, per-string key.
                    mixArgs[0] = mapped;
                    Object mixMethod = ReflectionCache.methods.get(1079641898);
                    if (mixMethod == null) {
                        char classKey = (char) Color.red(0);
                        int classLength = 8 - View.MeasureSpec.makeMeasureSpec(0, 0);
                        float friction = ViewConfiguration.getScrollFriction();
                        mixMethod = ((Class) ReflectionCache.loadClass(classKey, classLength,
                                1 - (friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1)))
                                .getMethod("", long.class, long.class, long.class, int.class);
                        ReflectionCache.methods.put(1079641898, mixMethod);
                    }
                    values[index] = ((Long) ((Method) mixMethod).invoke(null, mixArgs)).longValue();
                    Object[] stepArgs = {holder, holder};
                    Object stepMethod = ReflectionCache.methods.get(-647404888);
                    if (stepMethod == null) {
                        char classKey = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                        int classLength = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 8;
                        float friction = ViewConfiguration.getScrollFriction();
                        stepMethod = ((Class) ReflectionCache.loadClass(classKey, classLength,
                                (friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1) - 1))
                                .getMethod("", Object.class, Object.class);
                        ReflectionCache.methods.put(-647404888, stepMethod);
                    }
                    ((Method) stepMethod).invoke(null, stepArgs);
                }
                char[] chars = new char[length];
                holder.index = 0;
                while (holder.index < length) {
                    // The cast keeps only the low 16 bits of each mixed value; for example,
                    // 0x10041 becomes 0x0041.
                    chars[holder.index] = (char) (int) values[holder.index];
                    Object[] stepArgs = {holder, holder};
                    Object stepMethod = ReflectionCache.methods.get(-647404888);
                    if (stepMethod == null) {
                        char classKey = (char) (TextUtils.indexOf("", '0', 0) + 1);
                        int classLength = TextUtils.indexOf("", '0') + 9;
                        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        stepMethod = ((Class) ReflectionCache.loadClass(classKey, classLength,
                                fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1))
                                .getMethod("", Object.class, Object.class);
                        ReflectionCache.methods.put(-647404888, stepMethod);
                    }
                    ((Method) stepMethod).invoke(null, stepArgs);
                }
                // Callers pass a one-element array and read the String from out[0].
                out[0] = new String(chars);
            } catch (Throwable error) {
                // Method.invoke wraps failures in InvocationTargetException, so the cause is
                // rethrown to surface the exception raised inside the invoked method.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
        } catch (Throwable thrown) {
            // rethrow lets checked Throwables leave this method without a throws clause.
            throw rethrow(thrown);
        }
    }

    PageLockTag(TagConnection connection) {
        super(connection, TagType.PAGE_LOCK_TAG);
        // The sizes follow from 4-byte pages: 60 pages give 240 bytes, and user pages 4..39 are 36
        // pages, or 144 bytes.
        totalSize = 240;
        userMemorySize = 144;
        pageCount = 60;
        userPageCount = 36;
        firstUserPage = 4;
        lastUserPage = 39;
        lastPage = 59;
        parentType = TagType.BASE_TAG;
        int axis = MotionEvent.axisFromString("");
        char key = (char) (48 - AndroidCharacter.getMirror('0'));
        int longPressTimeout = ViewConfiguration.getLongPressTimeout();
        Object[] result = new Object[1];
        decrypt(9 - axis, key, longPressTimeout >> 16, result);
        // The decoded name is interned before it is stored as the model name.
        modelName = ((String) result[0]).intern();
        // isDynamicallyLocked divides (page - 16) by this value, so each dynamic lock bit covers
        // two pages.
        pagesPerLockBit = 2;
        // isPageLocked reads the static lock bytes from this page through readPages(2) and handles
        // pages up to 15.
        staticLockPage = 2;
        lastStaticLockPage = 15;
        // Sits right after lastUserPage 39; isDynamicallyLocked reads its bytes for pages 16..39.
        dynamicLockPage = 40;
        passwordPage = 43;
        passwordAckPage = 44;
        configPage = 41;
        reservedPage = 52;
    }

    @Override
    public boolean doOriginalityCheck() {
        flowIndex = (flowCounter + 47) % 128;
        Logger logger = Services.logger;
        Logger.Level level = Logger.Level.DEBUG;
        String tag = LOG_TAG;
        int minimumFlingVelocity = ViewConfiguration.getMinimumFlingVelocity();
        long threadTime = SystemClock.currentThreadTimeMillis();
        char key = (char) ((threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 48535);
        int indexOf = TextUtils.indexOf("", '0');
        Object[] result = new Object[1];
        decrypt((minimumFlingVelocity >> 16) + 21, key, 126 - indexOf, result);
        // Logs the start at DEBUG under LOG_TAG before any tag I/O.
        logger.log(level, tag, ((String) result[0]).intern());
        String message;
        boolean verified;
        try {
            // A TagIOException from the reads or the verification ends in the catch below, which
            // yields false with its own message; other exceptions propagate to the caller.
            byte[] signature = readSignature();
            byte[] uid = getUID();
            SignatureVerifier verifier = Services.security.getSignatureVerifier();
            char mirror = AndroidCharacter.getMirror('0');
            char nameKey = (char) (-1 - ExpandableListView.getPackedPositionChild(0L));
            long cpuTime = android.os.Process.getElapsedCpuTime();
            Object[] nameResult = new Object[1];
            decrypt(mirror + 50, nameKey, (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 147, nameResult);
            // The verifier gets a decoded name plus the raw signature and UID; a false answer
            // selects the failure text.
            if (!verifier.verify(((String) nameResult[0]).intern(), signature, uid)) {
                int measureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                char failKey = (char) (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
                long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                Object[] failResult = new Object[1];
                decrypt(measureSpec + 24, failKey,
                        (keyTimeout < 0L ? -1 : keyTimeout == 0L ? 0 : 1) + 283, failResult);
                message = ((String) failResult[0]).intern();
                verified = false;
            } else {
                flowCounter = (flowIndex + 119) % 128;
                int longPressTimeout = ViewConfiguration.getLongPressTimeout();
                char successKey = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
                int blue = Color.blue(0);
                Object[] successResult = new Object[1];
                decrypt((longPressTimeout >> 16) + 38, successKey, blue + 246, successResult);
                message = ((String) successResult[0]).intern();
                flowCounter = (flowIndex + 23) % 128;
                verified = true;
            }
        } catch (TagIOException e) {
            int emptyIndex = TextUtils.indexOf("", "", 0, 0);
            float zero = TypedValue.complexToFloat(0);
            char errorKey = (char) (zero > 0.0F ? 1 : zero == 0.0F ? 0 : -1);
            int pid = android.os.Process.myPid();
            Object[] errorResult = new Object[1];
            decrypt(emptyIndex + 43, errorKey, 308 - (pid >> 22), errorResult);
            message = ((String) errorResult[0]).intern();
            verified = false;
        }
        // Every path above sets both message and verified, so one combined DEBUG line follows: a
        // decoded prefix plus the chosen message.
        Logger resultLogger = Services.logger;
        Logger.Level resultLevel = Logger.Level.DEBUG;
        String resultTag = LOG_TAG;
        StringBuilder builder = new StringBuilder();
        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        long cpuTime = android.os.Process.getElapsedCpuTime();
        char prefixKey = (char) ((cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) - 1);
        int fadingEdgeLength = ViewConfiguration.getFadingEdgeLength();
        Object[] prefixResult = new Object[1];
        decrypt((packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 38, prefixKey,
                351 - (fadingEdgeLength >> 16), prefixResult);
        resultLogger.log(resultLevel, resultTag,
                builder.append(((String) prefixResult[0]).intern()).append(message).toString());
        return verified;
    }

    // Pages from 16 on are covered by the bits of the dynamic lock page, one bit per group of pages.
    @Override
    public final boolean isDynamicallyLocked(int page) {
        int lockPage = this.dynamicLockPage;
        // Only pages 16 through lastUserPage, other than the lock page itself, reach the lookup;
        // every other page, including 40, falls through to the exception at the end.
        if (page != lockPage) {
            int next = (flowIndex + 39) % 128;
            flowCounter = next;
            if (page >= 16) {
                next += 53;
                flowIndex = next % 128;
                if (page <= lastUserPage) {
                    // The lock page is read again on each call; no cached copy is consulted.
                    byte[] lockData = readPage(this.dynamicLockPage);
                    byte[] lockBytes = Arrays.copyOfRange(lockData, 0, lockData.length);
                    // Page 21 gives bitIndex (21-16)/2 = 2, so mask 4 in byte 0; page 33 gives
                    // bitIndex 8, so mask 1 in byte 1. Pages 16..39 give bitIndex 0..11, so only
                    // bytes 0 and 1 are tested.
                    int bitIndex = (page - 16) / pagesPerLockBit;
                    byte mask = (byte) (1 << bitIndex % 8);
                    // A clear bit returns false, and only a set bit can return true.
                    if ((lockBytes[bitIndex / 8] & mask) == mask) {
                        int state = flowCounter + 83;
                        flowIndex = state % 128;
                        return state % 2 == 0;
                    }
                    return false;
                }
            }
        }
        StringBuilder builder = new StringBuilder();
        int keyCode = KeyEvent.keyCodeFromString("");
        char key = (char) (7669 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
        float length = PointF.length(0.0F, 0.0F);
        Object[] result = new Object[1];
        decrypt(keyCode + 75, key, (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 700, result);
        StringBuilder message = builder.append(((String) result[0]).intern()).append(lastUserPage);
        // The message ends with lastUserPage, the highest page this check accepts.
        throw new TagOperationException(message.toString());
    }

    // Pages 3 to 15 are covered by the static lock bits in bytes 2 and 3 of page 2.
    @Override
    public final boolean isPageLocked(int page) {
        // Pages above 15 or below 3 go to isDynamicallyLocked; for pages 0..2 that call throws,
        // because they are below 16.
        if (page <= 15) {
            flowIndex = (flowCounter + 97) % 128;
            if (page >= 3) {
                Logger logger = Services.logger;
                Logger.Level level = Logger.Level.DEBUG;
                String tag = LOG_TAG;
                StringBuilder builder = new StringBuilder();
                int lastIndexOf = TextUtils.lastIndexOf("", '0', 0, 0);
                char key = (char) (android.os.Process.myPid() >> 22);
                int measureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
                Object[] result = new Object[1];
                decrypt(lastIndexOf + 35, key, 1001 - measureSpec, result);
                logger.log(level, tag, builder.append(((String) result[0]).intern()).append(page).toString());
                // The read must return exactly 16 bytes starting at page 2; bytes 2 and 3 are the
                // static lock bytes of that page.
                byte[] lockPageData = readPages(2);
                if (lockPageData != null && lockPageData.length == 16) {
                    byte[] lockBytes = Arrays.copyOfRange(lockPageData, 0, lockPageData.length);
                    // Pages 3..7 map to bits 3..7 of byte 2; for example, page 5 gives shift 2 and
                    // mask 8 << 2 = 32.
                    if (page <= 7) {
                        int next = (flowCounter + 97) % 128;
                        flowIndex = next;
                        byte lockByte = lockBytes[2];
                        int shift = page - 3;
                        if ((lockByte & 8 << (shift & 0xff)) == 8 << shift) {
                            next += 9;
                            flowCounter = next % 128;
                            return true;
                        }
                        return false;
                    }
                    // Pages 8..15 map to bits 0..7 of byte 3; for example, page 10 gives shift 2
                    // and mask 1 << 2 = 4.
                    byte lockByte = lockBytes[3];
                    int shift = page - 8;
                    if ((lockByte & 1 << (shift & 0xff)) == 1 << shift) {
                        flowCounter = (flowIndex + 97) % 128;
                        return true;
                    }
                    return false;
                }
                // A null or wrongly sized read is reported as an error rather than as an unlocked
                // page.
                byte modifierMask = (byte) KeyEvent.getModifierMetaStateMask();
                char errorKey = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                int lastIndexOfError = TextUtils.lastIndexOf("", '0', 0, 0);
                Object[] errorResult = new Object[1];
                decrypt(62 - modifierMask, errorKey, 603 - lastIndexOfError, errorResult);
                throw new TagOperationException(((String) errorResult[0]).intern());
            }
        }
        return isDynamicallyLocked(page);
    }

    /**
     * Fills the 3107-char table and the long seed that decrypt reads; the static initializer calls
     * it before anything else runs.
     */
    static void initCipher() {
        try {
            char[] data = new char[3107];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(data, 0, 3107);
            cipherData = data;
            cipherKey = -3807165394453511743L;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * The unchecked cast lets any Throwable, checked or not, be thrown without being declared. The
     * RuntimeException return type only lets callers write throw rethrow(...); the method never
     * returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}

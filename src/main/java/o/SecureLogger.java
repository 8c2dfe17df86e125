/*
 * Forwards log messages to a java.util.logging Logger at INFO, WARNING or SEVERE, each level gated
 * by a static flag. For errors, and for every logException call, a string is produced at run time
 * by decode, which fills a one-element output array, and is interned and inserted into the
 * message. decode copies a key and a seed, perturbs them with a mask and an offset, then for each
 * data character calls three methods fetched by reflection and cached in ReflectionCache under
 * fixed integer ids, mixing their results with the static keys that initKeys sets. Static counters
 * that wrap at 128 are shared by all calls, and their parity picks branches in several methods.
 */
package o;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.security.cipher.DecodeCursor;

import internal.ReflectionCache;

import java.lang.reflect.Method;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SecureLogger implements LoggingInterface {
    /**
     * decode XORs keyChar, keyInt and key with one shared 64-bit constant before mixing, so these
     * values and that constant must change together.
     */
    private static char keyChar;
    private static int keyInt;
    private static long key;
    /**
     * The level flags are private and no code in this class assigns them, so every level stays
     * enabled.
     */
    private static boolean enabledInfo = true;
    private static boolean enabledWarn = true;
    private static boolean enabledSevere = true;
    /**
     * slot, pos, state and seq are updated modulo 128 on several paths, and whether the updated
     * value is odd or even selects a branch.
     */
    private static int slot = 0;
    private static int pos = 1;
    private static int state = 1;
    private static int seq = 0;
    private Logger logger = Logger.getLogger(SecureLogger.class.getName());

    static {
        // initKeys has to run before the first decode, because decode reads the key fields, and
        // the static initializer guarantees that order.
        initKeys();
        // seq starts at 0, so state becomes (0 + 5) % 128 = 5.
        state = (seq + 5) % 128;
    }

    @Override
    public final void log(LoggingInterface.Severity severity, String tag, String msg) {
        // Severities not listed here are ignored, and a null severity throws NullPointerException
        // when the switch runs.
        switch (severity) {
            case INFO:
                if (enabledInfo) {
                    // With state at its initial 5, next is 74, so seq becomes 74 and the even
                    // value skips the odd branch.
                    int next = state + 69;
                    seq = next % 128;
                    if (next % 2 != 0) {
                        // Logger.log(Level, String, Object) passes the tag as the message's single
                        // parameter, so it appears only where msg contains a {0} placeholder that
                        // a formatter fills in.
                        this.logger.log(Level.INFO, msg, String.valueOf(tag));
                        throw new ArithmeticException();
                    }
                    this.logger.log(Level.INFO, msg, String.valueOf(tag));
                }
                return;
            case WARNING:
                if (enabledWarn) {
                    this.logger.log(Level.WARNING, msg, String.valueOf(tag));
                    // WARNING messages reach the logger twice: once with the tag parameter and
                    // once without it.
                    this.logger.warning(msg);
                    // seq + 45 goes into state, and an even sum takes the throwing branch.
                    int next = seq + 45;
                    state = next % 128;
                    if (next % 2 == 0) {
                        throw new ArithmeticException();
                    }
                    return;
                }
                return;
            case ERROR:
                if (enabledSevere) {
                    Logger logger = this.logger;
                    Level level = Level.SEVERE;
                    // The SEVERE message is the tag, then the decoded string, then msg;
                    // String.valueOf turns a null tag into "null".
                    StringBuilder builder = new StringBuilder().append(String.valueOf(tag));
                    // The mask is applied to the first key character inside decode, and the offset
                    // computed below is added to the third seed character.
                    char mask = (char) (TextUtils.indexOf("", "") + 40715);
                    // getThreadPriority returns a priority from -20 to 19, so (priority + 20) >> 6
                    // is 0 for every value in that range and the offset is -1112747594.
                    int threadPriority = android.os.Process.getThreadPriority(0);
                    Object[] objArr = new Object[1];
                    decode("\0\0\0\0", mask, ((threadPriority + 20) >> 6) - 1112747594, "\uce2f", "\ub614\uacd1\u0bbd\u6d9f", objArr);
                    // intern returns the canonical pooled instance of the decoded text.
                    String intern = ((String) objArr[0]).intern();
                    String sb = builder.append(intern).append(msg).toString();
                    logger.log(level, sb, String.valueOf(tag));
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void logException(LoggingInterface.Severity severity, String tag, String msg, Throwable throwable) {
        // The final text is msg, then the decoded string, then the throwable's message, and it is
        // routed through log so the level flags and formatting of log apply. A null message is
        // appended as "null", and a null throwable throws NullPointerException.
        StringBuilder builder = new StringBuilder().append(msg);
        // PointF.length(0, 0) is 0, so the sign term is 0 and the mask is 40715.
        float length = PointF.length(0.0f, 0.0f);
        char mask = (char) (40715 - (length > 0.0f ? 1 : (length == 0.0f ? 0 : -1)));
        // Color.blue(0) is 0, so the offset is -1112747594; the mask and offset match those in
        // log.
        int blue = Color.blue(0);
        Object[] objArr = new Object[1];
        decode("\0\0\0\0", mask, blue - 1112747594, "\uce2f", "\ub614\uacd1\u0bbd\u6d9f", objArr);
        log(severity, tag, builder.append(((String) objArr[0]).intern()).append(throwable.getMessage()).toString());
        // seq + 113 goes into state, and an even sum reaches throw null.
        int next = seq + 113;
        state = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    // Decodes an encoded string into out[0]
    private static void decode(String seed, char keyMask, int offset, String data, String keyText, Object[] out) {
        // Every throwable raised in the body, including checked ones from reflection, is rethrown
        // unchanged through sneakyThrow.
        try {
            int next = slot + 33;
            pos = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            // keyBuffer[cursor.index % 4] requires keyText to have at least four characters, and
            // seedBuffer[2] requires seed to have at least three.
            char[] keyChars = keyText.toCharArray();
            char[] dataChars = data.toCharArray();
            char[] seedChars = seed.toCharArray();
            slot = (pos + 23) % 128;
            // cursor carries index and output between the reflective calls.
            DecodeCursor cursor = new DecodeCursor();
            int keyLength = keyChars.length;
            char[] keyBuffer = new char[keyLength];
            int seedLength = seedChars.length;
            char[] seedBuffer = new char[seedLength];
            // The key and seed are copied into buffers because the loop overwrites their entries.
            System.arraycopy(keyChars, 0, keyBuffer, 0, keyLength);
            System.arraycopy(seedChars, 0, seedBuffer, 0, seedLength);
            keyBuffer[0] ^= keyMask;
            seedBuffer[2] += (char) offset;
            int dataLength = dataChars.length;
            char[] result = new char[dataLength];
            cursor.index = 0;
            while (cursor.index < dataLength) {
                Throwable failure;
                attempt: {
                    int first;
                    int second;
                    try {
                        Object[] args = {cursor};
                        // Each method is resolved once through loadClass and getMethod, stored
                        // under its integer id, and taken from the cache on later calls.
                        Object method = ReflectionCache.methods.get(1571514444);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) TextUtils.getCapsMode("", 0, 0),
                                    8 - KeyEvent.normalizeMetaState(0), ViewConfiguration.getEdgeSlop() >> 16))
                                    .getMethod("v", Object.class);
                            ReflectionCache.methods.put(1571514444, method);
                        }
                        // first, from method v, indexes seedBuffer, and second, from method u,
                        // indexes keyBuffer and seedBuffer, so both must fall inside those arrays.
                        first = ((Integer) ((Method) method).invoke(null, args)).intValue();
                        Object[] args2 = {cursor};
                        Object method2 = ReflectionCache.methods.get(1360163531);
                        if (method2 == null) {
                            method2 = ((Class) ReflectionCache.loadClass((char) KeyEvent.getDeadChar(0, 0),
                                    7 - MotionEvent.axisFromString(""), -1 - ImageFormat.getBitsPerPixel(0)))
                                    .getMethod("u", Object.class);
                            ReflectionCache.methods.put(1360163531, method2);
                        }
                        second = ((Integer) ((Method) method2).invoke(null, args2)).intValue();
                    } catch (Throwable thrown) {
                        // Any failure leaves the labeled block and goes to the rethrow after it.
                        failure = thrown;
                        break attempt;
                    }
                    char keyPart = keyBuffer[cursor.index % 4];
                    char seedPart = seedBuffer[first];
                    try {
                        // Method x receives the cursor, the current key character times 32718, and
                        // a seed character.
                        Object[] args = new Object[3];
                        args[2] = (int) seedPart;
                        args[1] = keyPart * 32718;
                        args[0] = cursor;
                        Object method = ReflectionCache.methods.get(-82046290);
                        if (method == null) {
                            char classKey = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
                            int classOffset = Gravity.getAbsoluteGravity(0, 0) + 8;
                            float fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
                            method = ((Class) ReflectionCache.loadClass(classKey, classOffset,
                                    fraction > 0.0f ? 1 : fraction == 0.0f ? 0 : -1))
                                    .getMethod("x", Object.class, int.class, int.class);
                            ReflectionCache.methods.put(-82046290, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break attempt;
                    }
                    char keyPart2 = keyBuffer[second];
                    char seedPart2 = seedBuffer[first];
                    char mixed;
                    try {
                        Object[] args = new Object[2];
                        args[1] = (int) seedPart2;
                        args[0] = keyPart2 * 32718;
                        Object method = ReflectionCache.methods.get(-2106076675);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) (TextUtils.indexOf("", '0') + 1),
                                    (ViewConfiguration.getScrollDefaultDelay() >> 16) + 8,
                                    ViewConfiguration.getPressedStateDuration() >> 16))
                                    .getMethod("w", int.class, int.class);
                            ReflectionCache.methods.put(-2106076675, method);
                        }
                        // Method w returns a boxed Character, which is unboxed into mixed.
                        mixed = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break attempt;
                    }
                    // The seed and key slots at second are replaced on each step, so every
                    // character changes the state used by the steps that follow.
                    seedBuffer[second] = mixed;
                    // cursor.output is not set in this method and can only have been written by
                    // the reflected calls that receive the cursor.
                    keyBuffer[second] = (char) cursor.output;
                    int index = cursor.index;
                    char dataChar = dataChars[cursor.index];
                    // The output character is the updated key character XOR the data character,
                    // further XORed with the three keys, each unmasked by the shared constant, and
                    // then truncated to a char.
                    long mixedChar = keyBuffer[second] ^ dataChar;
                    result[index] = (char) (int) ((int) (keyInt ^ 0x397418c499a7a8edL)
                            ^ (mixedChar ^ (key ^ 0x397418c499a7a8edL)) ^ (char) (int) (keyChar ^ 0x397418c499a7a8edL));
                    cursor.index++;
                    continue;
                }
                // When a reflected call throws, Method.invoke wraps the exception in
                // InvocationTargetException, so the cause is rethrown in place of the wrapper when
                // one exists.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // The result has exactly as many characters as data.
            out[0] = new String(result);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static void initKeys() {
        // initKeys runs from the static initializer and resets the keys that decode depends on.
        key = 4139961190130886893L;
        keyInt = -1717065491;
        keyChar = 14546;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable propagates as it is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}

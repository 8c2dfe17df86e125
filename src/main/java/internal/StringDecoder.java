/*
 * Validates flag bytes and key arrays, and when a check fails it throws a ValidationException
 * whose message is decoded from a static character table. The four counters are shared by every
 * method; each call moves them modulo 128, and several branches test their parity, so results
 * depend on the order of earlier calls. Failure messages come from decrypt, which walks a slice of
 * the table through three reflectively resolved methods cached in ReflectionCache.methodCache.
 * Each public check (decode, consume, validate) ends either by returning or by building the
 * message and throwing.
 */
package internal;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.security.cipher.IndexHolder;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;

/**
 * Checks flag bytes and keys; failure messages are decoded from an encoded character table.
 */
final class StringDecoder {
    /**
     * Counters kept in 0..127 by the "% 128" on each update; their odd or even values pick
     * branches in the check methods.
     */
    private static int stateDefault = 1;
    private static int stateStub = 1;
    private static int stateCancel = 0;
    private static int stateNotify = 0;
    /**
     * Table of 1195 encoded characters; decrypt reads from it at offset, offset + length - 1.
     */
    private static char[] chars;
    /**
     * Seed passed to the second reflected step of decrypt for every character; the char parameter
     * of decrypt shadows this name.
     */
    private static long key;

    static {
        // Reads the bytes as big-endian chars, two bytes each, into the table; any failure is
        // rethrown unchecked, so class loading fails.
        try {
            char[] m = new char[1195];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(m, 0, 1195);
            chars = m;
            key = 3663609708126829890L;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Returns an empty array when isBit5 rejects the flag byte, and returns the caller's own array
     * when it has exactly 8 bytes; otherwise it throws.
     */
    static byte[] decode(final byte encAlgNo, byte[] key) {
        stateStub = (stateNotify + 41) % 128;
        if (!isBit5(encAlgNo)) {
            return new byte[0];
        }
        int current = stateNotify;
        stateStub = (current + 47) % 128;
        // A null key or one of any length other than 8 skips this branch and falls to the throw
        // below.
        if (key != null && key.length == 8) {
            current += 27;
            int i1 = current % 128;
            stateStub = i1;
            // Parity check on the updated counter, so the outcome for the same input can change
            // between calls.
            if (current % 2 == 0) {
                throw new NullPointerException();
            }
            i1 += 13;
            stateNotify = i1 % 128;
            return key;
        }
        // When the timeout is below 65536 the shift gives 0 and 20 characters are decoded for the
        // message.
        int keyRepeatTimeout = ViewConfiguration.getKeyRepeatTimeout();
        int axisFromString = MotionEvent.axisFromString("");
        char c = (char) (57478 - TextUtils.lastIndexOf("", '0', 0));
        Object[] result = new Object[1];
        decrypt((keyRepeatTimeout >> 16) + 20, axisFromString + 1, c, result);
        throw new ValidationException(((String) result[0]).intern());
    }

    /**
     * True only when isBit2 is false and bit 0x20 is set, for example 0x20 passes but 0x24 fails
     * under the 0x04 test.
     */
    private static boolean isBit5(byte encAlgNo) {
        if (!isBit2(encAlgNo)) {
            int i = (stateNotify + 31) % 128;
            stateStub = i;
            if ((encAlgNo & 0x20) == 32) {
                i += 97;
                stateNotify = i % 128;
                if (i % 2 != 0) {
                    throw new ArithmeticException();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The parity of stateStub + 109 chooses which mask is compared with 4; the even case tests bit
     * 0x04 alone.
     */
    private static boolean isBit2(byte encAlgNo) {
        int i = stateStub;
        int i1 = i + 109;
        stateNotify = i1 % 128;
        if (i1 % 2 != 0 ? (encAlgNo & 3) == 4 : (encAlgNo & 4) == 4) {
            return true;
        }
        i += 77;
        stateNotify = i % 128;
        return false;
    }

    /**
     * Needs both 0x04 and 0x10 set: 0x14 or 0x3C gives true, 0x04 gives false.
     */
    static boolean isBit4(byte encAlgNo) {
        if ((encAlgNo & 0x14) == 20) {
            stateStub = (stateNotify + 39) % 128;
            return true;
        }
        stateNotify = (stateStub + 73) % 128;
        return false;
    }

    /**
     * Same bit 0x20 test as isBit5 without the isBit2 condition.
     */
    private static boolean isBit5Alt(byte encAlgNo) {
        int current = stateNotify;
        int i = (current + 69) % 128;
        stateStub = i;
        if ((encAlgNo & 0x20) == 32) {
            i += 7;
            stateNotify = i % 128;
            return true;
        }
        current += 7;
        stateStub = current % 128;
        return false;
    }

    /**
     * Tests bit 0x02, so 0x02 and 0x06 pass and 0x04 fails.
     */
    private static boolean isBit1(byte encAlgNo) {
        int i = stateStub;
        stateNotify = (i + 19) % 128;
        if ((encAlgNo & 2) == 2) {
            i += 77;
            stateNotify = i % 128;
            return true;
        }
        i += 111;
        stateNotify = i % 128;
        return false;
    }

    /**
     * Returns normally when bit 0x20 is set, or when the counter parity allows and bit 0x02 is
     * set; otherwise throws.
     */
    static void consume(byte encAlgNo) {
        stateStub = (stateNotify + 35) % 128;
        if (!isBit5Alt(encAlgNo)) {
            int i1 = stateStub + 43;
            stateNotify = i1 % 128;
            // When stateStub + 43 is odd, isBit1 still runs to move the counters before the
            // exception.
            if (i1 % 2 != 0) {
                isBit1(encAlgNo);
                throw new NullPointerException();
            }
            if (!isBit1(encAlgNo)) {
                char mirror = AndroidCharacter.getMirror('0');
                float complexToFloat = TypedValue.complexToFloat(0);
                char c = (char) ExpandableListView.getPackedPositionGroup(0L);
                Object[] result = new Object[1];
                // complexToFloat(0) is 0, so the ternary gives 0 and the slice starts at offset
                // 20.
                decrypt(94 - mirror, 20 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1), c, result);
                throw new ValidationException(((String) result[0]).intern());
            }
        }
    }

    /**
     * Decodes {@code length} characters of the table starting at {@code offset} and stores the string in {@code result[0]}.
     */
    private static void decrypt(int length, int offset, char key, Object[] result) {
        // The first loop turns each table character into a long via two reflected steps; the
        // second narrows each long to a char.
        try {
            IndexHolder i = new IndexHolder();
            long[] m = new long[length];
            i.index = 0;
            while (i.index < length) {
                stateDefault = (stateCancel + 101) % 128;
                int index = i.index;
                char c = chars[offset + i.index];
                long keyValue;
                try {
                    Object[] objArr = new Object[]{(int) c};
                    // Each reflected method is looked up once by its integer key and then served
                    // from the cache on later characters and calls.
                    Object method = ReflectionCache.methodCache.get(1970509822);
                    if (method == null) {
                        char c2 = (char) View.MeasureSpec.getSize(0);
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        method = ((Class) ReflectionCache.resolveClass(c2,
                                9 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                View.resolveSizeAndState(0, 0, 0))).getMethod("", int.class);
                        ReflectionCache.methodCache.put(1970509822, method);
                    }
                    keyValue = ((Long) ((Method) method).invoke(null, objArr)).longValue();
                } catch (Throwable th2) {
                    Throwable cause = th2.getCause();
                    // Reflection wraps errors, so the cause is rethrown when present to surface
                    // the real exception.
                    throw cause != null ? cause : th2;
                }
                long seedValue = i.index;
                long seedKey = StringDecoder.key;
                try {
                    Object[] objArr2 = new Object[4];
                    // Argument order is keyValue, index, table seed, and the char key widened to
                    // int.
                    objArr2[3] = (int) key;
                    objArr2[2] = seedKey;
                    objArr2[1] = seedValue;
                    objArr2[0] = keyValue;
                    Object method2 = ReflectionCache.methodCache.get(1079641898);
                    if (method2 == null) {
                        method2 = ((Class) ReflectionCache.resolveClass((char) (-1
                                - TextUtils.lastIndexOf("", '0', 0, 0)), ImageFormat.getBitsPerPixel(0) + 9,
                                TextUtils.indexOf("", "", 0, 0)))
                                .getMethod("", long.class, long.class, long.class, int.class);
                        ReflectionCache.methodCache.put(1079641898, method2);
                    }
                    m[index] = ((Long) ((Method) method2).invoke(null, objArr2)).longValue();
                } catch (Throwable th3) {
                    Throwable cause2 = th3.getCause();
                    throw cause2 != null ? cause2 : th3;
                }
                try {
                    // The loop condition reads i.index and nothing else in this loop changes it,
                    // so the loop only ends if this call moves the index forward.
                    Object[] objArr3 = new Object[]{i, i};
                    Object method3 = ReflectionCache.methodCache.get(-647404888);
                    if (method3 == null) {
                        char c2 = (char) Color.alpha(0);
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        method3 = ((Class) ReflectionCache.resolveClass(c2,
                                (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 8,
                                ViewConfiguration.getEdgeSlop() >> 16)).getMethod("", Object.class, Object.class);
                        ReflectionCache.methodCache.put(-647404888, method3);
                    }
                    ((Method) method3).invoke(null, objArr3);
                } catch (Throwable th4) {
                    Throwable cause3 = th4.getCause();
                    throw cause3 != null ? cause3 : th4;
                }
                stateCancel = (stateDefault + 59) % 128;
            }
            char[] result2 = new char[length];
            i.index = 0;
            stateDefault = (stateCancel + 69) % 128;
            while (i.index < length) {
                stateCancel = (stateDefault + 5) % 128;
                // Keeps only the low 16 bits of each computed long.
                result2[i.index] = (char) m[i.index];
                try {
                    Object[] objArr4 = new Object[]{i, i};
                    Object method4 = ReflectionCache.methodCache.get(-647404888);
                    if (method4 == null) {
                        float pointLength = PointF.length(0.0F, 0.0F);
                        method4 = ((Class) ReflectionCache.resolveClass((char) (pointLength > 0.0F ? 1
                                : pointLength == 0.0F ? 0 : -1), Color.blue(0) + 8, TextUtils.indexOf("", "", 0)))
                                .getMethod("", Object.class, Object.class);
                        ReflectionCache.methodCache.put(-647404888, method4);
                    }
                    ((Method) method4).invoke(null, objArr4);
                } catch (Throwable th5) {
                    Throwable cause4 = th5.getCause();
                    throw cause4 != null ? cause4 : th5;
                }
            }
            // Stores into result[0] because the callers read the string back from that array.
            result[0] = new String(result2);
        } catch (Throwable th6) {
            throw sneakyThrow(th6);
        }
    }

    /**
     * Passes only when phase is positive, key is non-null and non-empty, and isBit2 accepts
     * factor; each failed condition throws with its own message.
     */
    static void validate(byte factor, byte phase, byte[] key) {
        int i1 = stateNotify + 57;
        stateStub = i1 % 128;
        if (i1 % 2 == 0) {
            throw new NullPointerException();
        }
        // phase is a signed byte, so values above 127 are negative and fail here.
        if (phase > 0) {
            if (key != null && key.length != 0) {
                if (isBit2(factor)) {
                    int i2 = stateNotify + 107;
                    stateStub = i2 % 128;
                    if (i2 % 2 == 0) {
                        throw new ArithmeticException();
                    }
                    return;
                }
                int alpha = Color.alpha(0);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                char c = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                Object[] result = new Object[1];
                // Color.alpha(0) is 0 and time since boot is positive, so 41 characters are read
                // from offset 827.
                decrypt(alpha + 41, 828 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), c, result);
                throw new ValidationException(((String) result[0]).intern());
            }
            int absoluteGravity = Gravity.getAbsoluteGravity(0, 0);
            int myPid = android.os.Process.myPid();
            char c = (char) Color.alpha(0);
            Object[] result = new Object[1];
            // Reached for a null or empty key with a positive phase.
            decrypt(22 - absoluteGravity, 805 - (myPid >> 22), c, result);
            throw new ValidationException(((String) result[0]).intern());
        }
        int edgeSlop = ViewConfiguration.getEdgeSlop();
        float maxVolume = AudioTrack.getMaxVolume();
        char c = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        Object[] result = new Object[1];
        // Reached when phase is zero or negative, before the key is looked at.
        decrypt((edgeSlop >> 16) + 35, 771 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), c, result);
        throw new ValidationException(((String) result[0]).intern());
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so checked exceptions pass through undeclared, and the
        // RuntimeException return type lets callers write "throw sneakyThrow(th)".
        throw (T) thrown;
    }
}

/*
 * Describes the memory layout of one NFC tag type and decides which pages a caller may act on. The
 * constructor fixes the geometry and builds the display name through the private string routine.
 * cancel sends pages outside a low range to the public cancelAll, which reads configuration page
 * 40 and tests one access bit per group of pages. Static counters are shared by all instances and
 * changed by most methods, and their parity selects branches.
 */
package nfc;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.security.cipher.ApduState;

import java.lang.reflect.Method;

public class ObfuscatedStringDecoder extends TagDefinition implements MemoryLayout {
    private byte[] keyBytesA = null;

    /**
     * Shared by all instances; each update adds a constant to another counter modulo 128, which
     * keeps values in 0..127.
     */
    private static int counterA = 1;
    private static int counterB = 0;
    private static int counterC = 1;
    private static int counterD = 0;
    /**
     * Set by initKey and passed as the second argument of the per-character reflective transform.
     */
    private static int keyValue = 0;
    private byte[] keyBytesB = null;
    private final int sizeA;
    /**
     * Equals pageSize, so each access bit in cancelAll covers four consecutive pages.
     */
    private final int divisor;
    /**
     * Configuration page 40, whose first two bytes hold the access bits; asking cancelAll about
     * this page throws.
     */
    private final int baseIndex;

    static {
        initKey();
        View.MeasureSpec.getMode(0);
        Color.blue(0);
        PointF.length(0.0F, 0.0F);
        counterD = (counterC + 51) % 128;
    }

    /* Checks pages 16..41 against the access bits held in the configuration page. */
    public boolean cancelAll(int i) {
        int i1 = counterC + 85;
        counterD = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
        boolean z = true;
        if (i != this.baseIndex && i >= 16 && i <= 41) {
            byte[] page = readPage(this.baseIndex);
            if (i <= 27) {
                counterC = (counterD + 97) % 128;
                // Pages 16 to 27 use bits 1 to 3 of the first byte: page 22 gives (22-16)/4 = 1,
                // so b = 2 << 1 = 4, and the page counts only when that bit is set.
                byte b = (byte) (2 << ((i - 16) / this.divisor));
                return (page[0] & b) == b;
            }
            if (i <= 39) {
                int i2 = counterD + 57;
                counterC = i2 % 128;
                if (i2 % 2 == 0 ? i > 51 : i > 27) {
                    // Pages 28 to 39 use bits 5 to 7: page 37 gives b = 32 << 2 = 128, which the
                    // cast turns into -128 and which still matches bit 7 because both operands
                    // sign-extend.
                    byte b2 = (byte) (32 << ((i - 28) / this.divisor));
                    if ((page[0] & b2) == b2) {
                        int i3 = counterD + 59;
                        counterC = i3 % 128;
                        if (i3 % 2 == 0) {
                            z = false;
                        }
                    } else {
                        z = false;
                    }
                    return z;
                }
            }
            if (i == 41) {
                int i4 = (counterC + 21) % 128;
                counterD = i4;
                // Page 41 depends on bit 4 of the second byte.
                if ((page[1] & 16) == 16) {
                    return true;
                }
                counterC = (i4 + 31) % 128;
            }
            return false;
        }
        // Pages outside 16..41, and page 40 itself, reach this point and raise a
        // TagOperationException whose interned message comes from the string routine.
        Object[] objArr = new Object[1];
        cancelAll(59 - TextUtils.indexOf("", ""), 101 - View.MeasureSpec.getSize(0), 194 - TextUtils.indexOf("", "", 0), "", false, objArr);
        throw new TagOperationException(((String) objArr[0]).intern());
    }

    /**
     * Runs from the static initializer, so keyValue is set before any string is built.
     */
    static void initKey() {
        keyValue = 2105204207;
    }

    /* Decodes an embedded string into out[0]: shifts each char, transforms it reflectively, then optionally rotates and reverses. */
    private static void cancelAll(int rotation, int length, int offset, String encoded, boolean reverse, Object[] out) {
        try {
            counterB = (counterA + 109) % 128;
            char[] source = encoded.toCharArray();
            // state carries the index, the current char and the rotation; the loop never
            // increments state.index itself, so it ends only if the second reflective call changes
            // it.
            ApduState state = new ApduState();
            char[] decoded = new char[length];
            state.index = 0;
            while (state.index < length) {
                state.current = source[state.index];
                decoded[state.index] = (char) (offset + state.current);
                int position = state.index;
                char c = decoded[position];
                int key = keyValue;
                char charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = key;
                    args[0] = (int) c;
                    // Resolved methods are cached in ReflectionCache.methods under fixed keys, so
                    // class loading and lookup run only while a key is missing.
                    Object method = ReflectionCache.methods.get(271332150);
                    if (method == null) {
                        method = ((Class<?>) ReflectionCache.loadClass((char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1),
                                View.MeasureSpec.getSize(0) + 8, TextUtils.getOffsetBefore("", 0)))
                                .getMethod("", int.class, int.class);
                        ReflectionCache.methods.put(271332150, method);
                    }
                    charValue = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    // invoke wraps target exceptions in InvocationTargetException, so the cause is
                    // rethrown when present.
                    throw rootCause(t);
                }
                decoded[position] = charValue;
                try {
                    Object[] args = {state, state};
                    Object method = ReflectionCache.methods.get(2077048767);
                    if (method == null) {
                        method = ((Class<?>) ReflectionCache.loadClass((char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                7 - ImageFormat.getBitsPerPixel(0), ViewConfiguration.getWindowTouchSlop() >> 8))
                                .getMethod("", Object.class, Object.class);
                        ReflectionCache.methods.put(2077048767, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    throw rootCause(t);
                }
            }
            // Rotates left: with length 5 and rotation 2, abcde becomes cdeab. The copy keeps both
            // halves readable while decoded is overwritten, and a rotation above length makes
            // arraycopy throw.
            if (rotation > 0) {
                state.rotation = rotation;
                char[] copy = new char[length];
                System.arraycopy(decoded, 0, copy, 0, length);
                System.arraycopy(copy, 0, decoded, length - state.rotation, state.rotation);
                System.arraycopy(copy, state.rotation, decoded, 0, length - state.rotation);
            }
            if (reverse) {
                int i2 = counterB + 79;
                counterA = i2 % 128;
                char[] reversed;
                if (i2 % 2 == 0) {
                    reversed = new char[length];
                    state.index = 1;
                } else {
                    reversed = new char[length];
                    state.index = 0;
                }
                while (state.index < length) {
                    counterA = (counterB + 123) % 128;
                    // Fills reversed from the far end, so position 0 takes decoded[length - 1].
                    reversed[state.index] = decoded[length - state.index - 1];
                    try {
                        Object[] args = {state, state};
                        Object method = ReflectionCache.methods.get(2077048767);
                        if (method == null) {
                            method = ((Class<?>) ReflectionCache.loadClass((char) (ImageFormat.getBitsPerPixel(0) + 1),
                                    TextUtils.indexOf("", "", 0, 0) + 8, View.combineMeasuredStates(0, 0)))
                                    .getMethod("", Object.class, Object.class);
                            ReflectionCache.methods.put(2077048767, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        throw rootCause(t);
                    }
                }
                decoded = reversed;
            }
            String result = new String(decoded);
            counterB = (counterA + 77) % 128;
            out[0] = result;
        } catch (Throwable thrown) {
            // Rethrows any failure unchanged, checked or not, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    ObfuscatedStringDecoder(TagSession session) {
        super(session);
        this.sizeA = 41;
        // 42 pages of 4 bytes give 168 bytes, and 36 user pages give 144, matching totalMemory and
        // userMemory.
        this.totalMemory = 168;
        this.userMemory = 144;
        this.pageCount = 42;
        this.userPageCount = 36;
        this.pageSize = 4;
        this.lastUserPage = 39;
        this.lastPage = this.sizeA;
        this.divisor = this.pageSize;
        this.type = TagType.STANDARD;
        this.baseIndex = 40;
        Object[] objArr = new Object[1];
        // The display name comes from the string routine with reversal on, and is interned.
        cancelAll(Long.compare(ExpandableListView.getPackedPositionForChild(0, 0), 0L) + 3, 17 - Drawable.resolveOpacity(0, 0), 174 - (ViewConfiguration.getPressedStateDuration() >> 16), "", true, objArr);
        this.name = ((String) objArr[0]).intern();
    }

    /**
     * Pages 3 to 15 go to the superclass check and all others go to cancelAll(int). The upper
     * bound becomes 34 when counterD + 97 is even, so page 20 goes to cancelAll on an odd sum and
     * to the superclass on an even one.
     */
    @Override
    public final boolean cancel(int i) {
        int i2 = counterD + 97;
        counterC = i2 % 128;
        int i3 = 15;
        if (i2 % 2 == 0) {
            i3 = 34;
        }
        if (i > i3 || i < 3) {
            return cancelAll(i);
        }
        counterD = (counterC + 73) % 128;
        boolean z = super.cancel(i);
        int i4 = counterC + 49;
        counterD = i4 % 128;
        if (i4 % 2 != 0) {
            throw new NullPointerException();
        }
        return z;
    }

    /**
     * Returns the 168 set by the constructor after advancing counterC.
     */
    @Override
    public int getTotalMemory() {
        int i = counterD + 11;
        counterC = i % 128;
        if (i % 2 == 0) {
            throw new NullPointerException();
        }
        return totalMemory;
    }

    /* Prefers the wrapped cause of a reflective failure. */
    private static Throwable rootCause(Throwable thrown) {
        Throwable cause = thrown.getCause();
        return cause != null ? cause : thrown;
    }

    /**
     * Because T is erased, the cast is never checked and any Throwable, checked ones included,
     * leaves without a throws clause; the RuntimeException return type only lets callers write
     * throw sneakyThrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

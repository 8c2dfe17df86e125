/*
 * Models a tag of 184 bytes in 46 four-byte pages by filling in the geometry fields of NtagBase in
 * the constructor and passing the transport up. Text it needs, such as its name and an error
 * message, is built at run time by decodeString. decodeString reads a slice of a static char
 * table, turns each char into a long through two reflectively loaded static methods, and moves an
 * IndexHolder on through a third. The static initializer runs initTable before any decodeString
 * call, because decodeString reads charTable and seedValue. isPageLocked reads the lock bytes at
 * page 40 to answer for pages 16 to 39 and throws a TagException for every other page.
 */
package nfc;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.security.cipher.IndexHolder;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.Arrays;

final class Ntag213 extends NtagBase implements DynamicLockable {
    /**
     * stateIndex and counter are rewritten on each step of decodeString, and the parity of counter
     * plus a constant picks which branch runs there.
     */
    private static int stateIndex;
    private static char[] charTable;
    private static int counter = 1;
    private static long seedValue;
    private boolean flag = false;
    private final int codeA;
    private final int codeB;
    private final int codeC;

    static {
        // This must come first, since the constructor's decodeString call reads charTable and
        // seedValue.
        initTable();
        TextUtils.lastIndexOf("", '0', 0);
        MotionEvent.axisFromString("");
        ViewConfiguration.getWindowTouchSlop();
        int ignored = 54 % 128;
    }

    Ntag213(TagTransport transport) {
        super(transport);
        codeA = 40;
        codeB = 41;
        codeC = 2;
        // 46 pages of 4 bytes give 184 bytes, and the 36 user pages from 4 to 39 give 36 × 4 = 144
        // user bytes.
        totalBytes = 184;
        userBytes = 144;
        totalPages = 46;
        userPages = 36;
        firstUserPage = 4;
        lastUserPage = 39;
        addressablePages = 45;
        model = TagModels.ntag213;
        char key = (char) (ImageFormat.getBitsPerPixel(0) + 1);
        int blue = Color.blue(0);
        int keyRepeatDelay = ViewConfiguration.getKeyRepeatDelay();
        Object[] decoded = new Object[1];
        // Color.blue(0) is 0, so 17 chars are decoded, and while the repeat delay is below 65536
        // the shift gives offset 0.
        decodeString(key, 17 - blue, keyRepeatDelay >> 16, decoded);
        // Interning makes equal decoded names share one String instance.
        decodedName = ((String) decoded[0]).intern();
    }

    // Decodes a string from the character table through reflectively loaded helper methods.
    private static void decodeString(char key, int length, int offset, Object[] out) {
        // Every Throwable, including checked ones from reflection, ends in rethrow, so nothing
        // needs declaring.
        try {
            IndexHolder holder = new IndexHolder();
            // Phase one fills one long per output char, and phase two copies them into chars once
            // holder.index reaches length.
            long[] values = new long[length];
            holder.index = 0;
            Throwable error;
            while (true) {
                if (holder.index >= length) {
                    char[] chars = new char[length];
                    holder.index = 0;
                    while (true) {
                        if (holder.index >= length) {
                            String result = new String(chars);
                            int n = counter + 113;
                            stateIndex = n % 128;
                            // The parity of counter + 113 decides whether the result is stored in
                            // out[0] or an ArithmeticException is thrown.
                            if (n % 2 != 0) {
                                throw new ArithmeticException();
                            }
                            out[0] = result;
                            return;
                        }
                        int n = counter + 23;
                        stateIndex = n % 128;
                        if (n % 2 != 0) {
                            // Casting through int to char keeps only the low 16 bits of the long.
                            chars[holder.index] = (char) (int) values[holder.index];
                            try {
                                Object[] args = {holder, holder};
                                // Reflective methods are cached in ReflectionCache.methods under
                                // an int key, so the class is resolved and searched only when the
                                // key is missing.
                                Object method = ReflectionCache.methods.get(-647404888);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.resolveClass((char) (-1
                                            - TextUtils.lastIndexOf("", '0')), (KeyEvent.getMaxKeyCode() >> 16) + 8,
                                            android.os.Process.myPid() >> 22))
                                            .getMethod("", Object.class, Object.class);
                                    ReflectionCache.methods.put(-647404888, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable caught) {
                                // A failing reflective call leaves its Throwable in error and
                                // breaks out, and it is rethrown after the loops.
                                error = caught;
                                break;
                            }
                            throw new ArithmeticException();
                        }
                        chars[holder.index] = (char) (int) values[holder.index];
                        try {
                            Object[] args = {holder, holder};
                            Object method = ReflectionCache.methods.get(-647404888);
                            if (method == null) {
                                method = ((Class) ReflectionCache.resolveClass((char) (ViewConfiguration.getWindowTouchSlop()
                                        >> 8), 8 - Color.red(0), ViewConfiguration.getKeyRepeatDelay() >> 16))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methods.put(-647404888, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable caught) {
                            error = caught;
                            break;
                        }
                    }
                    // This is reached only through an inner break, so error is set by then.
                    break;
                }
                counter = (stateIndex + 63) % 128;
                int position = holder.index;
                // offset + length must not exceed the 1141 table chars, or this read throws
                // ArrayIndexOutOfBoundsException.
                char ch = charTable[offset + holder.index];
                long longValue;
                try {
                    Object[] args = {(int) ch};
                    Object method = ReflectionCache.methods.get(1970509822);
                    if (method == null) {
                        method = ((Class) ReflectionCache.resolveClass((char) Color.green(0),
                                8 - Drawable.resolveOpacity(0, 0), ViewConfiguration.getJumpTapTimeout() >> 16))
                                .getMethod("", int.class);
                        ReflectionCache.methods.put(1970509822, method);
                    }
                    // The first helper maps the char code to a long.
                    longValue = ((Long) ((Method) method).invoke(null, args)).longValue();
                } catch (Throwable caught) {
                    error = caught;
                    break;
                }
                long index = holder.index;
                long seed = Ntag213.seedValue;
                long decodedValue;
                try {
                    // The second helper takes the char's long, its position, seedValue and key, in
                    // the order long, long, long, int.
                    Object[] args = new Object[4];
                    args[3] = (int) key;
                    args[2] = seed;
                    args[1] = index;
                    args[0] = longValue;
                    Object method = ReflectionCache.methods.get(1079641898);
                    if (method == null) {
                        method = ((Class) ReflectionCache.resolveClass((char) TextUtils.getOffsetAfter("", 0),
                                7 - ImageFormat.getBitsPerPixel(0), ViewConfiguration.getMaximumFlingVelocity() >> 16))
                                .getMethod("", long.class, long.class, long.class, int.class);
                        ReflectionCache.methods.put(1079641898, method);
                    }
                    decodedValue = ((Long) ((Method) method).invoke(null, args)).longValue();
                } catch (Throwable caught) {
                    error = caught;
                    break;
                }
                values[position] = decodedValue;
                try {
                    Object[] args = {holder, holder};
                    Object method = ReflectionCache.methods.get(-647404888);
                    if (method == null) {
                        method = ((Class) ReflectionCache.resolveClass((char) (android.os.Process.myPid() >> 22),
                                (byte) KeyEvent.getModifierMetaStateMask() + 9,
                                -1 - TextUtils.lastIndexOf("", '0', 0, 0))).getMethod("", Object.class, Object.class);
                        ReflectionCache.methods.put(-647404888, method);
                    }
                    ((Method) method).invoke(null, args);
                    // Phase one goes on only when the advancing call succeeds.
                    continue;
                } catch (Throwable caught) {
                    error = caught;
                }
                break;
            }
            // Method.invoke wraps a helper's exception in InvocationTargetException, so the cause
            // is thrown when present and callers see the helper's own exception.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public final byte[] sendStateCommand(int i) {
        int counterMod = 108 % 128;
        int parity = 108 % 2;
        // The two values above are computed and discarded, and the command goes to the base class
        // unchanged.
        return super.sendStateCommand(i);
    }

    @Override
    public final boolean isPageLocked(int page) {
        // Page 40 holds the lock bytes themselves, so it goes straight to the throwing path below.
        if (page != 40) {
            int counterMod = 16 % 128;
            int parity = 16 % 2;
            if (page >= 16 && page <= 39) {
                // Only the first 4 bytes of the read at page 40 are kept as lock bytes.
                byte[] lockBytes = Arrays.copyOfRange(readPages(40), 0, 4);
                // Each lock bit covers two pages, starting at page 16.
                int bitIndex = (page - 16) / 2;
                // % binds tighter than <<. For example, page 35 gives bitIndex (35 - 16) / 2 = 9,
                // so the test uses lock byte 9 / 8 = 1 and mask 1 << 1 = 0x02. Pages 16 to 39 only
                // reach bytes 0 and 1.
                byte mask = (byte) (1 << bitIndex % 8);
                if ((lockBytes[bitIndex / 8] & mask) == mask) {
                    int lockedMod = 34 % 128;
                    int lockedParity = 34 % 2;
                    return true;
                }
                return false;
            }
        }
        char key = (char) (View.resolveSizeAndState(0, 0, 0) + 45271);
        int minimumFlingVelocity = ViewConfiguration.getMinimumFlingVelocity();
        int keyRepeatTimeout = ViewConfiguration.getKeyRepeatTimeout();
        Object[] decoded = new Object[1];
        // When both shifts give 0, the message is the 109 chars from table offset 804, ending at
        // 913, inside the 1141-char table.
        decodeString(key, (minimumFlingVelocity >> 16) + 109, (keyRepeatTimeout >> 16) + 804, decoded);
        throw new TagException(((String) decoded[0]).intern());
    }

    static void initTable() {
        try {
            char[] cs = new char[1141];
            // ISO-8859-1 maps each char to one byte, and ByteBuffer reads big-endian by default,
            // so each table char comes from two consecutive bytes.
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(cs, 0, 1141);
            charTable = cs;
            // seedValue is the third argument passed to the second helper for every decoded char.
            seedValue = 7087613265566084860L;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * The unchecked cast to T lets any Throwable be thrown without a throws clause, and the return
     * type lets callers write throw rethrow(x) so the compiler sees that the path ends.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

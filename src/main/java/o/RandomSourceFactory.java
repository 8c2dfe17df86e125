/*
 * Supplies random bytes and a set of UI component objects through the onCreateInputConnection
 * interface. notify(int) fills a byte array from a SecureRandom whose algorithm name comes from
 * decodeString, and falls back to the default SecureRandom when that name is unknown. decodeString
 * turns a slice of encodedChars into a String by calling helper methods found by reflection and
 * cached in MethodCache.cancel. The other methods each build one object, and the two that take a
 * listener also pass it the callback given to the constructor. Every method updates shared static
 * counters, and several throw depending on a counter's parity.
 */
package o;

import android.graphics.Color;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.security.cipher.IndexHolder;

import java.lang.reflect.Method;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandom;

public final class RandomSourceFactory implements onCreateInputConnection {
    // Opaque-predicate state for the public methods.
    private static int flowStateA = 1;
    /**
     * Set to (decodeStateA + 81) % 128 for each character of decodeString's second pass; adding
     * 103 to it gives the parity that picks the branch in the first pass.
     */
    private static int decodeStateB;
    /**
     * Set to flowStateA plus a constant for each method, modulo 128, by notify, cancel(listener),
     * cancelAll(listener) and cancelAll(); the other methods read it to set flowStateA. Like all
     * these counters it is static and updated without synchronization, so every instance and
     * thread shares it.
     */
    private static int flowStateB;
    // Opaque-predicate state for decodeString.
    private static int decodeStateA = 1;
    /**
     * Source characters for decodeString; each call reads length entries from the offset it is
     * given.
     */
    private static char[] encodedChars = {};
    /**
     * Passed unchanged as the third argument of the reflective step that decodes each character in
     * decodeString.
     */
    private static long decodeKey = 4573535559162413597L;
    private Provider provider = null;
    /**
     * Passed along with the listener to the objects built by cancel(listener) and
     * cancelAll(listener).
     */
    private setCustomSelectionActionModeCallback callback;

    public RandomSourceFactory(setCustomSelectionActionModeCallback callback) {
        this.callback = callback;
    }

    // Decodes a string from encodedChars through reflectively resolved helpers and stores it in result[0].
    private static void decodeString(int length, int offset, char key, Object[] result) {
        // Any throwable, including the cause unwrapped below, reaches the outer catch and is
        // rethrown unchecked, so callers see the original exception type.
        try {
            // holder.apduExchange is the character index for both passes. It is reset to 0 before
            // each pass and changes only inside the reflective call made with (holder, holder), so
            // a pass ends only once that call has moved the index to length.
            IndexHolder holder = new IndexHolder();
            long[] decoded = new long[length];
            holder.apduExchange = 0;
            Throwable e;
            while (true) {
                // Once the first pass has filled decoded, the second pass narrows each long to a
                // char and joins the chars into the String stored in result[0].
                if (holder.apduExchange >= length) {
                    char[] chars = new char[length];
                    holder.apduExchange = 0;
                    while (true) {
                        if (holder.apduExchange >= length) {
                            result[0] = new String(chars);
                            return;
                        }
                        // Updated for each output character, so the next call's first pass starts
                        // from a new parity.
                        decodeStateB = (decodeStateA + 81) % 128;
                        // Narrowing keeps only the low 16 bits of each decoded long.
                        chars[holder.apduExchange] = (char) (int) decoded[holder.apduExchange];
                        try {
                            Object[] args = {holder, holder};
                            // Each helper Method is resolved once per int key and stored in
                            // MethodCache.cancel, so later lookups skip getMethod.
                            Object method = MethodCache.cancel.get(-647404888);
                            if (method == null) {
                                method = ((Class) MethodCache.INotificationSideChannel((char) (-1
                                        - (byte) KeyEvent.getModifierMetaStateMask()),
                                        8 - (android.os.Process.getThreadPriority(0) + 20 >> 6), Color.blue(0)))
                                        .getMethod("", Object.class, Object.class);
                                MethodCache.cancel.put(-647404888, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            // A failed step ends the pass; the break that follows leaves the outer
                            // loop as well and leads to the rethrow below.
                            e = thrown;
                            break;
                        }
                    }
                    break;
                }
                // The parity of decodeStateB + 103 picks the branch, and decodeStateA keeps that
                // sum mod 128. With decodeStateB at 0 the sum is 103, which is odd, so the else
                // branch runs. decodeStateB does not change during the first pass, so every
                // character in one call takes the same branch.
                int state = decodeStateB + 103;
                decodeStateA = state % 128;
                if (state % 2 == 0) {
                    int slot = holder.apduExchange;
                    char encoded = encodedChars[offset << holder.apduExchange];
                    long charValue;
                    try {
                        // The first step maps the encoded character, widened to int, to a long.
                        Object[] args = {(int) encoded};
                        Object method = MethodCache.cancel.get(1970509822);
                        if (method == null) {
                            method = ((Class) MethodCache.INotificationSideChannel((char) Color.red(0),
                                    8 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                                    ViewConfiguration.getScrollDefaultDelay() >> 16)).getMethod("", int.class);
                            MethodCache.cancel.put(1970509822, method);
                        }
                        charValue = ((Long) ((Method) method).invoke(null, args)).longValue();
                    } catch (Throwable thrown) {
                        e = thrown;
                        break;
                    }
                    long position = holder.apduExchange;
                    long keyValue = decodeKey;
                    long decodedValue;
                    try {
                        // The second step combines that long with the index, decodeKey and key.
                        // The array is filled to match the (long, long, long, int) parameters of
                        // the resolved method.
                        Object[] args = new Object[4];
                        args[3] = (int) key;
                        args[2] = keyValue;
                        args[1] = position;
                        args[0] = charValue;
                        Object method = MethodCache.cancel.get(1079641898);
                        if (method == null) {
                            method = ((Class) MethodCache.INotificationSideChannel((char) Color.green(0),
                                    Color.argb(0, 0, 0, 0) + 8, Color.argb(0, 0, 0, 0)))
                                    .getMethod("", long.class, long.class, long.class, int.class);
                            MethodCache.cancel.put(1079641898, method);
                        }
                        decodedValue = ((Long) ((Method) method).invoke(null, args)).longValue();
                    } catch (Throwable thrown) {
                        e = thrown;
                        break;
                    }
                    decoded[slot] = decodedValue;
                    try {
                        Object[] args = {holder, holder};
                        Object method = MethodCache.cancel.get(-647404888);
                        if (method == null) {
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            method = ((Class) MethodCache.INotificationSideChannel((char) (-1
                                    - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                                    (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 8,
                                    KeyEvent.getDeadChar(0, 0))).getMethod("", Object.class, Object.class);
                            MethodCache.cancel.put(-647404888, method);
                        }
                        ((Method) method).invoke(null, args);
                        // The step succeeded, so the loop moves on to the next index; leaving
                        // through the catch reaches the break below instead.
                        continue;
                    } catch (Throwable thrown) {
                        e = thrown;
                    }
                } else {
                    int slot = holder.apduExchange;
                    // Reads encodedChars[offset + index], so offset + length must not exceed
                    // encodedChars.length; otherwise ArrayIndexOutOfBoundsException is thrown and
                    // rethrown by the outer catch.
                    char encoded = encodedChars[offset + holder.apduExchange];
                    long charValue;
                    try {
                        Object[] args = {(int) encoded};
                        Object method = MethodCache.cancel.get(1970509822);
                        if (method == null) {
                            method = ((Class) MethodCache.INotificationSideChannel((char) (android.os.Process.getGidForName("")
                                    + 1), ExpandableListView.getPackedPositionGroup(0L) + 8,
                                    ViewConfiguration.getTapTimeout() >> 16)).getMethod("", int.class);
                            MethodCache.cancel.put(1970509822, method);
                        }
                        charValue = ((Long) ((Method) method).invoke(null, args)).longValue();
                    } catch (Throwable thrown) {
                        e = thrown;
                        break;
                    }
                    long position = holder.apduExchange;
                    long keyValue = decodeKey;
                    long decodedValue;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) key;
                        args[2] = keyValue;
                        args[1] = position;
                        args[0] = charValue;
                        Object method = MethodCache.cancel.get(1079641898);
                        if (method == null) {
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            method = ((Class) MethodCache.INotificationSideChannel((char) (1
                                    - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)),
                                    Color.red(0) + 8, View.combineMeasuredStates(0, 0)))
                                    .getMethod("", long.class, long.class, long.class, int.class);
                            MethodCache.cancel.put(1079641898, method);
                        }
                        decodedValue = ((Long) ((Method) method).invoke(null, args)).longValue();
                    } catch (Throwable thrown) {
                        e = thrown;
                        break;
                    }
                    decoded[slot] = decodedValue;
                    try {
                        Object[] args = {holder, holder};
                        Object method = MethodCache.cancel.get(-647404888);
                        if (method == null) {
                            method = ((Class) MethodCache.INotificationSideChannel((char) View.combineMeasuredStates(0,
                                    0), 8 - Gravity.getAbsoluteGravity(0, 0), Color.alpha(0)))
                                    .getMethod("", Object.class, Object.class);
                            MethodCache.cancel.put(-647404888, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable thrown) {
                        e = thrown;
                    }
                }
                break;
            }
            // Method.invoke wraps the called method's own exception in InvocationTargetException,
            // so that cause is thrown when present; otherwise the throwable from the lookup or the
            // invoke itself is thrown.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final byte[] notify(int length) {
        // The parity of flowStateA + 29 picks one of two branches that differ only in the length
        // and offset passed to decodeString. With flowStateA at 1 the sum is 30, which is even, so
        // the else branch runs and flowStateB becomes 30.
        int state = flowStateA + 29;
        flowStateB = state % 128;
        byte[] bs;
        l1: {
            Throwable e;
            if (state % 2 != 0) {
                // A negative length throws NegativeArraySizeException here, before any random
                // source is used.
                bs = new byte[length];
                try {
                    int deadChar = KeyEvent.getDeadChar(1, 0);
                    int scrollBarSize = ViewConfiguration.getScrollBarSize();
                    char c = (char) Color.green(0);
                    Object[] result = new Object[1];
                    decodeString(116 % deadChar, scrollBarSize - 28, c, result);
                    // Only NoSuchAlgorithmException is caught here; other failures from
                    // decodeString or getInstance reach the caller.
                    SecureRandom.getInstance(((String) result[0]).intern()).nextBytes(bs);
                    break l1;
                } catch (NoSuchAlgorithmException thrown) {
                    e = thrown;
                }
            } else {
                bs = new byte[length];
                try {
                    int deadChar = KeyEvent.getDeadChar(0, 0);
                    int scrollBarSize = ViewConfiguration.getScrollBarSize();
                    char c = (char) Color.green(0);
                    Object[] result = new Object[1];
                    decodeString(8 - deadChar, scrollBarSize >> 8, c, result);
                    SecureRandom.getInstance(((String) result[0]).intern()).nextBytes(bs);
                    break l1;
                } catch (NoSuchAlgorithmException thrown) {
                    e = thrown;
                }
            }
            e.getStackTrace();
            // Fall back to the default SecureRandom instead of returning zero bytes.
            new SecureRandom().nextBytes(bs);
        }
        // Reached after either the success or the fallback path; with flowStateB at 30 this sets
        // flowStateA to (30 + 113) % 128 = 15.
        flowStateA = (flowStateB + 113) % 128;
        return bs;
    }

    @Override
    public final getSupportCompoundDrawablesTintMode cancel(onCreateInputConnection.notify listener) {
        // Throws NullPointerException when flowStateA + 11 is odd. With flowStateA at 15 the sum
        // is 26, which is even, so the wrapper is returned.
        int state = flowStateA + 11;
        flowStateB = state % 128;
        if (state % 2 != 0) {
            throw new NullPointerException();
        }
        return new setHideOnContentScrollEnabled(listener, callback);
    }

    @Override
    public final getSupportCompoundDrawablesTintMode cancelAll(onCreateInputConnection.notify listener) {
        // No parity check is made: the object is always returned, and only flowStateB is updated.
        setLogo logo = new setLogo(listener, callback);
        flowStateB = (flowStateA + 65) % 128;
        return logo;
    }

    @Override
    public final getSupportCompoundDrawablesTintList INotificationSideChannel() {
        // Always returns a new object; flowStateA becomes (flowStateB + 97) % 128.
        setCustomView view = new setCustomView();
        flowStateA = (flowStateB + 97) % 128;
        return view;
    }

    @Override
    public final getSupportCompoundDrawablesTintList INotificationSideChannelDefault() {
        // Always returns a new object; flowStateA becomes (flowStateB + 37) % 128.
        setHasNonEmbeddedTabs tabs = new setHasNonEmbeddedTabs();
        flowStateA = (flowStateB + 37) % 128;
        return tabs;
    }

    @Override
    public final getSupportCompoundDrawablesTintList cancelAll() {
        // The object is built before the check, so it is dropped when flowStateA + 125 is odd and
        // ArithmeticException is thrown. With flowStateA at 1 the sum is 126, which is even, so it
        // is returned.
        setStackedBackground background = new setStackedBackground();
        int state = flowStateA + 125;
        flowStateB = state % 128;
        if (state % 2 != 0) {
            throw new ArithmeticException();
        }
        return background;
    }

    @Override
    public final getSupportCompoundDrawablesTintList cancel() {
        // Here the even case throws: when flowStateB + 105 is even, ArithmeticException is raised.
        // With flowStateB at 30 the sum is 135, which is odd, so the layout is returned.
        ActionBarOverlayLayout layout = new ActionBarOverlayLayout();
        int state = flowStateB + 105;
        flowStateA = state % 128;
        if (state % 2 == 0) {
            throw new ArithmeticException();
        }
        return layout;
    }

    // Throws a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable propagates unchanged; the
        // declared RuntimeException return lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}

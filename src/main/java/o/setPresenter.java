/*
 * Implements a step whose cancelAll logs a start message, builds key bytes, reads the UID and
 * passes both with a decoded name to a collaborator's cancelAll, then logs and returns that
 * boolean. Every text it uses comes from decodeString, which reads slices of the static charTable
 * filled by initTables when the class loads. decodeString transforms each character through
 * reflectively found static methods that are cached in MethodCache.cancel by integer id. The
 * static seed and slot counters pick branches through parity, and cancelAll writes seed back
 * before returning, so later buildKeyBytes calls depend on earlier ones.
 */
package o;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.security.cipher.IndexHolder;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;

public class setPresenter extends AlertDialogLayout implements setExpandActivityOverflowButtonDrawable {
    private static char[] charTable;
    private static int seed = 1;
    private static int slot;
    private static long key;

    static {
        // The table and key must be set before any decodeString call, so they are loaded first in
        // the class initializer.
        initTables();
        TextUtils.lastIndexOf("", '0');
        android.os.Process.myPid();
        ViewConfiguration.getTouchSlop();
        View.combineMeasuredStates(0, 0);
        TextUtils.indexOf("", '0');
        ViewConfiguration.getJumpTapTimeout();
        // With the initial seed of 1 the sum is 108, which is even, so class loading goes on past
        // the throw.
        int i = seed + 107;
        slot = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    /**
     * Forwards the group to the parent constructor, then overwrites three inherited fields with
     * fixed values.
     */
    setPresenter(CommandRequest group) {
        super(group);
        notify_3 = CommandResponse.readTypedObject;
        cancelAll = 4;
        INotificationSideChannelDefault = 80;
    }

    // Decodes length entries of the packed character table, starting at offset, into out[0].
    private static void decodeString(char mask, int length, int offset, Object[] out) {
        // The offset plus the length must stay within the 1114-entry table, or indexing throws. A
        // zero length yields an empty string.
        try {
            IndexHolder holder = new IndexHolder();
            long[] values = new long[length];
            holder.apduExchange = 0;
            // The loop ends only because the reflective advance call increments
            // holder.apduExchange; if that stops happening, the loop never ends.
            while (holder.apduExchange < length) {
                int index = holder.apduExchange;
                char encoded = charTable[offset + holder.apduExchange];

                Object[] widenArgs = {(int) encoded};
                Object widen = MethodCache.cancel.get(1970509822);
                // The method is looked up only on a cache miss, and later passes reuse the cached
                // Method.
                if (widen == null) {
                    widen = ((Class<?>) MethodCache.INotificationSideChannel((char) (-1
                            - ImageFormat.getBitsPerPixel(0)), Color.rgb(0, 0, 0) + 16777224,
                            ViewConfiguration.getScrollDefaultDelay() >> 16)).getMethod("", int.class);
                    MethodCache.cancel.put(1970509822, widen);
                }
                // The Method is invoked with a null receiver, so the target must be static.
                long widened = ((Long) ((Method) widen).invoke(null, widenArgs)).longValue();

                long position = holder.apduExchange;
                long currentKey = key;
                Object[] mixArgs = new Object[4];
                mixArgs[3] = (int) mask;
                mixArgs[2] = currentKey;
                mixArgs[1] = position;
                mixArgs[0] = widened;
                Object mix = MethodCache.cancel.get(1079641898);
                if (mix == null) {
                    mix = ((Class<?>) MethodCache.INotificationSideChannel((char) (ViewConfiguration.getWindowTouchSlop()
                            >> 8), MotionEvent.axisFromString("") + 9, Gravity.getAbsoluteGravity(0, 0)))
                            .getMethod("", long.class, long.class, long.class, int.class);
                    MethodCache.cancel.put(1079641898, mix);
                }
                // The result for each character depends on the widened value, its position, the
                // static key and the mask, so the same char decodes differently at different
                // positions.
                values[index] = ((Long) ((Method) mix).invoke(null, mixArgs)).longValue();

                // Advances the holder's index.
                Object[] advanceArgs = {holder, holder};
                Object advance = MethodCache.cancel.get(-647404888);
                if (advance == null) {
                    advance = ((Class<?>) MethodCache.INotificationSideChannel((char) Drawable.resolveOpacity(0, 0),
                            View.combineMeasuredStates(0, 0) + 8, -1 - TextUtils.indexOf("", '0', 0, 0)))
                            .getMethod("", Object.class, Object.class);
                    MethodCache.cancel.put(-647404888, advance);
                }
                ((Method) advance).invoke(null, advanceArgs);
            }

            char[] chars = new char[length];
            holder.apduExchange = 0;
            while (holder.apduExchange < length) {
                // The narrowing cast keeps only the low 16 bits of each mixed value.
                chars[holder.apduExchange] = (char) (int) values[holder.apduExchange];

                Object[] advanceArgs = {holder, holder};
                Object advance = MethodCache.cancel.get(-647404888);
                if (advance == null) {
                    advance = ((Class<?>) MethodCache.INotificationSideChannel((char) (ViewConfiguration.getKeyRepeatTimeout()
                            >> 16), (ViewConfiguration.getWindowTouchSlop() >> 8) + 8,
                            ViewConfiguration.getMinimumFlingVelocity() >> 16))
                            .getMethod("", Object.class, Object.class);
                    MethodCache.cancel.put(-647404888, advance);
                }
                ((Method) advance).invoke(null, advanceArgs);
            }
            out[0] = new String(chars);
        } catch (Throwable e) {
            // Method.invoke wraps a target's exception in InvocationTargetException, so the cause
            // is rethrown when one exists.
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }
    }

    public final byte[] buildKeyBytes() {
        // With seed 1, i is 78 and even, so the else branch runs with -67 and an empty array. The
        // later check uses 56, which is also even, so the bytes are returned.
        int i = seed + 77;
        slot = i % 128;
        byte[] keyBytes;
        if (i % 2 != 0) {
            getSupportBackgroundTintMode.INotificationSideChannelDefault((byte) 34);
            keyBytes = cancel((byte) 89, (byte) 34, new byte[1]);
        } else {
            getSupportBackgroundTintMode.INotificationSideChannelDefault((byte) 34);
            keyBytes = cancel((byte) -67, (byte) 34, new byte[0]);
        }
        // Only slot changes here, so the last value stored is seed + 55 modulo 128.
        int i3 = seed + 55;
        slot = i3 % 128;
        if (i3 % 2 != 0) {
            throw new NullPointerException();
        }
        return keyBytes;
    }

    @Override
    public boolean cancelAll() {
        // Logs a decoded message with the literal 34 appended before any work is done.
        isEmojiCompatEnabled log = this.cancel.INotificationSideChannel;
        isEmojiCompatEnabled.INotificationSideChannel level = isEmojiCompatEnabled.INotificationSideChannel.cancel;
        Object[] objArr = new Object[1];
        decodeString((char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 627),
                Long.compare(ExpandableListView.getPackedPositionForChild(0, 0), 0L) + 11,
                View.resolveSize(0, 0), objArr);
        String string = ((String) objArr[0]).intern();
        StringBuilder sb = new StringBuilder();
        Object[] objArr2 = new Object[1];
        decodeString((char) (ViewConfiguration.getTapTimeout() >> 16), 26 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                View.combineMeasuredStates(0, 0) + 1041, objArr2);
        log.cancel(level, string, sb.append(((String) objArr2[0]).intern()).append(34).toString());
        getSupportBackgroundTintMode.INotificationSideChannelDefault((byte) 34);
        // The key bytes are built before the UID is read, and both go to the collaborator together
        // with a decoded name.
        byte[] keyBytes = buildKeyBytes();
        byte[] uid = getUID();
        getSupportCompoundDrawablesTintList supportCompoundDrawablesTintList = this.cancel.cancel.INotificationSideChannelDefault();
        Object[] objArr3 = new Object[1];
        decodeString((char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), TextUtils.indexOf("", "", 0, 0) + 66,
                945 - TextUtils.getCapsMode("", 0, 0), objArr3);
        boolean result = supportCompoundDrawablesTintList.cancelAll(((String) objArr3[0]).intern(), keyBytes, uid);
        isEmojiCompatEnabled log2 = this.cancel.INotificationSideChannel;
        isEmojiCompatEnabled.INotificationSideChannel level2 = isEmojiCompatEnabled.INotificationSideChannel.cancel;
        Object[] objArr4 = new Object[1];
        decodeString((char) (627 - (ViewConfiguration.getScrollDefaultDelay() >> 16)),
                10 - ExpandableListView.getPackedPositionGroup(0L), View.MeasureSpec.getSize(0), objArr4);
        String string2 = ((String) objArr4[0]).intern();
        StringBuilder sb2 = new StringBuilder();
        Object[] objArr5 = new Object[1];
        decodeString((char) (Long.compare(SystemClock.currentThreadTimeMillis(), -1L) - 1),
                (KeyEvent.getMaxKeyCode() >> 16) + 30, TextUtils.indexOf("", "") + 1011, objArr5);
        // Logs a second decoded message with the collaborator's boolean appended.
        log2.cancel(level2, string2, sb2.append(((String) objArr5[0]).intern()).append(result).toString());
        // After buildKeyBytes with seed 1, slot is 56, so seed becomes 63. On the next call, i =
        // 140 and the check value is 118, both even.
        seed = (slot + 7) % 128;
        return result;
    }

    static void initTables() {
        try {
            char[] table = new char[1114];
            // ByteBuffer reads chars as big-endian pairs, so 1114 chars need at least 2228 bytes;
            // with fewer, get throws BufferUnderflowException.
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(table, 0, 1114);
            charTable = table;
            // The key is stored only after the table copy has succeeded.
            key = -3271722807432599437L;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so any Throwable passes through. The RuntimeException
        // return type lets callers write throw sneakyThrow(e) so the compiler treats that path as
        // ending.
        throw (T) thrown;
    }
}

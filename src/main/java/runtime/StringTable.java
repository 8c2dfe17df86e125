package runtime;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.security.cipher.CharCipherState;
import com.security.cipher.IndexHolder;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public final class StringTable {
    private static char keyA;
    private static char keyB;
    private static char keyC;
    private static char keyD;
    private static char[] keyData;
    private static long seed;

    /** key-value 表 */
    public static final Map<Byte, String> TABLE;

    static {
        initKeys();
        {
            int size = View.MeasureSpec.getSize(0);
            Object[] out = new Object[1];
            decryptString("", size + 28, out);
            ((String) out[0]).intern();
        }
        // Filled with decoded values but not kept after initialization.
        Map<EntryKey, String> map = new HashMap<>();
        {
            EntryKey key = new EntryKey((byte) 98, (byte) -126);
            int indexOf = TextUtils.indexOf("", '0', 0, 0);
            char cipherKey = (char) (TextUtils.indexOf("", "", 0) + 33869);
            int packedPositionType = ExpandableListView.getPackedPositionType(0L);
            Object[] out = new Object[1];
            decodeChar(42 - indexOf, cipherKey, packedPositionType, out);
            map.put(key, ((String) out[0]).intern());
        }
        {
            EntryKey key = new EntryKey((byte) 101, (byte) -127);
            int doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();
            char cipherKey = (char) (KeyEvent.getMaxKeyCode() >> 16);
            int tapTimeout = ViewConfiguration.getTapTimeout();
            Object[] out = new Object[1];
            decodeChar(38 - (doubleTapTimeout >> 16), cipherKey, 43 - (tapTimeout >> 16), out);
            map.put(key, ((String) out[0]).intern());
        }
        {
            EntryKey key = new EntryKey((byte) 103, (byte) 0);
            int absoluteGravity = Gravity.getAbsoluteGravity(0, 0);
            char cipherKey = (char) Gravity.getAbsoluteGravity(0, 0);
            int normalizeMetaState = KeyEvent.normalizeMetaState(0);
            Object[] out = new Object[1];
            decodeChar(absoluteGravity + 12, cipherKey, normalizeMetaState + 81, out);
            map.put(key, ((String) out[0]).intern());
        }
        {
            EntryKey key = new EntryKey((byte) 105, (byte) -126);
            int myPid = android.os.Process.myPid();
            Object[] out = new Object[1];
            decryptString("", (myPid >> 22) + 23, out);
            map.put(key, ((String) out[0]).intern());
        }
        Byte tenKey;
        {
            EntryKey key = new EntryKey((byte) 105, (byte) -123);
            float minVolume = AudioTrack.getMinVolume();
            char cipherKey = (char) (Color.red(0) + 51953);
            int doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();
            Object[] out = new Object[1];
            tenKey = (byte) 10;
            decodeChar(44 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), cipherKey,
                    93 - (doubleTapTimeout >> 16), out);
            map.put(key, ((String) out[0]).intern());
        }
        {
            EntryKey key = new EntryKey((byte) 106, (byte) -126);
            int resolveSize = View.resolveSize(0, 0);
            char cipherKey = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
            int indexOf = TextUtils.indexOf("", "", 0, 0);
            Object[] out = new Object[1];
            decodeChar(resolveSize + 70, cipherKey, indexOf + 137, out);
            map.put(key, ((String) out[0]).intern());
        }
        {
            EntryKey key = new EntryKey((byte) 106, (byte) -122);
            int size = View.MeasureSpec.getSize(0);
            Object[] out = new Object[1];
            decryptString("", size + 46, out);
            map.put(key, ((String) out[0]).intern());
        }
        {
            EntryKey key = new EntryKey((byte) 106, (byte) -121);
            int argb = Color.argb(0, 0, 0, 0);
            char cipherKey = (char) KeyEvent.normalizeMetaState(0);
            float length = PointF.length(0.0F, 0.0F);
            Object[] out = new Object[1];
            decodeChar(argb + 43, cipherKey, (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 207, out);
            map.put(key, ((String) out[0]).intern());
        }
        {
            EntryKey key = new EntryKey((byte) 107, (byte) 0);
            int bitsPerPixel = ImageFormat.getBitsPerPixel(0);
            char cipherKey = (char) (-1 - TextUtils.lastIndexOf("", '0', 0));
            int scrollBarFadeDuration = ViewConfiguration.getScrollBarFadeDuration();
            Object[] out = new Object[1];
            decodeChar(43 - bitsPerPixel, cipherKey, (scrollBarFadeDuration >> 16) + 250, out);
            map.put(key, ((String) out[0]).intern());
        }
        {
            EntryKey key = new EntryKey((byte) 108, (byte) 0);
            int capsMode = TextUtils.getCapsMode("", 0, 0);
            char cipherKey = (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 51100);
            int alpha = Color.alpha(0);
            Object[] out = new Object[1];
            decodeChar(capsMode + 31, cipherKey, alpha + 294, out);
            map.put(key, ((String) out[0]).intern());
        }
        {
            EntryKey key = new EntryKey((byte) 109, (byte) 0);
            int packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L);
            Object[] out = new Object[1];
            decryptString("", 25 - packedPositionGroup, out);
            map.put(key, ((String) out[0]).intern());
        }
        {
            EntryKey key = new EntryKey((byte) 110, (byte) 0);
            int touchSlop = ViewConfiguration.getTouchSlop();
            Object[] out = new Object[1];
            decryptString("", 9 - (touchSlop >> 8), out);
            map.put(key, ((String) out[0]).intern());
        }
        {
            EntryKey key = new EntryKey((byte) 111, (byte) 0);
            long uptimeMillis = SystemClock.uptimeMillis();
            Object[] out = new Object[1];
            decryptString("", (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 21, out);
            map.put(key, ((String) out[0]).intern());
        }
        {
            EntryKey key = new EntryKey((byte) -112, (byte) 0);
            int mode = View.MeasureSpec.getMode(0);
            char cipherKey = (char) (22608 - android.os.Process.getGidForName(""));
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            Object[] out = new Object[1];
            decodeChar(17 - mode, cipherKey, 326 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), out);
            map.put(key, ((String) out[0]).intern());
        }
        TABLE = new HashMap<>();
        {
            int combineMeasuredStates = View.combineMeasuredStates(0, 0);
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            char cipherKey = (char) (-1 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
            int red = Color.red(0);
            Object[] out = new Object[1];
            decodeChar(17 - combineMeasuredStates, cipherKey, red + 342, out);
            TABLE.put((byte) 0, ((String) out[0]).intern());
        }
        {
            int minimumFlingVelocity = ViewConfiguration.getMinimumFlingVelocity();
            char cipherKey = (char) (Color.green(0) + 40833);
            float minVolume = AudioTrack.getMinVolume();
            Object[] out = new Object[1];
            decodeChar((minimumFlingVelocity >> 16) + 17, cipherKey,
                    (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 359, out);
            TABLE.put((byte) 1, ((String) out[0]).intern());
        }
        {
            int red = Color.red(0);
            Object[] out = new Object[1];
            decryptString("", 17 - red, out);
            TABLE.put((byte) 4, ((String) out[0]).intern());
        }
        {
            int maximumFlingVelocity = ViewConfiguration.getMaximumFlingVelocity();
            char cipherKey = (char) (1956 - View.resolveSize(0, 0));
            int mode = View.MeasureSpec.getMode(0);
            Object[] out = new Object[1];
            decodeChar((maximumFlingVelocity >> 16) + 17, cipherKey, 376 - mode, out);
            TABLE.put((byte) 5, ((String) out[0]).intern());
        }
        {
            float maxVolume = AudioTrack.getMaxVolume();
            Object[] out = new Object[1];
            decryptString("", 17 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), out);
            TABLE.put(tenKey, ((String) out[0]).intern());
        }
        {
            int alpha = Color.alpha(0);
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            char cipherKey = (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1);
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            Object[] out = new Object[1];
            decodeChar(16 - alpha, cipherKey,
                    (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 393, out);
            TABLE.put((byte) -112, ((String) out[0]).intern());
        }
        {
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            Object[] out = new Object[1];
            decryptString("", (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 19, out);
            TABLE.put((byte) 6, ((String) out[0]).intern());
        }
        {
            int myPid = android.os.Process.myPid();
            char cipherKey = (char) (ViewConfiguration.getEdgeSlop() >> 16);
            int packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L);
            Object[] out = new Object[1];
            decodeChar(22 - (myPid >> 22), cipherKey, packedPositionGroup + 409, out);
            TABLE.put((byte) 7, ((String) out[0]).intern());
        }
        {
            byte metaStateMask = (byte) KeyEvent.getModifierMetaStateMask();
            char cipherKey = (char) (14878 - (ViewConfiguration.getScrollBarSize() >> 8));
            int lastIndexOf = TextUtils.lastIndexOf("", '0', 0);
            Object[] out = new Object[1];
            decodeChar(metaStateMask + 10, cipherKey, lastIndexOf + 432, out);
            TABLE.put((byte) 8, ((String) out[0]).intern());
        }
        {
            float minVolume = AudioTrack.getMinVolume();
            Object[] out = new Object[1];
            decryptString("", 17 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), out);
            TABLE.put((byte) 9, ((String) out[0]).intern());
        }
        {
            int offsetAfter = TextUtils.getOffsetAfter("", 0);
            Object[] out = new Object[1];
            decryptString("", 15 - offsetAfter, out);
            TABLE.put(tenKey, ((String) out[0]).intern());
        }
        {
            int combineMeasuredStates = View.combineMeasuredStates(0, 0);
            Object[] out = new Object[1];
            decryptString("", 21 - combineMeasuredStates, out);
            TABLE.put((byte) 11, ((String) out[0]).intern());
        }
        {
            int windowTouchSlop = ViewConfiguration.getWindowTouchSlop();
            Object[] out = new Object[1];
            decryptString("", 12 - (windowTouchSlop >> 8), out);
            TABLE.put((byte) 12, ((String) out[0]).intern());
        }
        {
            int offsetBefore = TextUtils.getOffsetBefore("", 0);
            Object[] out = new Object[1];
            decryptString("", 13 - offsetBefore, out);
            TABLE.put((byte) 15, ((String) out[0]).intern());
        }
        int counterMod128 = 19 % 128;
        int counterMod2 = 19 % 2;
    }

    /**
     * Decodes {@code length} chars of {@link #keyData}, starting at {@code offset},
     * through reflectively resolved helpers and stores the result in {@code out[0]}.
     */
    private static void decodeChar(int length, char key, int offset, Object[] out) {
        try {
            IndexHolder holder = new IndexHolder();
            long[] decoded = new long[length];
            holder.index = 0;
            while (holder.index < length) {
                int counterMod128 = 29 % 128;
                int counterMod2 = 29 % 2;
                int position = holder.index;
                char encoded = keyData[offset + holder.index];
                long value;
                try {
                    Object[] args = {(int) encoded};
                    Object method = ReflectCache.methodCache.get(1970509822);
                    if (method == null) {
                        char lookupKey = (char) Color.argb(0, 0, 0, 0);
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        method = ((Class<?>) ReflectCache.lookup(lookupKey,
                                8 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1))
                                .getMethod("", int.class);
                        ReflectCache.methodCache.put(1970509822, method);
                    }
                    value = ((Long) ((Method) method).invoke(null, args)).longValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                long index = holder.index;
                long seedValue = seed;
                long mixed;
                try {
                    Object[] args = {value, index, seedValue, (int) key};
                    Object method = ReflectCache.methodCache.get(1079641898);
                    if (method == null) {
                        method = ((Class<?>) ReflectCache.lookup((char) (ViewConfiguration.getTouchSlop() >> 8),
                                View.resolveSizeAndState(0, 0, 0) + 8,
                                ViewConfiguration.getKeyRepeatTimeout() >> 16))
                                .getMethod("", long.class, long.class, long.class, int.class);
                        ReflectCache.methodCache.put(1079641898, method);
                    }
                    mixed = ((Long) ((Method) method).invoke(null, args)).longValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                decoded[position] = mixed;
                // Advances holder.index
                try {
                    Object[] args = {holder, holder};
                    Object method = ReflectCache.methodCache.get(-647404888);
                    if (method == null) {
                        method = ((Class<?>) ReflectCache.lookup((char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                View.MeasureSpec.getMode(0) + 8, Color.alpha(0)))
                                .getMethod("", Object.class, Object.class);
                        ReflectCache.methodCache.put(-647404888, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            char[] chars = new char[length];
            holder.index = 0;
            while (holder.index < length) {
                int counterMod128 = 79 % 128;
                int counterMod2 = 79 % 2;
                chars[holder.index] = (char) decoded[holder.index];
                // Advances holder.index
                try {
                    Object[] args = {holder, holder};
                    Object method = ReflectCache.methodCache.get(-647404888);
                    if (method == null) {
                        method = ((Class<?>) ReflectCache.lookup((char) View.MeasureSpec.makeMeasureSpec(0, 0),
                                8 - View.MeasureSpec.getSize(0), TextUtils.getTrimmedLength("")))
                                .getMethod("", Object.class, Object.class);
                        ReflectCache.methodCache.put(-647404888, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            out[0] = new String(chars);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Decrypts {@code value} in pairs of chars with 16 rounds each and stores the first
     * {@code length} chars of the result in {@code holder[0]}.
     */
    private static void decryptString(String value, int length, Object[] holder) {
        try {
            int counterMod128 = 31 % 128;
            char[] chars = value.toCharArray();
            CharCipherState state = new CharCipherState();
            char[] result = new char[chars.length];
            state.index = 0;
            char[] block = new char[2];
            while (state.index < chars.length) {
                block[0] = chars[state.index];
                block[1] = chars[state.index + 1];
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char right = block[1];
                    char left = block[0];
                    char roundKey = (char) (int) (keyC ^ 0xcecfd77c07cc4b9fL);
                    char extraKey = keyD;
                    char mixedRight;
                    try {
                        Object[] args = {(int) right, (left << 4) + roundKey ^ left + sum, left >>> 5, (int) extraKey};
                        Object method = ReflectCache.methodCache.get(546053387);
                        if (method == null) {
                            method = ((Class<?>) ReflectCache.lookup((char) (TextUtils.indexOf("", '0', 0) + 1),
                                    (ViewConfiguration.getKeyRepeatDelay() >> 16) + 8,
                                    KeyEvent.getDeadChar(0, 0)))
                                    .getMethod("", int.class, int.class, int.class, int.class);
                            ReflectCache.methodCache.put(546053387, method);
                        }
                        mixedRight = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    block[1] = mixedRight;
                    char currentLeft = block[0];
                    char roundKeyLeft = (char) (int) (keyA ^ 0xcecfd77c07cc4b9fL);
                    char extraKeyLeft = keyB;
                    char mixedLeft;
                    try {
                        Object[] args = {(int) currentLeft, (mixedRight << 4) + roundKeyLeft ^ mixedRight + sum,
                                mixedRight >>> 5, (int) extraKeyLeft};
                        Object method = ReflectCache.methodCache.get(546053387);
                        if (method == null) {
                            method = ((Class<?>) ReflectCache.lookup((char) (TextUtils.lastIndexOf("", '0') + 1),
                                    8 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                                    Drawable.resolveOpacity(0, 0)))
                                    .getMethod("", int.class, int.class, int.class, int.class);
                            ReflectCache.methodCache.put(546053387, method);
                        }
                        mixedLeft = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    block[0] = mixedLeft;
                    sum -= 40503;
                    int roundMod128 = 53 % 128;
                }
                result[state.index] = block[0];
                result[state.index + 1] = block[1];
                // Advances state.index
                try {
                    Object[] args = {state, state};
                    Object method = ReflectCache.methodCache.get(-223758166);
                    if (method == null) {
                        method = ((Class<?>) ReflectCache.lookup((char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                AndroidCharacter.getMirror('0') - 40,
                                AndroidCharacter.getMirror('0') - 48))
                                .getMethod("", Object.class, Object.class);
                        ReflectCache.methodCache.put(-223758166, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int blockMod128 = 57 % 128;
            }
            holder[0] = new String(result, 0, length);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** 初始化密钥 */
    static void initKeys() {
        keyA = '\ub424';
        keyB = '\u5b27';
        keyC = '\u9536';
        keyD = '\uba5d';
        keyData = new char[]{};
        seed = -3807604451057682676L;
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

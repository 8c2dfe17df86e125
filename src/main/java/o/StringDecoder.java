package o;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.security.cipher.DecodeCursor;
import com.security.cipher.IntHolder;

import java.lang.reflect.Method;

public class StringDecoder extends DecoderBase implements DecoderCallback {
    private static final byte[] FIRST_PATTERN;
    private static final byte[] THIRD_PATTERN;
    private static final byte[] FOURTH_PATTERN;
    private static final byte[] SECOND_PATTERN;
    private static final byte[] FIFTH_PATTERN;
    private static char xorKeyChar;
    private static long xorKey;
    private static int xorKeyInt;
    private static char[] charTable;
    private static int decodeCounter;
    private static int callParity;
    private static int decodeParity = 1;
    private static int callCounter = 1;
    private byte status = -1;
    byte padByte = 15;
    private byte[] cache = null;

    // Takes a slice of the char table, transforms it and stores the resulting string in out[0].
    private static void decode(String str, boolean reverse, int[] params, Object[] out) {
        try {
            Object fallback = str;
            int step = decodeCounter + 119;
            decodeParity = step % 128;
            if (step % 2 == 0) {
                throw new NullPointerException();
            }
            byte[] flags = (byte[]) (str != null ? str.getBytes("") : fallback);
            IntHolder intHolder = new IntHolder();
            int start = params[0];
            int length = params[1];
            int offset = params[2];
            int rotation = params[3];
            char[] table = StringDecoder.charTable;
            Throwable failure;
            failed: {
                if (table != null) {
                    int tableLength = table.length;
                    char[] mapped = new char[tableLength];
                    int index = 0;
                    while (index < tableLength) {
                        decodeParity = (decodeCounter + 19) % 128;
                        char ch = table[index];
                        char charValue;
                        try {
                            Object[] args = {(int) ch};
                            Object method = ReflectionHelper.methodCache.get(1969586301);
                            if (method == null) {
                                method = ((Class) ReflectionHelper.findClass((char) Color.argb(0, 0, 0, 0),
                                        (android.os.Process.myTid() >> 22) + 8,
                                        ViewConfiguration.getScrollDefaultDelay() >> 16)).getMethod("", int.class);
                                ReflectionHelper.methodCache.put(1969586301, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break failed;
                        }
                        mapped[index] = charValue;
                        index++;
                        decodeCounter = (decodeParity + 69) % 128;
                    }
                    table = mapped;
                }
                char[] chars = new char[length];
                System.arraycopy(table, start, chars, 0, length);
                if (flags != null) {
                    char[] mixed = new char[length];
                    intHolder.value = 0;
                    char previous = '\0';
                    while (intHolder.value < length) {
                        if (flags[intHolder.value] == 1) {
                            int index = intHolder.value;
                            char ch = chars[intHolder.value];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) ch;
                                Object method = ReflectionHelper.methodCache.get(1508332103);
                                if (method == null) {
                                    method = ((Class) ReflectionHelper.findClass((char) (TextUtils.lastIndexOf("",
                                            '0') + 1), View.MeasureSpec.getSize(0) + 8,
                                            (byte) KeyEvent.getModifierMetaStateMask() + 1))
                                            .getMethod("", int.class, int.class);
                                    ReflectionHelper.methodCache.put(1508332103, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break failed;
                            }
                            mixed[index] = charValue;
                        } else {
                            int index = intHolder.value;
                            char ch = chars[intHolder.value];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) ch;
                                Object method = ReflectionHelper.methodCache.get(-124124150);
                                if (method == null) {
                                    method = ((Class) ReflectionHelper.findClass((char) TextUtils.indexOf("",
                                            "", 0, 0), (ViewConfiguration.getDoubleTapTimeout() >> 16) + 8,
                                            ViewConfiguration.getEdgeSlop() >> 16)).getMethod("", int.class, int.class);
                                    ReflectionHelper.methodCache.put(-124124150, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break failed;
                            }
                            mixed[index] = charValue;
                        }
                        previous = mixed[intHolder.value];
                        try {
                            Object[] args = {intHolder, intHolder};
                            Object method = ReflectionHelper.methodCache.get(-347831413);
                            if (method == null) {
                                method = ((Class) ReflectionHelper.findClass((char) (ViewConfiguration.getMaximumFlingVelocity()
                                        >> 16), 8 - Color.blue(0), -1 - TextUtils.indexOf("", '0', 0)))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionHelper.methodCache.put(-347831413, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break failed;
                        }
                    }
                    chars = mixed;
                }
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                if (reverse) {
                    decodeParity = (decodeCounter + 107) % 128;
                    char[] reversed = new char[length];
                    intHolder.value = 0;
                    while (intHolder.value < length) {
                        reversed[intHolder.value] = chars[length - intHolder.value - 1];
                        intHolder.value++;
                    }
                    chars = reversed;
                }
                if (offset > 0) {
                    decodeCounter = (decodeParity + 101) % 128;
                    intHolder.value = 0;
                    while (intHolder.value < length) {
                        chars[intHolder.value] = (char) (chars[intHolder.value] - params[2]);
                        intHolder.value++;
                    }
                }
                out[0] = new String(chars);
                return;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Decodes data with a seeded table cipher and stores the resulting string in out[0].
    private static void decrypt(int shift, char seedMask, String seed, String data, String table, Object[] out) {
        try {
            int step = decodeCounter + 91;
            int parity = step % 128;
            decodeParity = parity;
            if (step % 2 == 0) {
                throw null;
            }
            parity += 63;
            decodeCounter = parity % 128;
            char[] tableChars = (char[]) table.toCharArray();
            char[] dataChars = (char[]) data.toCharArray();
            char[] seedChars = (char[]) seed.toCharArray();
            DecodeCursor decodeCursor = new DecodeCursor();
            int seedLength = seedChars.length;
            char[] keyState = new char[seedLength];
            int tableLength = tableChars.length;
            char[] box = new char[tableLength];
            System.arraycopy(seedChars, 0, keyState, 0, seedLength);
            System.arraycopy(tableChars, 0, box, 0, tableLength);
            keyState[0] = (char) (keyState[0] ^ seedMask);
            box[2] = (char) (box[2] + ((char) shift));
            int dataLength = dataChars.length;
            char[] result = new char[dataLength];
            decodeCursor.position = 0;
            while (decodeCursor.position < dataLength) {
                decodeParity = (decodeCounter + 29) % 128;
                Throwable failure;
                failed: {
                    int tableIndex;
                    int stateIndex;
                    try {
                        Object[] args = {decodeCursor};
                        Object method = ReflectionHelper.methodCache.get(1571514444);
                        if (method == null) {
                            method = ((Class) ReflectionHelper.findClass((char) TextUtils.indexOf("", "", 0, 0),
                                    (ViewConfiguration.getLongPressTimeout() >> 16) + 8, View.getDefaultSize(0, 0)))
                                    .getMethod("", Object.class);
                            ReflectionHelper.methodCache.put(1571514444, method);
                        }
                        tableIndex = ((Integer) ((Method) method).invoke(null, args)).intValue();
                        Object[] args2 = {decodeCursor};
                        Object method2 = ReflectionHelper.methodCache.get(1360163531);
                        if (method2 == null) {
                            char lookupChar = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
                            int lookupLength = 7 - TextUtils.indexOf("", '0', 0, 0);
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            method2 = ((Class) ReflectionHelper.findClass(lookupChar, lookupLength,
                                    (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 1))
                                    .getMethod("", Object.class);
                            ReflectionHelper.methodCache.put(1360163531, method2);
                        }
                        stateIndex = ((Integer) ((Method) method2).invoke(null, args2)).intValue();
                    } catch (Throwable e) {
                        failure = e;
                        break failed;
                    }
                    char stateChar = keyState[decodeCursor.position % 4];
                    char boxChar = box[tableIndex];
                    try {
                        Object[] args = new Object[3];
                        args[2] = (int) boxChar;
                        args[1] = stateChar * 32718;
                        args[0] = decodeCursor;
                        Object method = ReflectionHelper.methodCache.get(-82046290);
                        if (method == null) {
                            method = ((Class) ReflectionHelper.findClass((char) ExpandableListView.getPackedPositionGroup(0L),
                                    (byte) KeyEvent.getModifierMetaStateMask() + 9,
                                    View.MeasureSpec.makeMeasureSpec(0, 0)))
                                    .getMethod("", Object.class, int.class, int.class);
                            ReflectionHelper.methodCache.put(-82046290, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break failed;
                    }
                    char mixedStateChar = keyState[stateIndex];
                    char mixedBoxChar = box[tableIndex];
                    char charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = (int) mixedBoxChar;
                        args[0] = mixedStateChar * 32718;
                        Object method = ReflectionHelper.methodCache.get(-2106076675);
                        if (method == null) {
                            method = ((Class) ReflectionHelper.findClass((char) TextUtils.getTrimmedLength(""),
                                    8 - Drawable.resolveOpacity(0, 0), Gravity.getAbsoluteGravity(0, 0)))
                                    .getMethod("", int.class, int.class);
                            ReflectionHelper.methodCache.put(-2106076675, method);
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break failed;
                    }
                    box[stateIndex] = charValue;
                    keyState[stateIndex] = decodeCursor.current;
                    int position = decodeCursor.position;
                    char dataChar = dataChars[decodeCursor.position];
                    result[position] = (char) (int) (keyState[stateIndex] ^ dataChar ^ (xorKey ^ 0x397418c499a7a8edL)
                            ^ (int) (xorKeyInt ^ 0x397418c499a7a8edL) ^ (char) (int) (xorKeyChar ^ 0x397418c499a7a8edL));
                    decodeCursor.position++;
                    continue;
                }
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            out[0] = new String(result);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public boolean isSupported(int i) {
        callParity = (callCounter + 111) % 128;
        boolean isSupported = super.isSupported(i);
        int next = callParity + 1;
        callCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return isSupported;
    }

    @Override
    public boolean cancelItem(int i) {
        callCounter = (callParity + 83) % 128;
        boolean cancelItem = super.cancelItem(i);
        int next = callCounter + 97;
        callParity = next % 128;
        if (next % 2 != 0) {
            throw new ArithmeticException();
        }
        return cancelItem;
    }

    StringDecoder(DecoderConfig decoderConfig, DecoderMode decoderMode) {
        super(decoderConfig);
        this.mode = decoderMode;
        switch (this.mode) {
            case FIRST: {
                this.pattern = FIRST_PATTERN;
                int[] params = {};
                Object[] result = new Object[1];
                decode(null, true, params, result);
                this.decodedText = ((String) result[0]).intern();
            }
            case SECOND:
                this.totalBits = 180;
                this.dataBits = 144;
                this.totalLength = 45;
                this.dataLength = 36;
                this.bitsPerDigit = 4;
                this.markerIndex = 39;
                this.lastIndex = 44;
                this.radix = 2;
                this.stepSize = 2;
                this.padByte = 15;
                this.fieldStart = 40;
                this.suffixStart = 43;
                this.suffixEnd = 44;
                this.fieldEnd = 41;
                if (this.pattern != null) {
                    this.pattern = SECOND_PATTERN;
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    char seedMask = (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 9087);
                    Object[] result = new Object[1];
                    decrypt(-1901268201 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), seedMask, "", "", "\u0000\u0000\u0000\u0000", result);
                    this.decodedText = ((String) result[0]).intern();
                    return;
                }
                return;
            case THIRD: {
                this.totalBits = 540;
                this.dataBits = 504;
                this.totalLength = 135;
                this.dataLength = 126;
                this.bitsPerDigit = 4;
                this.markerIndex = 129;
                this.lastIndex = 134;
                this.radix = 16;
                this.stepSize = 2;
                this.padByte = 0;
                this.fieldStart = 130;
                this.suffixStart = 133;
                this.suffixEnd = 134;
                this.fieldEnd = 131;
                this.pattern = THIRD_PATTERN;
                int[] params = {};
                Object[] result = new Object[1];
                decode("", true, params, result);
                this.decodedText = ((String) result[0]).intern();
                return;
            }
            case FOURTH: {
                this.pattern = FOURTH_PATTERN;
                int defaultSize = View.getDefaultSize(0, 0);
                char seedMask = (char) View.MeasureSpec.getMode(0);
                Object[] result = new Object[1];
                decrypt(-903138381 - defaultSize, seedMask, "", "", "\u0000\u0000\u0000\u0000", result);
                this.decodedText = ((String) result[0]).intern();
            }
            case FIFTH:
                this.totalBits = 924;
                this.dataBits = 888;
                this.totalLength = 231;
                this.dataLength = 222;
                this.bitsPerDigit = 4;
                this.markerIndex = 225;
                this.lastIndex = 230;
                this.radix = 16;
                this.stepSize = 2;
                this.padByte = 63;
                this.fieldStart = 226;
                this.suffixStart = 229;
                this.suffixEnd = 230;
                this.fieldEnd = 227;
                if (this.pattern != null) {
                    this.pattern = FIFTH_PATTERN;
                    int[] params = {};
                    Object[] result = new Object[1];
                    decode("", false, params, result);
                    this.decodedText = ((String) result[0]).intern();
                    return;
                } else {
                    return;
                }
            default:
                return;
        }
    }

    static void initKeys() {
        charTable = new char[]{};
        xorKey = 4139961190130886893L;
        xorKeyInt = -1717065491;
        xorKeyChar = '\udc2b';
    }

    static {
        initKeys();
        AndroidCharacter.getMirror('0');
        SystemClock.elapsedRealtime();
        TypedValue.complexToFraction(0, 0.0F, 0.0F);
        TextUtils.indexOf("", '0', 0, 0);
        FIRST_PATTERN = new byte[]{};
        THIRD_PATTERN = new byte[]{};
        FOURTH_PATTERN = new byte[]{};
        SECOND_PATTERN = new byte[]{};
        FIFTH_PATTERN = new byte[]{};
        callParity = (callCounter + 41) % 128;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

package o;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.security.cipher.IntHolder;

import java.lang.reflect.Method;

public final class setWindowCallback extends CommandHandlerException {
    private static int seed1 = 1;
    private static int stepCounter;
    private static char[] encoded = {};

    public setWindowCallback() {
        super(decodeString(new int[]{}, ""));
    }

    private static String decodeString(int[] ints, String str) {
        Object[] objArr = new Object[1];
        decode(ints, str, objArr);
        return ((String) objArr[0]).intern();
    }

    // Rebuilds a string from the encoded character table using reflectively loaded per-character transforms.
    private static void decode(int[] ints, String str, Object[] out) {
        try {
            byte[] flags = str.getBytes("ISO-8859-1");
            IntHolder index = new IntHolder();
            int offset = ints[0];
            int length = ints[1];
            int shift = ints[2];
            int rotation = ints[3];
            char[] source = encoded;
            Throwable failure;
            decoding: {
                if (source != null) {
                    int state = stepCounter + 47;
                    int next = state % 128;
                    seed1 = next;
                    int count;
                    char[] mapped;
                    if (state % 2 == 0) {
                        count = source.length;
                        mapped = new char[count];
                    } else {
                        count = source.length;
                        mapped = new char[count];
                    }
                    next += 121;
                    stepCounter = next % 128;
                    for (int i = 0; i < count; i++) {
                        seed1 = (stepCounter + 81) % 128;
                        char c = source[i];
                        char value;
                        try {
                            Object[] args = {(int) c};
                            Object method = MethodCache.cancel.get(1969586301);
                            if (method == null) {
                                method = ((Class) MethodCache.INotificationSideChannel((char) (ViewConfiguration.getMaximumFlingVelocity()
                                        >> 16), KeyEvent.keyCodeFromString("") + 8, TextUtils.indexOf("", "", 0, 0)))
                                        .getMethod("", int.class);
                                MethodCache.cancel.put(1969586301, method);
                            }
                            value = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break decoding;
                        }
                        mapped[i] = value;
                    }
                    source = mapped;
                }
                char[] chars = new char[length];
                System.arraycopy(source, offset, chars, 0, length);
                if (flags != null) {
                    int state = seed1 + 39;
                    stepCounter = state % 128;
                    char[] result;
                    char key;
                    if (state % 2 != 0) {
                        result = new char[length];
                        index.AndroidApduHandler = 0;
                        key = '\u0001';
                    } else {
                        result = new char[length];
                        index.AndroidApduHandler = 0;
                        key = '\0';
                    }
                    while (index.AndroidApduHandler < length) {
                        int check = stepCounter + 67;
                        seed1 = check % 128;
                        if (check % 2 == 0 ? flags[index.AndroidApduHandler] == 0 : flags[index.AndroidApduHandler] == 1) {
                            int position = index.AndroidApduHandler;
                            char current = chars[index.AndroidApduHandler];
                            char value;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) key;
                                args[0] = (int) current;
                                Object method = MethodCache.cancel.get(1508332103);
                                if (method == null) {
                                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                    float scrollFriction = ViewConfiguration.getScrollFriction();
                                    float complexToFloat = TypedValue.complexToFloat(0);
                                    method = ((Class) MethodCache.INotificationSideChannel((char) (1
                                            - (currentThreadTimeMillis < -1L ? -1
                                            : currentThreadTimeMillis == -1L ? 0 : 1)),
                                            (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 7,
                                            complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1))
                                            .getMethod("", int.class, int.class);
                                    MethodCache.cancel.put(1508332103, method);
                                }
                                value = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                failure = t;
                                break decoding;
                            }
                            result[position] = value;
                        } else {
                            int position = index.AndroidApduHandler;
                            char current = chars[index.AndroidApduHandler];
                            char value;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) key;
                                args[0] = (int) current;
                                Object method = MethodCache.cancel.get(-124124150);
                                if (method == null) {
                                    method = ((Class) MethodCache.INotificationSideChannel((char) (KeyEvent.getMaxKeyCode()
                                            >> 16), 8 - Color.blue(0), View.resolveSizeAndState(0, 0, 0)))
                                            .getMethod("", int.class, int.class);
                                    MethodCache.cancel.put(-124124150, method);
                                }
                                value = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                failure = t;
                                break decoding;
                            }
                            result[position] = value;
                        }
                        key = result[index.AndroidApduHandler];
                        try {
                            Object[] args = {index, index};
                            Object method = MethodCache.cancel.get(-347831413);
                            if (method == null) {
                                method = ((Class) MethodCache.INotificationSideChannel((char) TextUtils.getTrimmedLength(""),
                                        (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 8,
                                        -1 - (byte) KeyEvent.getModifierMetaStateMask()))
                                        .getMethod("", Object.class, Object.class);
                                MethodCache.cancel.put(-347831413, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break decoding;
                        }
                    }
                    chars = result;
                }
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                char[] reversed = new char[length];
                int pos = 0;
                while (true) {
                    index.AndroidApduHandler = pos;
                    if (index.AndroidApduHandler >= length) {
                        break;
                    }
                    reversed[index.AndroidApduHandler] = chars[length - index.AndroidApduHandler - 1];
                    pos = index.AndroidApduHandler + 1;
                }
                if (shift > 0) {
                    stepCounter = (seed1 + 109) % 128;
                    int step = 0;
                    while (true) {
                        index.AndroidApduHandler = step;
                        if (index.AndroidApduHandler >= length) {
                            break;
                        }
                        reversed[index.AndroidApduHandler] = (char) (reversed[index.AndroidApduHandler] - ints[2]);
                        step = index.AndroidApduHandler + 1;
                    }
                }
                String decoded = new String(reversed);
                seed1 = (stepCounter + 7) % 128;
                out[0] = decoded;
                return;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}

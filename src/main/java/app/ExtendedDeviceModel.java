/*
 * Describes one device variant. The constructor fixes the memory layout constants and builds its
 * model name with the private decoding routine. isSupported sends feature ids 3 to 15 to the
 * parent and all other ids to isExtendedSupported. That method reads a bitmask block from the
 * device on first use, caches it in featureBits and tests one bit per id. Ids it cannot answer
 * raise UnsupportedFeatureException, whose message is decoded text followed by maxFeatureId and
 * sentinel.
 */
package app;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.security.cipher.DecodeCursor;

import java.lang.reflect.Method;
import java.util.Arrays;

class ExtendedDeviceModel
extends DeviceModel
implements FeatureSupport {
    private static final byte[] EMPTY_BYTES;
    private static int guardIn;
    private static int guardOut;
    private static int cipherIn;
    private static int cipherOut = 1;
    /**
     * keyLong, keyInt and keyChar are assigned in initStatics and are each XORed with the same
     * 64-bit mask inside decrypt before they touch a character.
     */
    private static long keyLong;
    private static int keyInt;
    private static char keyChar;
    private byte[] cachedBits = null;
    int fallback;
    /**
     * Serves two roles in isExtendedSupported: the feature id that is always refused, and the
     * block number passed to readBlock to fetch the feature bitmask.
     */
    int sentinel;
    /**
     * Number of consecutive feature ids that share one bit of the bitmask.
     */
    int stride;

    static {
        guardOut = 1;
        // Runs inside the static initializer so the key fields are set before any constructor
        // calls decrypt.
        ExtendedDeviceModel.initStatics();
        ViewConfiguration.getWindowTouchSlop();
        View.combineMeasuredStates(0, 0);
        // Assigned to modelBytes by every constructor call.
        EMPTY_BYTES = new byte[]{};
        int n = guardIn + 55;
        guardOut = n % 128;
        if (n % 2 == 0) {
            throw new ArithmeticException();
        }
    }

    static void initStatics() {
        keyLong = 4139961190130886893L;
        keyInt = -1717065491;
        keyChar = 9505;
    }

    /**
     * Overrides the parent's layout values with this variant's offsets and sizes, then fills
     * modelName from decrypt's output slot.
     */
    ExtendedDeviceModel(DeviceDescriptor deviceDescriptor) {
        super(deviceDescriptor);
        this.memorySize = 164;
        this.pageSize = 128;
        this.recordOffset = 41;
        this.headerOffset = 32;
        this.userCount = 4;
        this.maxFeatureId = 35;
        this.recordCapacity = 40;
        this.family = DeviceFamily.STANDARD;
        this.stride = 2;
        this.fallback = 2;
        this.sentinel = 36;
        this.clockOffset = 39;
        this.settingsOffset = 40;
        this.serialOffset = 37;
        char c = (char)((ViewConfiguration.getLongPressTimeout() >> 16) + 12938);
        int n = MotionEvent.axisFromString("");
        Object[] objectArray = new Object[1];
        // decrypt writes its result into objectArray[0] rather than returning it, so the
        // one-element array must exist before the call.
        ExtendedDeviceModel.decrypt(c, 81997133 - n, "", "\0\0\0\0", "", objectArray);
        this.modelName = ((String)objectArray[0]).intern();
        this.modelBytes = EMPTY_BYTES;
    }

    @Override
    public boolean isSupported(int n) {
        boolean bl;
        // The test splits ids at both ends: for example 2 and 16 go to isExtendedSupported, while
        // 3 and 15 go to the parent.
        if (n > 15 || n < 3) {
            bl = this.isExtendedSupported(n);
            int n2 = guardOut + 89;
            guardIn = n2 % 128;
            if (n2 % 2 != 0) {
                throw new ArithmeticException();
            }
        } else {
            bl = super.isSupported(n);
            int n2 = guardIn + 23;
            guardOut = n2 % 128;
            if (n2 % 2 == 0) {
                throw new ArithmeticException();
            }
        }
        return bl;
    }

    /**
     * Feature ids from 16 up to maxFeatureId are looked up in a bitmask read from the device.
     */
    @Override
    public boolean isExtendedSupported(int n) {
        int n2 = (guardIn + 33) % 128;
        guardOut = n2;
        // The sentinel id and ids below 16 skip the lookup and reach the exception at the end of
        // the method.
        if (n != this.sentinel && n >= 16) {
            n2 += 117;
            guardIn = n2 % 128;
            if (n2 % 2 != 0) {
                int maxId = this.maxFeatureId;
                throw new ArithmeticException();
            }
            // Ids above maxFeatureId also fall through to the exception.
            if (n <= this.maxFeatureId) {
                // The block is read from the device only once; later calls reuse the cached bytes.
                if (this.featureBits == null) {
                    guardIn = (guardOut + 57) % 128;
                    this.featureBits = this.readBlock(this.sentinel);
                }
                byte[] byArray = this.featureBits;
                // The lookup reads only this copy of the cached array.
                byArray = Arrays.copyOfRange(byArray, 0, byArray.length);
                // Integer division makes each group of stride ids share one bit. With stride 2,
                // ids 16 and 17 both use bit 0 of byte 0, and id 21 gives (21-16)/2 = 2, so mask 4
                // in byte 0. Id 35 gives 9, so mask 2 in byte 1.
                int n4 = (n - 16) / this.stride;
                byte by = (byte)(1 << n4 % 8);
                if ((byArray[n4 / 8] & by) == by) {
                    return true;
                }
                return false;
            }
        }
        // The message is decoded text, then maxFeatureId, then a second decoded text, then
        // sentinel.
        StringBuilder stringBuilder = new StringBuilder();
        int n3 = ExpandableListView.getPackedPositionGroup(0L);
        Object[] objectArray = new Object[1];
        String string = "";
        int n5 = View.resolveSize(0, 0);
        ExtendedDeviceModel.decrypt((char)n3, 1362519521 + n5, string, "\0\0\0\0", "", objectArray);
        StringBuilder stringBuilder2 = stringBuilder.append(((String)objectArray[0]).intern()).append(this.maxFeatureId);
        n3 = ExpandableListView.getPackedPositionGroup(0L);
        objectArray = new Object[1];
        string = "";
        n5 = TextUtils.lastIndexOf("", '0', 0);
        ExtendedDeviceModel.decrypt((char)n3, 1 + n5, string, "\0\0\0\0", "", objectArray);
        StringBuilder stringBuilder3 = stringBuilder2.append(((String)objectArray[0]).intern()).append(this.sentinel);
        throw new UnsupportedFeatureException(stringBuilder3.toString());
    }

    /**
     * Decodes an obfuscated string and stores it in result[0].
     */
    private static void decrypt(char seed, int shift, String data, String table, String keyText, Object[] result) {
        try {
            // The caller's strings are turned into new arrays, and key and state are further
            // copies. The seed and shift changes therefore never reach the inputs.
            char[] keyChars = keyText.toCharArray();
            int n = cipherIn + 99;
            cipherOut = n % 128;
            if (n % 2 == 0) {
                throw new ArithmeticException();
            }
            char[] tableChars = table.toCharArray();
            int n2 = cipherOut + 81;
            cipherIn = n2 % 128;
            if (n2 % 2 != 0) {
                throw null;
            }
            char[] dataChars = data.toCharArray();
            DecodeCursor cursor = new DecodeCursor();
            char[] key = new char[keyChars.length];
            char[] state = new char[tableChars.length];
            System.arraycopy(keyChars, 0, key, 0, keyChars.length);
            System.arraycopy(tableChars, 0, state, 0, tableChars.length);
            key[0] ^= seed;
            // Writing state[2] requires the table argument to have at least three characters, or
            // this line throws ArrayIndexOutOfBoundsException.
            state[2] += (char)shift;
            char[] decoded = new char[dataChars.length];
            cursor.index = 0;
            cipherIn = (cipherOut + 101) % 128;
            // Each pass decodes one character at cursor.index. Two reflected helpers give the
            // indices first and second, and the other two mix key and state values into cursor and
            // into the new state character.
            while (cursor.index < dataChars.length) {
                cipherIn = (cipherOut + 67) % 128;
                int first;
                int second;
                char mixed;
                try {
                    // Each helper Method is found once, by reflection, and stored in
                    // ReflectionCache.methods under a fixed integer key. Later characters and
                    // later calls reuse the cached Method.
                    Object method = ReflectionCache.methods.get(1571514444);
                    if (method == null) {
                        method = ((Class)ReflectionCache.loadClass((char)(ViewConfiguration.getScrollBarSize() >> 8), ExpandableListView.getPackedPositionChild(0L) + 9, ViewConfiguration.getWindowTouchSlop() >> 8)).getMethod("", Object.class);
                        ReflectionCache.methods.put(1571514444, method);
                    }
                    first = ((Integer)((Method)method).invoke(null, new Object[]{cursor})).intValue();
                    method = ReflectionCache.methods.get(1360163531);
                    if (method == null) {
                        long uptimeMillis = SystemClock.uptimeMillis();
                        float maxVolume = AudioTrack.getMaxVolume();
                        method = ((Class)ReflectionCache.loadClass((char)(1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)), (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 7, ViewConfiguration.getTapTimeout() >> 16)).getMethod("", Object.class);
                        ReflectionCache.methods.put(1360163531, method);
                    }
                    second = ((Integer)((Method)method).invoke(null, new Object[]{cursor})).intValue();
                    // The key is read at index cursor.index % 4, so the key text must have at
                    // least four characters whenever data is not empty.
                    char keyPart = key[cursor.index % 4];
                    char statePart = state[first];
                    method = ReflectionCache.methods.get(-82046290);
                    if (method == null) {
                        method = ((Class)ReflectionCache.loadClass((char)(ViewConfiguration.getJumpTapTimeout() >> 16), 8 - (ViewConfiguration.getScrollBarSize() >> 8), android.os.Process.myPid() >> 22)).getMethod("", Object.class, int.class, int.class);
                        ReflectionCache.methods.put(-82046290, method);
                    }
                    ((Method)method).invoke(null, new Object[]{cursor, keyPart * 32718, (int)statePart});
                    char keyPart2 = key[second];
                    char statePart2 = state[first];
                    method = ReflectionCache.methods.get(-2106076675);
                    if (method == null) {
                        method = ((Class)ReflectionCache.loadClass((char)(ViewConfiguration.getMaximumDrawingCacheSize() >> 24), 8 - TextUtils.getOffsetBefore("", 0), Color.argb(0, 0, 0, 0))).getMethod("", int.class, int.class);
                        ReflectionCache.methods.put(-2106076675, method);
                    }
                    mixed = (Character)((Method)method).invoke(null, new Object[]{keyPart2 * 32718, (int)statePart2});
                }
                catch (Throwable throwable) {
                    // Method.invoke wraps a helper's exception in InvocationTargetException.
                    // Rethrowing the cause lets the helper's own exception propagate.
                    Throwable cause = throwable.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw throwable;
                }
                // Both state and key are updated at index second before the XOR, so each character
                // is decoded with values changed by the steps before it.
                state[second] = mixed;
                key[second] = cursor.result;
                // The output character is the data character XORed with the updated key entry and
                // with the three masked static key values.
                decoded[cursor.index] = (char)(int)(dataChars[cursor.index] ^ key[second] ^ (keyLong ^ 0x397418c499a7a8edL) ^ (int)(keyInt ^ 0x397418c499a7a8edL) ^ (char)(int)(keyChar ^ 0x397418c499a7a8edL));
                cursor.index++;
                cipherIn = (cipherOut + 5) % 128;
            }
            result[0] = new String(decoded);
        }
        catch (Throwable throwable) {
            // Any Throwable, checked ones included, leaves decrypt unwrapped even though decrypt
            // declares none.
            throw ExtendedDeviceModel.sneakyThrow(throwable);
        }
    }

    /**
     * The unchecked cast lets a checked exception be thrown without a throws clause. The
     * RuntimeException return type only lets callers write throw in front of the call, because the
     * method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

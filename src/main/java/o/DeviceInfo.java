/*
 * Collects device and app details: the network country code, the current date and time as text,
 * the app label, the package name, a per-install id, the device name and the SDK level. Service
 * names, preference names, fallbacks and the name separator come from decodeString, which uses the
 * key material the static initializer sets through initDecoderKeys. The static counters are shared
 * by all methods and rewritten on each call, so any branch testing their parity depends on which
 * methods ran before. Instance methods read the Context passed to the constructor.
 */
package o;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.security.cipher.DecodeBuffer;

import internal.ReflectionCache;

import java.lang.reflect.Method;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.UUID;

public final class DeviceInfo {
    // Counters and flags driving the string decoder and the opaque branch checks
    private static int stateB;
    /**
     * Key characters, each remapped through a reflectively loaded method at the start of every
     * decodeString call; set by initDecoderKeys.
     */
    private static char[] keyChars;
    /**
     * Must be true for decodeString to produce a result; when false, it throws
     * NullPointerException.
     */
    private static boolean flagB;
    /**
     * Passed through a reflectively loaded method to get the offset that decodeString subtracts
     * from each looked-up character.
     */
    private static int xorKey;
    private static int stateE;
    private static boolean flagA;
    private static int stateD;
    private static int stateC;
    /**
     * Used by every instance method for package and preference lookups.
     */
    private Context context;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    /**
     * Looks up the telephony service by its decoded name and returns its network country ISO code.
     */
    public static String getCountryCode(Activity activity) {
        stateE = (stateC + 47) % 128;
        int offsetAfter = TextUtils.getOffsetAfter("", 0);
        Object[] serviceName = new Object[1];
        decodeString(offsetAfter + 127, "", serviceName);
        // The cast assumes the decoded name resolves to the telephony service; a null service
        // would fail on the next line.
        TelephonyManager tm = ((TelephonyManager) activity.getSystemService(((String) serviceName[0]).intern()));
        String result = tm.getNetworkCountryIso();
        stateE = (stateC + 61) % 128;
        return result;
    }

    /**
     * Formats the current time with the default locale's date-time format. Just after class
     * loading, stateC is 9, so stateE becomes 54 and then 80; both are even, so the text is
     * returned.
     */
    public static String getCurrentDateTime() {
        stateE = (stateC + 45) % 128;
        String result;
        if (stateE % 2 != 0) {
            DateFormat.getDateTimeInstance().format(Calendar.getInstance().getTime());
            throw new ArithmeticException();
        } else {
            result = DateFormat.getDateTimeInstance().format(Calendar.getInstance().getTime());
            stateE = (stateC + 71) % 128;
            if (stateE % 2 != 0) {
                throw new NullPointerException();
            }
        }
        return result;
    }

    /**
     * Looks up the ApplicationInfo for the app's own package and returns its label, or a decoded
     * fallback if the lookup or cast fails.
     */
    public final String getAppLabel() {
        PackageManager packageManager;
        ApplicationInfo appInfo;
        stateE = (stateC + 113) % 128;
        String appName;
        // The parity only chooses the lookup flags, either GET_ACTIVITIES or 0. A failed lookup
        // leaves appInfo null on both paths.
        if (stateE % 2 != 0) {
            packageManager = context.getPackageManager();
            try {
                appInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            } catch (Exception e) {
                appInfo = null;
            }
        } else {
            packageManager = context.getPackageManager();
            try {
                appInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            } catch (Exception e) {
                appInfo = null;
            }
        }
        try {
            if (appInfo != null) {
                stateE = (stateC + 47) % 128;
                if (stateE % 2 != 0) {
                    packageManager.getApplicationLabel(appInfo);
                    throw new NullPointerException();
                } else {
                    CharSequence label = packageManager.getApplicationLabel(appInfo);
                    stateE = (stateC + 17) % 128;
                    // A label that is a CharSequence but not a String throws ClassCastException
                    // here, and the outer catch turns that into the fallback.
                    appName = (String) label;
                }
            } else {
                long timeout = ViewConfiguration.getGlobalActionKeyTimeout();
                Object[] decoded = new Object[1];
                // The sign of the timeout (-1, 0 or 1) is added to 126, so a positive timeout
                // gives offset 127.
                decodeString((timeout < 0L ? -1 : timeout == 0L ? 0 : 1) + 126, "", decoded);
                appName = ((String) decoded[0]).intern();
            }
        } catch (Exception e) {
            int deadChar = KeyEvent.getDeadChar(0, 0);
            Object[] decoded = new Object[1];
            decodeString(deadChar + 127, "", decoded);
            appName = ((String) decoded[0]).intern();
        }
        return appName;
    }

    /**
     * Returns the package name from the context's ApplicationInfo, or a decoded fallback if
     * reading it throws.
     */
    public final String getPackageName() {
        stateE = (stateC + 107) % 128;
        String packageName;
        try {
            packageName = context.getApplicationInfo().packageName;
        } catch (Exception e) {
            // A packed position of 0L is not a child position, so this returns -1 and the offset
            // becomes 126 - (-1) = 127.
            int packedPositionChild = ExpandableListView.getPackedPositionChild(0L);
            Object[] decoded = new Object[1];
            decodeString(126 - packedPositionChild, "", decoded);
            return ((String) decoded[0]).intern();
        }
        stateE = (stateC + 125) % 128;
        if (stateE % 2 != 0) {
            throw new NullPointerException();
        }
        return packageName;
    }

    /**
     * A unique installation id, generated once and kept in shared preferences.
     */
    public final String getInstallationId() {
        String uniqueID = null;
        try {
            int measuredStates = View.combineMeasuredStates(0, 0);
            Object[] prefsName = new Object[1];
            decodeString(measuredStates + 127, "", prefsName);
            // Opens a private preference file whose name is decoded at run time.
            SharedPreferences sharedPrefs = context.getSharedPreferences(
                    ((String) prefsName[0]).intern(), Context.MODE_PRIVATE);
            int metaState = KeyEvent.normalizeMetaState(0);
            Object[] readKey = new Object[1];
            decodeString(metaState + 127, "", readKey);
            // Reads the stored id; null means no id has been saved yet.
            uniqueID = sharedPrefs.getString(((String) readKey[0]).intern(), null);
            if (uniqueID == null) {
                // Only generated on the first call, or after the saved value is removed, so later
                // calls return the same id.
                uniqueID = UUID.randomUUID().toString();
                SharedPreferences.Editor editor = sharedPrefs.edit();
                int opacity = Drawable.resolveOpacity(0, 0);
                Object[] writeKey = new Object[1];
                decodeString(opacity + 127, "", writeKey);
                // commit writes synchronously, so the id is stored before the method returns.
                editor.putString(((String) writeKey[0]).intern(), uniqueID).commit();
            }
        } catch (Exception e) {
        }
        // Reached when preferences could not be read or written. The caller then gets a decoded
        // constant instead of a unique id.
        if (uniqueID == null) {
            stateE = (stateC + 107) % 128;
            Object fallback;
            if (stateE % 2 != 0) {
                int argb = Color.argb(1, 0, 1, 1);
                Object[] decoded = new Object[1];
                // Color.argb(1, 0, 1, 1) is 0x01000101. Java keeps only its low five bits as the
                // shift count (here 1), so the offset is 50 << 1 = 100.
                decodeString(50 << argb, "", decoded);
                fallback = decoded[0];
            } else {
                int argb = Color.argb(0, 0, 0, 0);
                Object[] decoded = new Object[1];
                // All-zero components give argb 0, so the offset is 127.
                decodeString(127 - argb, "", decoded);
                fallback = decoded[0];
            }
            uniqueID = ((String) fallback).intern();
        }
        stateE = (stateC + 63) % 128;
        if (stateE % 2 != 0) {
            throw new NullPointerException();
        }
        return uniqueID;
    }

    static {
        // Runs once at class load, before any method can use the counters or the decoder.
        stateD = 1;
        stateC = 1;

        // Must run before any decodeString call, because decoding reads keyChars, xorKey and both
        // flags.
        initDecoderKeys();

        KeyEvent.getDeadChar(0, 0);
        // stateE still has its default of 0 here, so stateC becomes 9.
        stateC = (stateE + 9) % 128;
    }

    /**
     * Decodes an encoded string constant and stores it in results[0].
     */
    private static void decodeString(int xor, String str, Object[] results) {
        try {
            byte[] data = str.getBytes("");
            DecodeBuffer decodeBuffer = new DecodeBuffer();
            // Each key character is passed through the method cached under a fixed id, so the
            // reflective lookup happens only once per id across calls.
            char[] array = keyChars;
            Throwable failure;
            // Any reflective failure leaves this block with failure set. The code after the block
            // rethrows the underlying cause.
            decode: {
                if (array != null) {
                    int length = array.length;
                    char[] chars = new char[length];
                    for (int i = 0; i < length; i++) {
                        stateB = (stateD + 51) % 128;
                        char c = array[i];
                        char mapped;
                        try {
                            Object[] args = {(int) c};
                            Object method = ReflectionCache.methods.get(1970807732);
                            if (method == null) {
                                char lastIndex = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1);
                                int alphaOffset = Color.alpha(0) + 8;
                                float pointLength = PointF.length(0.0F, 0.0F);
                                method = ((Class) ReflectionCache.loadClass(lastIndex, alphaOffset,
                                        pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1)).getMethod("", int.class);
                                ReflectionCache.methods.put(1970807732, method);
                            }
                            mapped = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        chars[i] = mapped;
                    }
                    array = chars;
                }

                // Converts the stored key through a second cached method; the result is the offset
                // subtracted from each character.
                int key = xorKey;
                int keyValue;
                try {
                    Object[] args = {key};
                    Object method = ReflectionCache.methods.get(1970867314);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((char) KeyEvent.getDeadChar(0, 0),
                                8 - (ViewConfiguration.getFadingEdgeLength() >> 16), View.resolveSize(0, 0)))
                                .getMethod("", int.class);
                        ReflectionCache.methods.put(1970867314, method);
                    }
                    keyValue = ((Integer) ((Method) method).invoke(null, args)).intValue();
                } catch (Throwable e) {
                    failure = e;
                    break decode;
                }

                // Output is produced only on this path. The parity of stateB picks start index 1
                // or 0.
                if (flagB) {
                    stateB = (stateD + 73) % 128;
                    char[] decodedContents;
                    if (stateB % 2 != 0) {
                        decodeBuffer.size = data.length;
                        decodedContents = new char[decodeBuffer.size];
                        decodeBuffer.index = 1;
                    } else {
                        decodeBuffer.size = data.length;
                        decodedContents = new char[decodeBuffer.size];
                        decodeBuffer.index = 0;
                    }

                    // Nothing in this loop changes index directly; it moves only through the
                    // method invoked with the buffer as both arguments.
                    while (decodeBuffer.index < decodeBuffer.size) {
                        stateD = (stateB + 41) % 128;
                        if (stateD % 2 == 0) {
                            decodedContents[decodeBuffer.index] = (char) (array[data[decodeBuffer.size / decodeBuffer.index] >> xor] / keyValue);
                            try {
                                Object[] args = {decodeBuffer, decodeBuffer};
                                Object method = ReflectionCache.methods.get(1470828722);
                                if (method == null) {
                                    float scrollFriction = ViewConfiguration.getScrollFriction();
                                    method = ((Class) ReflectionCache.loadClass((char) (1
                                            - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                                            (android.os.Process.getThreadPriority(0) + 20 >> 6) + 8,
                                            ExpandableListView.getPackedPositionType(0L)))
                                            .getMethod("", Object.class, Object.class);
                                    ReflectionCache.methods.put(1470828722, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                        } else {
                            // Reads the data bytes from the end backwards, so the output order is
                            // the reverse of the input. For example, with size 3, index 0 reads
                            // data[2]. Each byte plus xor indexes the remapped key array, and
                            // keyValue is then subtracted.
                            decodedContents[decodeBuffer.index] = (char) (array[data[decodeBuffer.size - 1 - decodeBuffer.index] + xor] - keyValue);
                            try {
                                Object[] args = {decodeBuffer, decodeBuffer};
                                Object method = ReflectionCache.methods.get(1470828722);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getJumpTapTimeout()
                                            >> 16), Color.alpha(0) + 8,
                                            ViewConfiguration.getMaximumDrawingCacheSize() >> 24))
                                            .getMethod("", Object.class, Object.class);
                                    ReflectionCache.methods.put(1470828722, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                        }
                    }

                    // The characters filled by the loop become the decoded result in results[0].
                    results[0] = (new String(decodedContents));
                    return;
                }
                if (flagA) {
                    throw new NullPointerException();
                }
                throw new NullPointerException();
            }
            // Reflective calls wrap errors in InvocationTargetException, so the cause is thrown
            // when present.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable e) {
            // Rethrows unchecked, so callers see the original exception type without any throws
            // clause.
            throw sneakyThrow(e);
        }
    }

    /**
     * Avoids repeating the maker's name: if the model string starts with the manufacturer, only
     * the capitalized model is returned. Otherwise the capitalized manufacturer, a decoded
     * separator and the model are joined. The check is case-sensitive, so manufacturer "abc" with
     * model "abc X1" gives "Abc X1".
     */
    public static String getDeviceName() {
        stateC = (stateE + 91) % 128;
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            stateC = (stateE + 115) % 128;
            model = capitalize(model);
            stateC = (stateE + 85) % 128;
            if (stateC % 2 == 0) {
                throw new NullPointerException();
            }
            return model;
        } else {
            StringBuilder builder = new StringBuilder().append(capitalize(manufacturer));
            int measureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
            Object[] separator = new Object[1];
            decodeString(measureSpec + 127, "", separator);
            return builder.append(((String) separator[0]).intern()).append(model).toString();
        }
    }

    /**
     * Returns "" for null or empty input, returns the input unchanged if its first character is
     * uppercase, and otherwise uppercases only the first character, so "phone" becomes "Phone".
     */
    private static String capitalize(String str) {
        stateC = (stateE + 51) % 128;
        if (str == null) {
            return "";
        }
        stateE = (stateC + 73) % 128;
        if (stateE % 2 != 0) {
            throw new ArithmeticException();
        }
        if (str.length() == 0) {
            return "";
        }
        char first = str.charAt(0);
        if (Character.isUpperCase(first)) {
            stateE = (stateC + 9) % 128;
            if (stateE % 2 != 0) {
                throw new ArithmeticException();
            }
            return str;
        } else {
            StringBuilder append = new StringBuilder().append(Character.toUpperCase(first));
            String capitalized = append.append(str.substring(1)).toString();
            stateC = (stateE + 85) % 128;
            if (stateC % 2 == 0) {
                throw new NullPointerException();
            }
            return capitalized;
        }
    }

    /**
     * Returns the platform API level as decimal text, for example 30 becomes "30".
     */
    public static String getSdkVersion() {
        stateE = (stateC + 67) % 128;
        if (stateE % 2 != 0) {
            throw new NullPointerException();
        }
        String intToStr = Integer.toString(Build.VERSION.SDK_INT);
        stateE = (stateC + 69) % 128;
        if (stateE % 2 != 0) {
            throw new ArithmeticException();
        }
        return intToStr;
    }

    /**
     * Sets the key characters, the stored key and both flags. Both flags are true, so decodeString
     * takes its decoding path.
     */
    static void initDecoderKeys() {
        keyChars = new char[]{};
        xorKey = -1331297740;
        flagA = true;
        flagB = true;
    }

    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as is. The
        // RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}

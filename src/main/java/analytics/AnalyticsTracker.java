/*
 * Collects tag details into static text fields and reports them through Firebase Analytics. Each
 * public method packs its arguments into an Object array and calls dispatch with two constants
 * whose sum picks the private overload that does the work. The setters and resetValues write the
 * shared static fields, getSummary joins them into one comma-separated line, and logAnalytics
 * sends a string as an event. getInstance must run before logAnalytics, because only the
 * constructor creates the FirebaseAnalytics client.
 */
package analytics;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.regex.Pattern;

/**
 * All summary state is static, so every setter, resetValues and getSummary share one set of fields
 * whether or not an instance has been created.
 */
public final class AnalyticsTracker {
    private static final String TAG;
    public static String flagValue;
    private static String VERSION;
    private static String sizeLabel;
    private static String pendingCancel;
    private static String binderValue;
    private static String interfaceValue;
    private static String descriptorValue;
    public static String notifyValue;
    private static String transactValue;
    private static String readValue;
    private static String writeValue;
    private static String stubValue;
    public static String status;
    public static String vendor;
    private static AnalyticsTracker instance;
    /**
     * Assigned only in the constructor; it stays null until getInstance has run once.
     */
    private static FirebaseAnalytics analytics;

    // Routes a call to its handler; the case number works out to base + offset
    public static Object dispatch(Object[] args, int base, int offset, int noise) {
        Object result;
        // The noise argument cancels out of this expression, so the current time passed by the
        // callers never changes which case runs.
        switch ((base * 491) + (offset * (-489)) + ((~base | ~offset | ~noise) * (-490)) + (~(base | ~offset) | ~(~offset | noise)) * 490 + (~base) * 490) {
            case 1:
                result = setInterfaceValue(args);
                break;
            case 2:
                result = setNotifyValue(args);
                break;
            case 3:
                result = classifySize(args);
                break;
            case 4:
                result = setCancelValue(args);
                break;
            case 5:
                result = resetValues(args);
                break;
            case 6:
                result = setDescriptorFlag(args);
                break;
            case 7:
                result = setFlagValue(args);
                break;
            case 8:
                result = setTransactValue(args);
                break;
            case 9:
                result = getInstance(args);
                break;
            case 10:
                result = logAnalytics(args);
                break;
            case 11:
                result = setBinderValue(args);
                break;
            case 12:
                result = setReadValue(args);
                break;
            case 13:
                result = setWriteValue(args);
                break;
            // Sum 0 comes from getSummary; any other sum not listed above also lands here and
            // builds the summary.
            default:
                result = buildSummary(args);
                break;
        }
        return result;
    }

    static {
        TAG = "com.ralvelor.taginfo.util.FirebaseAnalyticsTracker";

        // Summary fields start out as "-"
        flagValue = "-";
        VERSION = "6.0.0";
        sizeLabel = "-";
        pendingCancel = "-";
        binderValue = "-";
        interfaceValue = "-";
        descriptorValue = "-";
        notifyValue = "-";
        transactValue = "-";
        readValue = "-";
        writeValue = "-";

        // Device manufacturer and model
        StringBuilder deviceInfo = new StringBuilder();
        deviceInfo.append(Build.MANUFACTURER)
                .append("-")
                .append(Build.MODEL);
        stubValue = deviceInfo.toString();
        status = "MISUSE";
        vendor = "ACME";

        instance = null;
    }

    private AnalyticsTracker(Context context) {
        // Collection is switched on here, so events are sent as soon as the singleton exists.
        analytics = FirebaseAnalytics.getInstance(context);
        analytics.setAnalyticsCollectionEnabled(true);
    }

    public static AnalyticsTracker getInstance(Context context) {
        // -1672612726 + 1672612735 = 9, which selects the private getInstance(Object[]).
        return (AnalyticsTracker) dispatch(new Object[]{context}, -1672612726, 1672612735,
                (int) System.currentTimeMillis());
    }

    private static Object getInstance(Object[] args) {
        Context context = (Context) args[0];
        // Only the first call's context is used; later calls return the existing instance and
        // ignore their context.
        if (instance == null) {
            instance = new AnalyticsTracker(context);
        }
        return instance;
    }

    public static void resetValues() {
        dispatch(new Object[0], -1845578135, 1845578140, (int) System.currentTimeMillis());
    }

    /**
     * VERSION and stubValue are not touched here, so they survive a reset and always close the
     * summary.
     */
    private static Object resetValues(Object[] args) {
        notifyValue = "-";
        readValue = "-";
        binderValue = "-";
        writeValue = "-";
        sizeLabel = "-";
        interfaceValue = "-";
        pendingCancel = "-";
        transactValue = "-";
        flagValue = "-";
        descriptorValue = "-";
        return null;
    }

    public static void setBinderValue(String value) {
        // Sum 11 routes to setBinderValue(Object[]); the other plain setters follow the same
        // pattern, storing args[0] as is, null included.
        dispatch(new Object[]{value}, -964438268, 964438279, (int) System.currentTimeMillis());
    }

    private static Object setBinderValue(Object[] args) {
        String value = (String) args[0];
        binderValue = value;
        return null;
    }

    public static void setInterfaceValue(String value) {
        dispatch(new Object[]{value}, -808529229, 808529230, (int) System.currentTimeMillis());
    }

    private static Object setInterfaceValue(Object[] args) {
        String value = (String) args[0];
        interfaceValue = value;
        return null;
    }

    public static void setTransactValue(String value) {
        dispatch(new Object[]{value}, -1879323268, 1879323276, (int) System.currentTimeMillis());
    }

    private static Object setTransactValue(Object[] args) {
        String value = (String) args[0];
        transactValue = value;
        return null;
    }

    public static void setCancelValue(String value) {
        // 694946488 - 694946484 = 4, which selects setCancelValue(Object[]), the writer of
        // pendingCancel.
        dispatch(new Object[]{value}, 694946488, -694946484, (int) System.currentTimeMillis());
    }

    private static Object setCancelValue(Object[] args) {
        String value = (String) args[0];
        pendingCancel = value;
        return null;
    }

    public static void classifySize(String value) {
        dispatch(new Object[]{value}, 1023948510, -1023948507, (int) System.currentTimeMillis());
    }

    /**
     * Maps a size string to a label: a four-digit number starting with 1, 2, 4 or 8 becomes "1KB"
     * to "8KB", and a five-digit number starting with 16 or 32 becomes "16KB" or "32KB".
     */
    private static Object classifySize(Object[] args) {
        String value = (String) args[0];
        // A null argument leaves sizeLabel as it was instead of clearing it.
        if (value != null) {
            if (Pattern.compile("^1\\d{3}$")
                    .matcher(value)
                    .matches()) {
                sizeLabel = "1KB";
                return null;
            }
            // The test is inverted: the else branch below handles a match such as "2048" and sets
            // "2KB".
            if (!Pattern.compile("^2\\d{3}$")
                    .matcher(value)
                    .matches()) {
                if (Pattern.compile("^4\\d{3}$")
                        .matcher(value)
                        .matches()) {
                    sizeLabel = "4KB";
                    return null;
                }
                if (Pattern.compile("^8\\d{3}$")
                        .matcher(value)
                        .matches()) {
                    sizeLabel = "8KB";
                    return null;
                }
                // "16384" does not hit the 1 pattern above because that one requires exactly four
                // digits, so it reaches this check and becomes "16KB".
                if (Pattern.compile("^16\\d{3}$")
                        .matcher(value)
                        .matches()) {
                    sizeLabel = "16KB";
                    return null;
                }
                if (Pattern.compile("^32\\d{3}$")
                        .matcher(value)
                        .matches()) {
                    sizeLabel = "32KB";
                    return null;
                }
                // Any other text, such as "512" or "65536", is stored unchanged as the label.
                sizeLabel = value;
            } else {
                sizeLabel = "2KB";
                return null;
            }
        }
        return null;
    }

    public static void setNotifyValue(String value) {
        dispatch(new Object[]{value}, -2119992960, 2119992962, (int) System.currentTimeMillis());
    }

    private static Object setNotifyValue(Object[] args) {
        String value = (String) args[0];
        if (value != null) {
            // Values longer than ten characters are cut to their first ten
            if (value.length() > 10) {
                // The cut comes before trim, so "ABCDEFGHI JKL" becomes "ABCDEFGHI ", then
                // "ABCDEFGHI"; the result can be shorter than ten characters.
                value = value.substring(0, 10).trim();
            }
        }
        // A null argument is stored as null, and StringBuilder later appends it as the text
        // "null".
        notifyValue = value;
        return null;
    }

    public static void setReadValue(String value) {
        dispatch(new Object[]{value}, 480635886, -480635874, (int) System.currentTimeMillis());
    }

    private static Object setReadValue(Object[] args) {
        String value = (String) args[0];
        readValue = value;
        return null;
    }

    public static void setWriteValue(String value) {
        dispatch(new Object[]{value}, -1604386096, 1604386109, (int) System.currentTimeMillis());
    }

    private static Object setWriteValue(Object[] args) {
        String value = (String) args[0];
        writeValue = value;
        return null;
    }

    public static void setDescriptorFlag(boolean isDescriptor) {
        dispatch(new Object[]{isDescriptor}, 905374606, -905374600, (int) System.currentTimeMillis());
    }

    private static Object setDescriptorFlag(Object[] args) {
        boolean isDescriptor = (boolean) args[0];
        // Booleans are stored as "Yes" or "No" so the summary stays plain text.
        descriptorValue = isDescriptor ? "Yes" : "No";
        return null;
    }

    public static void setFlagValue(boolean isFlag) {
        dispatch(new Object[]{isFlag}, -146481195, 146481202, (int) System.currentTimeMillis());
    }

    private static Object setFlagValue(Object[] args) {
        boolean isFlag = (boolean) args[0];
        flagValue = isFlag ? "Yes" : "No";
        return null;
    }

    public static String getSummary() {
        // 617436974 - 617436974 = 0, which no case lists, so the default branch builds the
        // summary.
        return (String) dispatch(new Object[0], 617436974, -617436974, (int) System.currentTimeMillis());
    }

    /**
     * Produces twelve comma-separated fields in this order: notify, read, binder, write, size
     * label, interface, cancel, transact, flag, descriptor, VERSION, device; with nothing set it
     * reads "-,-,-,-,-,-,-,-,-,-,6.0.0," followed by the device string.
     */
    private static Object buildSummary(Object[] args) {
        StringBuilder result = new StringBuilder();
        result.append(notifyValue)
                .append(",");
        result.append(readValue)
                .append(",")
                .append(binderValue)
                .append(",")
                .append(writeValue)
                .append(",")
                .append(sizeLabel);
        result.append(",")
                .append(interfaceValue)
                .append(",");
        result.append(pendingCancel)
                .append(",")
                .append(transactValue);
        result.append(",")
                .append(flagValue)
                .append(",");
        result.append(descriptorValue)
                .append(",")
                .append(VERSION)
                .append(",");
        // The device string is last and has no trailing comma.
        return result.append(stubValue)
                .toString();
    }

    public static void logAnalytics(String data) {
        dispatch(new Object[]{data}, 1389151757, -1389151747, (int) System.currentTimeMillis());
    }

    private static Object logAnalytics(Object[] args) {
        String data = (String) args[0];
        // data must not be null, since length() is called on it; a 150-character string keeps only
        // its first 100 characters for both the log line and the event.
        if (data.length() > 100) {
            data = data.substring(0, 100);
        }
        Log.i(
                TAG,
                "Analytics Data to Send: " + data);

        Bundle bundle = new Bundle();
        bundle.putString("value", data);
        // Sends one "tag_details" event whose single "value" parameter holds the cut string;
        // analytics must already be set by getInstance.
        analytics.logEvent("tag_details", bundle);
        return null;
    }
}

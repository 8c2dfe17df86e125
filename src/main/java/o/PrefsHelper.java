package o;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The settings of the running application: the stored history filter, the id of the scan on
 * screen, the quick scan switch, the send settings and whether reports leave the Tech section out.
 */
public final class PrefsHelper {
    public static final String KEY_FILTER = "scanlist_filter";
    public static final String KEY_CURRENT_ID = "scanlist_current_id";
    public static final String KEY_QUICK_SCAN = "quick_scan";
    public static final String KEY_ASK_SUBJECT = "ask_subject";
    public static final String KEY_SEND_MODE = "send_mode";
    public static final String KEY_SCAN_DATA = "scan_data";
    public static final String KEY_SCAN_TITLE = "scan_title";
    public static final String KEY_EXCLUDE_TECH = "export_exclude_tech";

    private final SharedPreferences preferences;

    private PrefsHelper(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    // The sum of code and key picks the target: 4 stores the current scan id (args[0]), 16 the
    // instance made from the context args[0], 23 the filter, 24 stores the filter (args[0]), 26 the current scan id, 39 the instance, 47 stores the quick scan switch (args[0]),
    // 48 reads it; 29 / 37 set / clear "ask for the subject"; 6 / 9 read and 30 / 19 store the data and
    // title of the scan on screen (ScanResultCache).
    public static Object dispatch(Object[] args, int code, int key, int seed) {
        switch (code + key) {
            case 6:
                return getInstance().preferences.getString(KEY_SCAN_DATA, null);
            case 9:
                return getInstance().preferences.getString(KEY_SCAN_TITLE, null);
            case 19:
                getInstance().preferences.edit().putString(KEY_SCAN_TITLE, (String) args[0]).apply();
                return null;
            case 29:
            case 37:
                getInstance().preferences.edit().putBoolean(KEY_ASK_SUBJECT, code + key == 29).apply();
                return null;
            case 30:
                getInstance().preferences.edit().putString(KEY_SCAN_DATA, (String) args[0]).apply();
                return null;
            case 4:
                getInstance().preferences.edit().putLong(KEY_CURRENT_ID, ((Number) args[0]).longValue()).apply();
                return null;
            case 16:
                return getInstance((Context) args[0]);
            case 23:
                return getInstance().preferences.getString(KEY_FILTER, null);
            case 24:
                getInstance().preferences.edit().putString(KEY_FILTER, (String) args[0]).apply();
                return null;
            case 26:
                return Long.valueOf(getInstance().preferences.getLong(KEY_CURRENT_ID, -1L));
            case 47:
                getInstance().preferences.edit().putBoolean(KEY_QUICK_SCAN, ((Boolean) args[0]).booleanValue()).apply();
                return null;
            case 48:
                return Boolean.valueOf(getInstance().preferences.getBoolean(KEY_QUICK_SCAN, false));
            default:
                return getInstance();
        }
    }

    /** Whether the scan list offers "send" (true) or "share" (false) for the checked scans. */
    public static boolean isSendMode() {
        return getInstance().preferences.getBoolean(KEY_SEND_MODE, false);
    }

    /** True when the user chose to leave the Tech section out of reports (tagscanner/TagXmlTask). */
    public boolean excludesTech() {
        return preferences.getBoolean(KEY_EXCLUDE_TECH, false);
    }

    /** Whether a send first asks for the mail subject (GetSubjectDialog's check box). */
    public static boolean askForSubject() {
        return getInstance().preferences.getBoolean(KEY_ASK_SUBJECT, true);
    }

    private static PrefsHelper getInstance(Context context) {
        return new PrefsHelper(context.getApplicationContext());
    }

    /** The settings of the running application. */
    private static PrefsHelper getInstance() {
        try {
            return getInstance((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                    .invoke(null, (Object[]) null));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

package app;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * Builds and starts the intents that send and share saved scans: sending hands the scans' XML to
 * a mail or messaging app, sharing offers them to any app through the chooser.
 */
public final class ShareHelper {
    static final String TYPE_XML = "text/xml";

    private ShareHelper() {
    }

    /**
     * True when the app may write shared files; else asks for it with requestCode (the answer
     * comes to onRequestPermissionsResult) and returns false.
     */
    public static boolean hasPermission(Activity activity, int requestCode) {
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                || ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        return false;
    }

    // By sum: 1 send intent of a list of scans, 10 of one scan, 13 start an intent through the
    // chooser, 6 share a list, 2 share one scan, 7 share an NDEF message.
    public static Object dispatch(Object[] args, int a, int b, int c) {
        Activity activity = (Activity) args[0];
        switch (a + b) {
            case 1:
                return sendIntent(text((List<?>) args[1]));
            case 10:
                return sendIntent(((ScanRecord) args[1]).data);
            case 13:
                activity.startActivity(Intent.createChooser((Intent) args[1], null));
                return null;
            case 6:
                return start(activity, sendIntent(text((List<?>) args[1])));
            case 2:
                return start(activity, sendIntent(((ScanRecord) args[1]).data));
            case 7:
                Intent ndef = new Intent(Intent.ACTION_SEND);
                // The message goes as text, its bytes in hex.
                ndef.setType("text/plain");
                ndef.putExtra(Intent.EXTRA_TEXT, hex((byte[]) args[1]));
                return start(activity, ndef);
            default:
                return null;
        }
    }

    private static Intent sendIntent(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(TYPE_XML);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        return intent;
    }

    private static Object start(Activity activity, Intent intent) {
        activity.startActivity(Intent.createChooser(intent, null));
        return intent;
    }

    /**
     * The scans' reports in one XML document, each without its XML declaration inside a "scans"
     * element, as the history's import reads them; rows that did not parse (null) are left out.
     */
    private static String text(List<?> scans) {
        StringBuilder text = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<scans>\n");
        if (scans != null) {
            for (Object scan : scans) {
                if (scan != null) {
                    text.append(((ScanRecord) scan).data.replaceFirst("^\\s*<\\?xml[^>]*\\?>\\s*", "")).append('\n');
                }
            }
        }
        return text.append("</scans>\n").toString();
    }

    private static String hex(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(String.format("%02X", b));
        }
        return text.toString();
    }
}

package o;

import android.text.TextUtils;

/** Summary line of a key row in the key manager list. */
final class KeySummary {
    private KeySummary() {
    }

    /** The key type, chip variant and selector value of a MIFARE Classic key, blanks left out. */
    static String forMifareClassic(String keyType, String chipVariant, String selectorValue) {
        StringBuilder summary = new StringBuilder();
        for (String part : new String[]{keyType, chipVariant, selectorValue}) {
            if (!TextUtils.isEmpty(part)) {
                if (summary.length() > 0) {
                    summary.append(", ");
                }
                summary.append(part);
            }
        }
        return summary.toString();
    }
}

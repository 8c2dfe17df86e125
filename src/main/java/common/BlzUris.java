/*
 * Builds two content URIs once, when the class loads: blzUri appends the segment "blz" to
 * Lookup.CONTENT_URI, and blzAnyUri appends "#" to blzUri. Both are public static finals, so every
 * caller shares the same instances.
 */
package common;

import android.net.Uri;

import com.ralvelor.taginfo.database.provider.Lookup;

public final class BlzUris {
    public static final Uri blzUri;
    public static final Uri blzAnyUri;
    private static int index = 1;
    private static int state;

    static {
        blzUri = Uri.withAppendedPath(Lookup.CONTENT_URI, "blz");
        // Scrambled counter updates; the divisions by zero are traps that the start state never reaches.
        int current = state;
        int next = ((current ^ 0x11 | current & 0x11) << 1) - (~current & 0x11 | current & ~0x11);
        index = next % 128;
        int parity = next % 2;
        // This must run after blzUri is assigned above, because it builds on that value.
        blzAnyUri = Uri.withAppendedPath(blzUri, "#");
        if (parity == 0) {
            int trap = 11 / 0;
        }
        int current2 = state;
        int doubled = (current2 | 0x5b) << 1;
        int negated = -(~current2 & 0x5b | current2 & ~0x5b);
        int next2 = ((doubled | negated) << 1) - (negated ^ doubled);
        index = next2 % 128;
        if (next2 % 2 == 0) {
            int trap2 = 86 / 0;
        }
    }
}

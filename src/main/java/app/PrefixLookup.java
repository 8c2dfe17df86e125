/*
 * Names a byte array by table lookup. Subclasses supply two expected leading bytes and two maps
 * keyed by hex strings. The whole array is tried first, then its five-byte prefix.
 */
package app;

import java.util.Arrays;
import java.util.HashMap;

public abstract class PrefixLookup {
    protected abstract byte firstByte();

    protected abstract HashMap<String, String> primaryMap();

    protected abstract byte secondByte();

    protected abstract HashMap<String, String> secondaryMap();

    public final String lookup(byte[] bArr) {
        String str;
        String str2 = null;
        // A null input, one shorter than five bytes, or one whose first two bytes don't match
        // gives null before any map is read.
        if (bArr == null || bArr.length < 5 || bArr[0] != firstByte() || bArr[1] != secondByte()) {
            return null;
        }
        String str3 = primaryMap().get(Hex.encode(bArr));
        if (str3 != null) {
            return str3;
        }
        // Only the first five bytes are encoded. A hit with value X returns "Application
        // registered to X"; otherwise the result is null.
        String str4 = secondaryMap().get(Hex.encode(Arrays.copyOfRange(bArr, 0, 5)));
        if (str4 != null) {
            str = new StringBuilder("Application registered to ").append(str4).toString();
        } else {
            str = str2;
        }
        return str;
    }
}

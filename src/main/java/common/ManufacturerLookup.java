/*
 * Looks up a manufacturer name for a numeric OUI through the app's content provider.
 * manufacturerFor boxes the OUI into an Object[] and calls dispatch, which forwards it to
 * lookupManufacturer. That method builds a selection string, queries BASE_URI through the
 * ContentResolver obtained from TagInfoApp.dispatch, and reads the "manufacturer" column of the
 * first row. The static ints state and counter are rewritten modulo 128 along the way, and their
 * parity chooses between branches.
 */
package common;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.ralvelor.taginfo.TagInfoApp;
import com.ralvelor.taginfo.database.provider.Lookup;

/**
 * Queries the database for a manufacturer.
 */
public final class ManufacturerLookup {
    private static int state = 1;
    /**
     * Provider URI for the "oui" path under Lookup.CONTENT_URI, which is the URI every lookup
     * queries.
     */
    public static final Uri BASE_URI = Uri.withAppendedPath(Lookup.CONTENT_URI, "oui");
    private static int counter;
    /**
     * BASE_URI with a further "#" path segment appended.
     */
    public static final Uri MANUFACTURER_URI;

    static {
        // With state at 1, next is 206 + (-102) = 104, which is even. The second sum is 94 + (-46)
        // = 48, also even, so class initialisation completes with counter at 48.
        int current = ManufacturerLookup.state;
        int xor = current ^ 0x67;
        int doubled = (current & 0x67 | xor) << 1;
        int negated = -xor;
        int next = ((doubled | negated) << 1) - (doubled ^ negated);
        counter = next % 128;
        int parity = next % 2;
        MANUFACTURER_URI = Uri.withAppendedPath(BASE_URI, "#");
        if (parity != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        int latest = ManufacturerLookup.state;
        int shifted = (latest | 0x2f) << 1;
        int negatedXor = -(latest ^ 0x2f);
        int sum = (shifted & negatedXor) + (negatedXor | shifted);
        counter = sum % 128;
        if (sum % 2 != 0) {
            int trap = 7 / 0;
        }
    }

    /**
     * Entry point taking its arguments packed in an array.
     */
    public static Object dispatch(Object[] args, int first, int second, int third) {
        // The three ints are ignored; every call goes to lookupManufacturer with the packed
        // arguments.
        return lookupManufacturer(args);
    }

    private static Object lookupManufacturer(Object[] args) {
        int oui = ((Number) args[0]).intValue();
        int ignored = 2 % 2;
        Uri uri = ManufacturerLookup.BASE_URI;
        StringBuilder builder = new StringBuilder("oui = '");
        int step = ManufacturerLookup.state + 77;
        counter = step % 128;
        int stepParity = step % 2;
        Object[] formatArgs = new Object[1];
        Integer boxedOui = oui;
        int current = ManufacturerLookup.state;
        int shared = current & 0x23;
        int mixed = shared - ~-(-(current ^ 0x23 | shared)) - 1;
        counter = mixed % 128;
        int mixedParity = mixed % 2;
        formatArgs[0] = boxedOui;
        // The OUI is written as 0x followed by at least six uppercase hex digits, so 10 gives "oui
        // = '0x00000A'". Negative values or values above 0xFFFFFF produce more than six digits.
        builder.append(String.format("0x%06X", formatArgs));
        int currentCounter = counter;
        int updated = ((currentCounter | 0x77) << 1) - (currentCounter ^ 0x77);
        ManufacturerLookup.state = updated % 128;
        if (updated % 2 == 0) {
            builder.append("'").toString();
            throw null;
        }
        String selection = builder.append("'").toString();
        ContentResolver resolver = (ContentResolver) TagInfoApp.dispatch(new Object[0], 212674196, -212674196,
                (int) System.currentTimeMillis());
        // Without a ContentResolver the method returns null and no query is made.
        if (resolver == null) {
            int base = ManufacturerLookup.state;
            int first = base + 115;
            counter = first % 128;
            int firstParity = first % 2;
            int second = base + 73;
            counter = second % 128;
            int secondParity = second % 2;
            return null;
        }
        // The query uses the default projection and sort order; only the selection narrows it.
        Cursor cursor = resolver.query(uri, null, selection, null, null);
        if (cursor != null) {
            int base = ManufacturerLookup.state;
            int low = base & 5;
            int sum = low + (base ^ 5 | low);
            counter = sum % 128;
            int sumParity = sum % 2;
            if (cursor.moveToFirst()) {
                int beforeRead = ManufacturerLookup.state;
                int readStep = (beforeRead ^ 5) + ((beforeRead & 5) << 1);
                counter = readStep % 128;
                if (readStep % 2 != 0) {
                    cursor.getString(cursor.getColumnIndex("manufacturer"));
                    ((Object) null).hashCode();
                    throw null;
                }
                // Only the first row is read, so if several rows match, the remaining ones are
                // ignored.
                String manufacturer = cursor.getString(cursor.getColumnIndex("manufacturer"));
                int afterRead = ManufacturerLookup.state;
                int readLow = afterRead & 0x43;
                int readMixed = -(-(afterRead ^ 0x43 | readLow));
                int readSum = (readLow & readMixed) + (readMixed | readLow);
                counter = readSum % 128;
                int readParity = readSum % 2;
                // The cursor is closed before the name is returned, so the caller never has to
                // close it.
                cursor.close();
                int afterClose = ManufacturerLookup.state;
                int closeLow = afterClose & 0x79;
                int closeSum = closeLow - ~(afterClose ^ 0x79 | closeLow) - 1;
                counter = closeSum % 128;
                if (closeSum % 2 != 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                return manufacturer;
            }
        }
        // Reached when the cursor is null or has no rows; a non-null cursor is closed here.
        if (cursor != null) {
            int base = ManufacturerLookup.state;
            int closeStep = ((base | 0x2b) << 1) - (base ^ 0x2b);
            counter = closeStep % 128;
            if (closeStep % 2 != 0) {
                cursor.close();
                int trap = 12 / 0;
            } else {
                cursor.close();
            }
        }
        int last = counter;
        int lastLow = last & 0x21;
        int lastMixed = last ^ 0x21 | lastLow;
        int lastSum = (lastLow & lastMixed) + (lastMixed | lastLow);
        ManufacturerLookup.state = lastSum % 128;
        if (lastSum % 2 == 0) {
            throw null;
        }
        // A null result means no resolver, no cursor or no matching row.
        return null;
    }

    /**
     * Returns the manufacturer for the requested OUI.
     *
     * @param oui the OUI of the requested manufacturer
     * @return the manufacturer, or null if none is found
     */
    public static String manufacturerFor(int oui) {
        // The OUI is also passed as the third int, but dispatch does not read any of the three
        // ints.
        return (String) dispatch(new Object[]{oui}, -1721563364, 1721563364, oui);
    }
}

/*
 * Pairs a type string with a HexBytes value read from a database Cursor, compares entries by type
 * and byte content, and filters and deduplicates lists of them. Each public accessor and factory
 * packs its arguments into an Object[] and calls dispatch, whose switch picks a private static
 * helper from the three ints passed; the helper casts the array slots back to their types. The
 * helpers also rewrite the static ints state and cachedState, which are shared by every instance
 * and carried from one call to the next. fromCursor turns every row into an Entry, and distinct
 * uses getValue, getBlob, equals and hashCode to drop empty and repeated entries.
 */
package app;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import util.HexBytes;

/**
 * Holds a type string and a HexBytes; every accessor routes through dispatch.
 */
public final class Entry {
    /**
     * Shared by all instances and rewritten by the helpers as an arithmetic result modulo 128, so
     * it stays within -127..127; reads and writes happen without any locking.
     */
    private static int cachedState = 0;
    /**
     * The helpers pass values between this field and cachedState, reading one and writing the
     * other.
     */
    private static int state = 1;
    /**
     * May be null; equals and hashCode treat a null type as a value of its own.
     */
    private final String type;
    /**
     * May be null; readBlob returns null for it, while buildString needs it non-null.
     */
    private final HexBytes value;

    /**
     * objArr holds the wrapped operation's arguments: an Entry at index 0 for the accessors, a
     * second Entry at index 1 for compareValues, and a Cursor or List at index 0 for the static
     * factories. The selector is computed from all three ints, and any result outside 1 to 6 goes
     * to readValue. Callers pass a fixed pair of ints plus either the instance's identity hash or
     * the current time in milliseconds cut to int.
     */
    public static Object dispatch(Object[] objArr, int i, int i2, int i3) {
        switch ((i * 302) + (i2 * 603) + ((~((~i) | (~i3)) | i2) * -602) + (((~((i | (~i3)) | i2)) | ((~(i3 | (~i))) | (~((~i2) | (~i))))) * -301) + ((~((~i3) | i2)) * 301)) {
            case 1:
                return buildString(objArr);
            case 2:
                return compareValues(objArr);
            case 3:
                return readType(objArr);
            case 4:
                return readBlob(objArr);
            case 5:
                return filterDistinct(objArr);
            case 6:
                return readCursor(objArr);
            default:
                return readValue(objArr);
        }
    }

    /**
     * Returns the stored HexBytes as is, including null.
     */
    private static Object readValue(Object[] objArr) {
        Entry entry = (Entry) objArr[0];
        int i = 2 % 2;
        int i1 = state;
        int i2 = (i1 & 0x15) - ~(i1 | 0x15) - 1;
        cachedState = i2 % 128;
        int i3 = i2 % 2;
        HexBytes value = entry.value;
        if (i3 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return value;
    }

    /**
     * Gives value.bytes(), or null when no HexBytes is stored, so an entry built with a null value
     * yields null here rather than a NullPointerException.
     */
    private static Object readBlob(Object[] objArr) {
        Entry entry = (Entry) objArr[0];
        int i = 2 % 2;
        int i1 = cachedState;
        int i2 = i1 & 0x1f;
        int i3 = i2 - ~-(-(i1 ^ 0x1f | i2)) - 1;
        int i4 = i3 % 128;
        state = i4;
        int i5 = i3 % 2;
        HexBytes value = entry.value;
        byte[] bArr;
        if (value == null) {
            int i6 = ((i4 | 0x5f) << 1) - (i4 ^ 0x5f);
            cachedState = i6 % 128;
            int i7 = i6 % 2;
            bArr = null;
            if (i7 != 0) {
                throw null;
            }
        } else {
            bArr = value.bytes();
            int i6 = cachedState + 119;
            state = i6 % 128;
            int i7 = i6 % 2;
        }
        int i8 = state;
        int i9 = i8 & 0x4b;
        int i10 = i9 + (i8 ^ 0x4b | i9);
        cachedState = i10 % 128;
        int i11 = i10 % 2;
        return bArr;
    }

    /**
     * Returns the stored type string unchanged; null stays null.
     */
    private static Object readType(Object[] objArr) {
        Entry entry = (Entry) objArr[0];
        int i = 2 % 2;
        int i1 = state;
        int i2 = i1 & 0x19;
        int i3 = (i1 ^ 0x19 | i2) << 1;
        int i4 = -(~i2 & (i1 | 0x19));
        int i5 = (i3 ^ i4) + ((i3 & i4) << 1);
        cachedState = i5 % 128;
        int i6 = i5 % 2;
        String str = entry.type;
        int i7 = i1 & 0x25;
        int i8 = i7 - ~(i1 ^ 0x25 | i7) - 1;
        cachedState = i8 % 128;
        int i9 = i8 % 2;
        return str;
    }

    /**
     * Returns Boolean true when the first entry's value reports equality through
     * HexBytes.equalsWrapper, or when both entries hold the same HexBytes reference, which covers
     * both being null; anything else gives false. Both entries must be non-null, since the second
     * one's value is read on every path. Unlike equals, the type strings are not compared here.
     * Example: A with a null value against B with a null value skips equalsWrapper and yields true
     * by the reference check.
     */
    private static Object compareValues(Object[] objArr) {
        boolean z = false;
        Entry entry = (Entry) objArr[0];
        Entry entry2 = (Entry) objArr[1];
        int i = 2 % 2;
        int cached = cachedState;
        int i1 = ((cached | 0x11) << 1) - (cached ^ 0x11);
        state = i1 % 128;
        int i2 = i1 % 2;
        HexBytes value = entry.value;
        // break equal jumps to the code that sets z to true, while break done skips it so z stays
        // false.
        done:
        {
            equal:
            {
                if (value != null) {
                    int identityHashCode = System.identityHashCode(entry);
                    int i3 = 0x72dbba6f & identityHashCode;
                    int i4 = (0x72dbba6f | identityHashCode) & ~i3 | i3;
                    int i5 = ~i4;
                    int i6 = ~identityHashCode;
                    int i7 = i6 & 0x70d8aa6d | 0x8f275592 & identityHashCode;
                    int i8 = i6 & 0x8f275592;
                    int i9 = i8 & i7 | i7 ^ i8;
                    int i10 = i9 & 0xfd2445f8;
                    int i11 = (i9 | 0xfd2445f8) & ~i10;
                    int i12 = i11 & i10 | i11 ^ i10;
                    int i13 = ~i12;
                    int i14 = (i4 & i13 | i12 & i5 | i5 & i13) * -318;
                    int i15 = ((0x2c7e3a3e | i14) << 1) - (i14 ^ 0x2c7e3a3e);
                    int i16 = 0x8f275592 ^ identityHashCode | 0x8f275592 & identityHashCode;
                    int i17 = -(-(((i16 | ~i16) & ~i16 | 0x70000068) * -318));
                    int i18 = 0x70d8aa6d & identityHashCode;
                    int i19 = (identityHashCode | 0x70d8aa6d) & ~i18;
                    int i20 = ~(i19 & i18 | i19 ^ i18);
                    int i21 = 0x2dbba07 & i20;
                    int i22 = (i20 | 0x2dbba07) & ~i21;
                    int identityHashCode1 = System.identityHashCode(entry);
                    int i23 = 0xcf6ec244 & identityHashCode1 | 0xcf6ec244 ^ identityHashCode1;
                    int i24 = (i23 | ~i23) & ~i23;
                    int i25 = 0x8eadef88 & i24;
                    int i26 = (i24 | 0x8eadef88) & ~i25;
                    int i27 = (i26 & i25 | i26 ^ i25) * -366;
                    int i28 = 0x77ee45b3 & i27;
                    int i29 = -(-(i27 | 0x77ee45b3));
                    int i30 = ~identityHashCode1 & 0xcfefefcc | 0x30101033 & identityHashCode1;
                    int i31 = identityHashCode1 & 0xcfefefcc;
                    int i32 = i31 & i30 | i30 ^ i31;
                    if ((i15 & i17) + (i17 | i15) - ~-(-((i22 & i21 | i22 ^ i21) * 318)) - 1
                            > (i28 & i29) + (i29 | i28) - ~((i32 ^ 0x71d33dff | ~i32 & 0x8e2cc200) * 366) - 1) {
                        value.equalsWrapper(entry2.value);
                        ((Object) null).hashCode();
                        throw null;
                    }
                    if (value.equalsWrapper(entry2.value)) {
                        break equal;
                    }
                }
                // Reached when the first value is null or equalsWrapper said no; only identical
                // references, such as two nulls, still count as a match.
                if (entry.value != entry2.value) {
                    int cached1 = cachedState;
                    int i3 = (cached1 & 0xc) + (cached1 | 0xc);
                    int i4 = ~i3 + (i3 << 1);
                    state = i4 % 128;
                    int i5 = i4 % 2;
                    break done;
                }
            }
            int i3 = state;
            int i4 = i3 & 0x59;
            int i5 = ((i3 ^ 0x59 | i4) << 1) - ~-((i3 | 0x59) & ~i4) - 1;
            cachedState = i5 % 128;
            int i6 = i5 % 2;
            z = true;
        }
        int i3 = state + 57;
        cachedState = i3 % 128;
        if (i3 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return z;
    }

    /**
     * Changes the passed list in place through its iterator, so the list must support remove: it
     * drops null entries, entries whose getValue is null and entries whose getBlob is null. It
     * then returns a new ArrayList with repeats removed by equals and hashCode, keeping each first
     * occurrence in order; the caller's list keeps its repeats. Example: [a, null, a2, b] with a
     * equal to a2 leaves the list as [a, a2, b] and returns [a, b].
     */
    private static Object filterDistinct(Object[] objArr) {
        List list = (List) objArr[0];
        int i = 2 % 2;
        int i1 = state;
        int i2 = i1 & 3;
        int i3 = (i1 ^ 3 | i2) << 1;
        int i4 = -((i1 | 3) & ~i2);
        int i5 = (i3 & i4) + (i4 | i3);
        cachedState = i5 % 128;
        Iterator it;
        if (i5 % 2 != 0) {
            it = list.iterator();
            int i6 = 63 / 0;
        } else {
            it = list.iterator();
        }
        while (it.hasNext()) {
            int cached = cachedState;
            int i6 = cached & 0x43;
            int i7 = cached | 0x43;
            int i8 = ((i6 | i7) << 1) - (i7 ^ i6);
            state = i8 % 128;
            if (i8 % 2 == 0) {
                Entry entry = (Entry) it.next();
                ((Object) null).hashCode();
                throw null;
            }
            Entry entry = (Entry) it.next();
            check:
            {
                if (entry != null) {
                    int i9 = state;
                    int i10 = ((i9 | 0x4d) << 1) - (i9 ^ 0x4d);
                    cachedState = i10 % 128;
                    if (i10 % 2 != 0) {
                        HexBytes value = (HexBytes) dispatch(new Object[]{entry}, -896088350, 896088350,
                                System.identityHashCode(entry));
                        int i11 = 98 / 0;
                        if (value == null) {
                            break check;
                        }
                    } else if ((HexBytes) dispatch(new Object[]{entry}, -896088350, 896088350,
                            System.identityHashCode(entry)) == null) {
                        break check;
                    }
                    // Keeping an entry also needs non-null bytes; continue skips the remove below.
                    if (entry.getBlob() != null) {
                        continue;
                    }
                }
            }
            // Reached for a null entry, a null value or null bytes.
            it.remove();
            int cached1 = cachedState;
            int i9 = cached1 & ~0x3f | ~cached1 & 0x3f;
            int i10 = (cached1 & 0x3f) << 1;
            int i11 = (i9 & i10) + (i10 | i9);
            state = i11 % 128;
            int i12 = i11 % 2;
        }
        // LinkedHashSet keeps insertion order and drops later entries equal to an earlier one,
        // using Entry.equals and hashCode.
        LinkedHashSet linkedHashSet = new LinkedHashSet(list);
        ArrayList arrayList = new ArrayList(linkedHashSet);
        int cached = cachedState;
        int i6 = cached ^ 0x2b;
        int i7 = -(-((cached & 0x2b) << 1));
        int i8 = (i6 ^ i7) + ((i7 & i6) << 1);
        state = i8 % 128;
        if (i8 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return arrayList;
    }

    /**
     * Returns null when the cursor is null, has no rows or cannot move to its first row; otherwise
     * reads every row from first to last into an ArrayList. Each row's key_value blob becomes a
     * HexBytes and its key_type string the type. The cursor is neither closed nor moved back, so
     * it is left past its last row. Example: a cursor with two rows returns two entries in row
     * order.
     */
    private static Object readCursor(Object[] objArr) {
        Cursor cursor = (Cursor) objArr[0];
        int i = 2 % 2;
        int i1 = state;
        int i2 = i1 & ~0xf | ~i1 & 0xf;
        int i3 = -(-((i1 & 0xf) << 1));
        int i4 = ((i2 | i3) << 1) - (i2 ^ i3);
        cachedState = i4 % 128;
        int i5 = i4 % 2;
        if (cursor != null) {
            int i6 = i1 ^ 3;
            int i7 = (i1 & 3 | i6) << 1;
            int i8 = -i6;
            int i9 = ((i7 | i8) << 1) - (i7 ^ i8);
            cachedState = i9 % 128;
            int i10 = i9 % 2;
            if (cursor.getCount() != 0) {
                int i11 = state;
                int i12 = (i11 ^ 0xd) + ((i11 & 0xd) << 1);
                cachedState = i12 % 128;
                if (i12 % 2 != 0) {
                    cursor.moveToFirst();
                    throw null;
                }
                if (cursor.moveToFirst()) {
                    int cached = cachedState;
                    int i13 = -2 - ~(((cached | 0x74) << 1) - (cached ^ 0x74));
                    state = i13 % 128;
                    if (i13 % 2 == 0) {
                        cursor.getColumnIndex("key_value");
                        cursor.getColumnIndex("key_type");
                        ((Object) null).hashCode();
                        throw null;
                    }
                    // Looked up once, since column positions are the same for every row;
                    // Cursor.getColumnIndex gives -1 for a missing column.
                    int columnIndex = cursor.getColumnIndex("key_value");
                    int columnIndex2 = cursor.getColumnIndex("key_type");
                    ArrayList arrayList = new ArrayList();
                    int cached1 = cachedState;
                    int i14 = cached1 & 0x33;
                    int i15 = i14 - ~-(-(cached1 ^ 0x33 | i14)) - 1;
                    state = i15 % 128;
                    int i16 = i15 % 2;
                    Entry entry;
                    while (true) {
                        byte[] blob = cursor.getBlob(columnIndex);
                        String string = cursor.getString(columnIndex2);
                        // The constructor takes the value first and the type second.
                        entry = new Entry(new HexBytes(blob), string);
                        int i17 = state;
                        int i18 = i17 & 0x5d;
                        int i19 = (i17 ^ 0x5d | i18) << 1;
                        int i20 = -((i17 | 0x5d) & ~i18);
                        int i21 = (i19 & i20) + (i20 | i19);
                        cachedState = i21 % 128;
                        if (i21 % 2 != 0) {
                            break;
                        }
                        arrayList.add(entry);
                        // moveToNext returns false after the last row, which ends the loop and
                        // returns the list.
                        if (cursor.moveToNext()) {
                            continue;
                        }
                        int i22 = state + 43;
                        cachedState = i22 % 128;
                        if (i22 % 2 != 0) {
                            int i23 = 1 / 0;
                        }
                        return arrayList;
                    }
                    arrayList.add(entry);
                    cursor.moveToNext();
                    throw null;
                }
            }
        }
        int cached = cachedState;
        int i6 = ((cached | 0x67) << 1) - (cached ^ 0x67);
        state = i6 % 128;
        if (i6 % 2 == 0) {
            throw null;
        }
        // Callers get null, not an empty list, for a null or empty cursor.
        return null;
    }

    /**
     * Produces "type:value" from HexBytes's own text; the value must be non-null, while a null
     * type appears as "null".
     */
    private static Object buildString(Object[] objArr) {
        Entry entry = (Entry) objArr[0];
        int i = 2 % 2;
        StringBuilder sb = new StringBuilder().append(entry.type);
        int cached = cachedState;
        int i1 = ((cached | 0x70) << 1) - (cached ^ 0x70) - 1;
        state = i1 % 128;
        int i2 = i1 % 2;
        StringBuilder sb2 = sb.append(":");
        HexBytes value = entry.value;
        String str;
        if (i2 == 0) {
            str = value.toString();
            int i3 = 35 / 0;
        } else {
            str = value.toString();
        }
        String obj = sb2.append(str).toString();
        int cached1 = cachedState;
        int i3 = cached1 & 0x57;
        int i4 = (cached1 | 0x57) & ~i3;
        int i5 = -(-(i3 << 1));
        int i6 = ((i4 | i5) << 1) - (i4 ^ i5);
        state = i6 % 128;
        if (i6 % 2 == 0) {
            int i7 = 85 / 0;
        }
        return obj;
    }

    /**
     * Stores both parts without null checks; equals, hashCode and readBlob cope with nulls, but
     * buildString does not cope with a null value.
     */
    public Entry(HexBytes value, String str) {
        this.value = value;
        this.type = str;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Entry)) {
            return false;
        }
        Entry other = (Entry) o;
        boolean sameType = type == null ? other.type == null : type.equals(other.type);
        boolean sameValue = value == null || other.value == null
                ? value == other.value
                : Arrays.equals(value.bytes(), other.value.bytes());
        return sameType && sameValue;
    }

    @Override
    public final int hashCode() {
        int result = type == null ? 0 : type.hashCode();
        return 31 * result + (value == null ? 0 : Arrays.hashCode(value.bytes()));
    }

    @Override
    public final String toString() {
        // Passes the identity hash as the third selector argument, as the other instance accessors
        // do.
        return (String) dispatch(new Object[]{this}, 1423062981, -1423062980, System.identityHashCode(this));
    }

    public final HexBytes getValue() {
        return (HexBytes) dispatch(new Object[]{this}, -896088350, 896088350, System.identityHashCode(this));
    }

    public final String getType() {
        return (String) dispatch(new Object[]{this}, -883230552, 883230555, System.identityHashCode(this));
    }

    public final byte[] getBlob() {
        return (byte[]) dispatch(new Object[]{this}, 867366487, -867366483, System.identityHashCode(this));
    }

    public final boolean matches(Entry entry) {
        return ((Boolean) dispatch(new Object[]{this, entry}, -1072433738, 1072433740, System.identityHashCode(this))).booleanValue();
    }

    public static List<Entry> fromCursor(Cursor cursor) {
        // Passes the current time in milliseconds cast to int as the third selector argument, as
        // distinct also does.
        return (List) dispatch(new Object[]{cursor}, 871030442, -871030436, (int) System.currentTimeMillis());
    }

    public static List<Entry> distinct(List<Entry> list) {
        return (List) dispatch(new Object[]{list}, 1785201171, -1785201166, (int) System.currentTimeMillis());
    }
}

/*
 * Holds one key record (a title, an enabled flag, chip and selector strings, a key type and
 * optional key bytes) and moves it between a database Cursor, an Android Parcel and callers. Each
 * public method other than the constructor packs its arguments into an Object array and calls
 * dispatch, which picks a private static worker from the sum of two int selectors. The Parcelable
 * CREATOR does the same through its own route method. Workers read or write the instance fields
 * and also rewrite two shared static counters, whose parity picks between branches. Parcel writing
 * and reading must keep one field order, and the key bytes are copied on the way in and on the way
 * out, so an entry never shares its array with a caller.
 */
package model;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Arrays;

/**
 * Every field is final except enabled, which setEnabled can change after construction. Equality of
 * content is checked through contentEquals, not equals.
 */
public final class KeyEntry implements Parcelable {
    /**
     * Shared by all instances and all workers of this class. Each worker overwrites it with a
     * value reduced modulo 128, and its parity (value % 2) picks which branch a later worker
     * takes. So the branch chosen depends on which calls came before, across every instance.
     */
    private static int flowState = 1;
    /**
     * Paired with flowState. Most workers derive one counter from the other, add a constant,
     * reduce modulo 128 and store the result in the other counter.
     */
    private static int flowCounter;
    /**
     * Android calls this to rebuild entries from a Parcel and to allocate typed arrays. newArray
     * reaches allocateArray through newArrayFromArgs, and createFromParcel reaches the private
     * Parcel constructor through createFromArgs and then construct. Both hops go through route.
     */
    public static final Creator<KeyEntry> CREATOR = new Creator() {
        // Counters private to the creator, updated in the same modulo-128 way as the outer pair.
        // They do not touch flowState or flowCounter.
        private static int creatorCounter;
        private static int creatorState = 1;

        // Picks the worker whose number is the sum of the first two selector values.
        public static Object route(Object[] args, int i, int i1, int i2) {
            // The bitwise terms below reduce to i + i1. For example, with i = 0, i1 = 1 and i2 = 0
            // the expression gives -575 + 576 = 1.
            int i3 = ~i;
            int i4 = ~i1;
            int i5 = ~(i3 | i4);
            int i6 = i * -575 + i1 * -575 + (~(i4 | i2) | i5) * 576 + (~(i | (~i2 | i4)) | ~(i1 | i3)) * 576
                    + i5 * 576;
            // A sum of 1 selects newArrayFromArgs, 2 selects createFromArgs and 3 selects
            // construct. Any other sum, including 0, falls through to allocateArray.
            return i6 != 1 ? i6 != 2 ? i6 != 3 ? allocateArray(args) : construct(args) : createFromArgs(args)
                    : newArrayFromArgs(args);
        }

        // Handles the shape of newArray's arguments, where args[0] is the Creator itself. It
        // repacks only the length so that allocateArray finds it at args[0].
        private static Object newArrayFromArgs(Object[] args) {
            // The length sits at index 1 because newArray put the Creator at index 0.
            int intValue = ((Number) args[1]).intValue();
            int i = 2 % 2;
            int state = creatorState;
            int i1 = state ^ 0x7b;
            int i2 = -(-((state & 0x7b) << 1));
            // Equals state + 0x7b, because (a ^ b) + 2(a & b) is a + b. For example, a
            // creatorState of 1 gives 124, and 124 % 128 stores 124.
            int i3 = (i1 & i2) + (i2 | i1);
            creatorCounter = i3 % 128;
            int i4 = i3 % 2;
            Object[] arrayArgs = new Object[1];
            if (i4 != 0) {
                arrayArgs[0] = intValue;
                KeyEntry[] entries = (KeyEntry[]) route(arrayArgs, 343804786, -343804786, intValue);
                throw null;
            }
            arrayArgs[0] = intValue;
            // 343804786 + -343804786 = 0, which falls to allocateArray. The length passed third
            // does not take part in the choice.
            KeyEntry[] entries = (KeyEntry[]) route(arrayArgs, 343804786, -343804786, intValue);
            int i5 = -2 - ~(creatorCounter + 58);
            creatorState = i5 % 128;
            if (i5 % 2 == 0) {
                int i6 = 80 / 0;
            }
            return entries;
        }

        // Moves the Parcel from args[1], next to the Creator, into a fresh one-element array,
        // because construct reads it from args[0].
        private static Object createFromArgs(Object[] args) {
            Parcel parcel = (Parcel) args[1];
            int i = 2 % 2;
            int state = creatorState;
            int i1 = ((state | 0x73) << 1) - (state ^ 0x73);
            creatorCounter = i1 % 128;
            int i2 = i1 % 2;
            // 201536475 + -201536472 = 3, which selects construct. The truncated clock value
            // passed third does not affect the choice.
            KeyEntry entry = (KeyEntry) route(new Object[]{parcel}, 201536475, -201536472,
                    (int) System.currentTimeMillis());
            int state1 = creatorState;
            int i3 = state1 & 0x61;
            int i4 = i3 - ~-(-(state1 ^ 0x61 | i3)) - 1;
            creatorCounter = i4 % 128;
            if (i4 % 2 != 0) {
                int i5 = 93 / 0;
            }
            return entry;
        }

        // Builds the entry through the package-private two-argument constructor, whose byte
        // argument only tells it apart from the private Parcel constructor it forwards to.
        private static Object construct(Object[] args) {
            Parcel parcel = (Parcel) args[0];
            int i = 2 % 2;
            KeyEntry entry = new KeyEntry(parcel, (byte) 0);
            // Adds 105 to the other counter. For example, a creatorCounter of 30 gives 135, and
            // 135 % 128 stores 7 in creatorState.
            int i1 = creatorCounter + 105;
            creatorState = i1 % 128;
            int i2 = i1 % 2;
            return entry;
        }

        private static Object allocateArray(Object[] args) {
            // The requested length is the only element here, since newArrayFromArgs and
            // newTypedArray both pack it alone.
            int intValue = ((Number) args[0]).intValue();
            int i = 2 % 2;
            int i1 = creatorCounter;
            int i2 = (i1 ^ 0xd) + ((i1 & 0xd) << 1);
            int i3 = i2 % 128;
            creatorState = i3;
            int i4 = i2 % 2;
            // A length of zero gives an empty array. A negative length makes the allocation throw
            // NegativeArraySizeException before any element exists.
            KeyEntry[] entries = new KeyEntry[intValue];
            if (i4 == 0) {
                throw null;
            }
            i3 += 93;
            creatorCounter = i3 % 128;
            if (i3 % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return entries;
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int i) {
            // Keeps the Creator at args[0], so the worker chain must skip that slot to find the
            // length.
            Object[] args = {this, Integer.valueOf(i)};
            // -486432052 + 486432053 = 1, which routes to newArrayFromArgs. That worker then
            // routes again with a sum of 0.
            return (Object[]) route(args, -486432052, 486432053, i);
        }

        private static KeyEntry[] newTypedArray(int i) {
            Object[] args = {Integer.valueOf(i)};
            // The selectors sum to 0, so route goes straight to allocateArray without the
            // repacking hop that newArray needs.
            return (KeyEntry[]) route(args, 343804786, -343804786, i);
        }

        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
            Object[] args = {this, parcel};
            // -82660567 + 82660569 = 2 selects createFromArgs. The identity hash passed third does
            // not choose the worker.
            return route(args, -82660567, 82660569, System.identityHashCode(this));
        }

        private static KeyEntry fromParcel(Parcel parcel) {
            Object[] args = {parcel};
            // The selectors sum to 3, the same target createFromArgs reaches, so the Parcel goes
            // directly to construct.
            return (KeyEntry) route(args, 201536475, -201536472, (int) System.currentTimeMillis());
        }
    };

    static {
        // Static fields initialize in source order before this block runs, so flowCounter is still
        // 0 here and the initial 1 in flowState is replaced.
        int counter = flowCounter;
        int i = counter & 0x1d;
        int i1 = counter ^ 0x1d | i;
        // Reduces to counter + 0x1d, since (c & b) + (c | b) is c + b. With flowCounter 0 this
        // gives 29, so flowState starts at 29.
        int i2 = (i & i1) + (i1 | i);
        flowState = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Returned as stored by getTitle, so a null title comes back null.
     */
    private final String title;
    private final String subselector;
    private final String selectorType;
    /**
     * Like title, returned by getChip without replacing null.
     */
    private final String chip;
    private final String keyType;
    /**
     * getSelectorValue replaces a null here with an empty string.
     */
    private final String selectorValue;
    /**
     * getChipVariant replaces a null here with an empty string.
     */
    private final String chipVariant;
    private final String subselectorValue;
    /**
     * The only mutable field, changed through setEnabled. It travels as the int 1 or 0 in a Parcel
     * and as an int column in a Cursor.
     */
    private boolean enabled;
    /**
     * A private copy owned by this entry, or null when there is no key. A null key is written to a
     * Parcel as length -1, while getKeyValue reports it as an empty array.
     */
    private final byte[] keyValue;

    // Picks the worker whose number is the sum of the first two selector values.
    public static Object dispatch(Object[] args, int i, int i1, int i2) {
        int i3 = ~i1;
        int i4 = ~(i1 | (~i2 | i));
        // The expression reduces to i + i1. For example, writeToParcel passes -437000027 and
        // 437000034, which sum to 7 and reach writeFields. copy passes opposite numbers that sum
        // to 0, which hits the default branch, copyOf.
        switch (i * 471 + i1 * 471 + (i | i1) * -470 + (~(~i | i3) | ~(i3 | i2) | i4) * -470
                + (~(i | i3 | i2) | i4) * 470) {
            case 1:
                return subselectorValueOf(args);
            case 2:
                return keyValueOf(args);
            case 3:
                return selectorTypeOf(args);
            case 4:
                return subselectorOf(args);
            case 5:
                return readFromCursor(args);
            case 6:
                return compare(args);
            case 7:
                return writeFields(args);
            case 8:
                return selectorValueOf(args);
            case 9:
                return chipVariantOf(args);
            case 10:
                return titleOf(args);
            case 11:
                return enabledOf(args);
            case 12:
                return chipOf(args);
            case 13:
                return applyEnabled(args);
            case 14:
                return contentsFlags(args);
            case 15:
                return keyTypeOf(args);
            default:
                return copyOf(args);
        }
    }

    /**
     * Stores every string as given, nulls included. The getters, not this constructor, turn null
     * into an empty string where they do so.
     */
    public KeyEntry(String title, boolean enabled, String chip, String chipVariant, String selectorType,
            String selectorValue, String subselector, String subselectorValue, String keyType, byte[] keyValue) {
        this.title = title;
        this.enabled = enabled;
        this.chip = chip;
        this.chipVariant = chipVariant;
        this.selectorType = selectorType;
        this.selectorValue = selectorValue;
        this.subselector = subselector;
        this.subselectorValue = subselectorValue;
        this.keyType = keyType;
        // A null key stays null rather than becoming an empty array. getKeyValue reports both the
        // same way, but contentEquals still tells a null key from an empty one.
        if (keyValue != null) {
            // A copy of the same length, so later writes to the caller's array do not reach this
            // entry. An empty input yields a new empty array.
            this.keyValue = Arrays.copyOf(keyValue, keyValue.length);
            int counter = flowCounter;
            // Reduces to counter + 0x35. A flowCounter of 10 gives 63, so flowState becomes 63.
            int i = ((counter | 0x35) << 1) - (~counter & 0x35 | counter & ~0x35);
            flowState = i % 128;
            if (i % 2 == 0) {
                int i1 = 70 / 0;
            }
            return;
        }
        this.keyValue = null;
        int counter = flowCounter;
        int i = counter & 0x5b;
        int i1 = (counter | 0x5b) & ~i;
        int i2 = i << 1;
        int i3 = (i1 & i2) + (i1 | i2);
        flowState = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Reads fields in exactly the order writeFields writes them: title, enabled int, chip,
     * chipVariant, selectorType, selectorValue, subselector, subselectorValue, keyType, then a
     * length and the key bytes. Changing one side without the other shifts every later read.
     */
    private KeyEntry(Parcel parcel) {
        this.title = parcel.readString();
        boolean readEnabled;
        // Only the int 1 means enabled. Zero, or any other value found here, gives false.
        if (parcel.readInt() != 1) {
            int state = flowState;
            int i = state ^ 0x43;
            int i1 = -(-((state & 0x43) << 1));
            int i2 = ((i | i1) << 1) - (i1 ^ i);
            flowCounter = i2 % 128;
            int i3 = i2 % 2;
            int i4 = 2 % 2;
            readEnabled = false;
        } else {
            readEnabled = true;
        }
        this.enabled = readEnabled;
        this.chip = parcel.readString();
        String variant = parcel.readString();
        int state = flowState;
        // Equals state + 1. For example, a flowState of 29 stores 30 in flowCounter.
        int i = (state ^ 1) + ((state & 1) << 1);
        flowCounter = i % 128;
        if (i % 2 != 0) {
            this.chipVariant = variant;
            this.selectorType = parcel.readString();
            parcel.readString();
            throw null;
        }
        this.chipVariant = variant;
        this.selectorType = parcel.readString();
        String value = parcel.readString();
        int state1 = flowState;
        int i1 = (state1 & 0x75) + (state1 | 0x75);
        flowCounter = i1 % 128;
        if (i1 % 2 == 0) {
            this.selectorValue = value;
            this.subselector = parcel.readString();
            this.subselectorValue = parcel.readString();
            this.keyType = parcel.readString();
            // The length writeFields put before the key bytes. It is -1 for a missing key.
            int readInt = parcel.readInt();
            int state2 = flowState;
            int i2 = state2 & 0x4f;
            int i3 = -(-(state2 | 0x4f));
            int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
            int i5 = i4 % 128;
            flowCounter = i5;
            if (i4 % 2 != 0) {
                throw null;
            }
            // A negative length restores a null key. Zero restores an empty array, so null and
            // empty survive the round trip as different values.
            if (readInt >= 0) {
                // Allocates the array from the stated length, then lets readByteArray fill it.
                // readByteArray also consumes the length prefix that writeByteArray wrote, so both
                // prefixes are read.
                parcel.readByteArray(this.keyValue = new byte[readInt]);
                int state3 = flowState;
                int i6 = ((state3 | 0x62) << 1) - (state3 ^ 0x62) - 1;
                flowCounter = i6 % 128;
                if (i6 % 2 != 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                return;
            }
            this.keyValue = null;
            int i6 = -2 - ~((i5 & 0x32) + (i5 | 0x32));
            flowState = i6 % 128;
            int i7 = i6 % 2;
            return;
        }
        this.selectorValue = value;
        this.subselector = parcel.readString();
        parcel.readString();
        ((Object) null).hashCode();
        throw null;
    }

    /**
     * Builds an entry from the row the Cursor currently points at and does not move the cursor, so
     * the caller must position it first. Columns are looked up by name on each call, so column
     * order in the query does not matter.
     */
    private static Object readFromCursor(Object[] args) {
        Cursor cursor = (Cursor) args[0];
        int i = 2 % 2;
        int state = flowState;
        // Reduces to state + 0x79 (121). A flowState of 29 gives 150, which stores 22 in
        // flowCounter.
        int i1 = (state & 0x79) + (state | 0x79);
        flowCounter = i1 % 128;
        int i2 = i1 % 2;
        // getColumnIndex returns -1 for a column the query did not select, and -1 is not a
        // readable column. So title and each of the other names used below must be in the
        // projection.
        String title = cursor.getString(cursor.getColumnIndex("title"));
        int counter = flowCounter;
        int i3 = counter & ~0x11 | ~counter & 0x11;
        int i4 = -(-((counter & 0x11) << 1));
        int i5 = (i3 ^ i4) + ((i4 & i3) << 1);
        flowState = i5 % 128;
        boolean enabledFlag;
        // The nested labels pick enabledFlag. Breaking out of the disabled block reaches the false
        // assignment, and breaking out of the readEnabled block skips it after true is set.
        readEnabled: {
            disabled: {
                if (i5 % 2 == 0) {
                    int i6 = cursor.getInt(cursor.getColumnIndex("enabled"));
                    int i7 = 30 / 0;
                    if (1 != i6) {
                        break disabled;
                    }
                } else if (1 != cursor.getInt(cursor.getColumnIndex("enabled"))) {
                    break disabled;
                }
                int counter1 = flowCounter;
                int i6 = counter1 & 0x5f;
                int i7 = ((counter1 ^ 0x5f | i6) << 1) - ~-((counter1 | 0x5f) & ~i6) - 1;
                flowState = i7 % 128;
                int i8 = i7 % 2;
                System.currentTimeMillis();
                System.currentTimeMillis();
                enabledFlag = true;
                break readEnabled;
            }
            int i6 = flowState + 15;
            flowCounter = i6 % 128;
            int i7 = i6 % 2;
            enabledFlag = false;
        }
        String chip = cursor.getString(cursor.getColumnIndex("chip"));
        int counter1 = flowCounter;
        int i6 = counter1 & 0x79;
        int i7 = i6 - ~-(-(counter1 ^ 0x79 | i6)) - 1;
        flowState = i7 % 128;
        if (i7 % 2 == 0) {
            cursor.getString(cursor.getColumnIndex("chip_var"));
            cursor.getColumnIndex("selector_type");
            throw null;
        }
        // Note the column names chip_var, selector_type and selector_value, which differ from the
        // field names. Renaming a column in the database means changing these strings.
        String chipVariant = cursor.getString(cursor.getColumnIndex("chip_var"));
        String selectorType = cursor.getString(cursor.getColumnIndex("selector_type"));
        String selectorValue = cursor.getString(cursor.getColumnIndex("selector_value"));
        int state1 = flowState;
        int i8 = ((state1 | 0x53) << 1) - (state1 ^ 0x53);
        flowCounter = i8 % 128;
        if (i8 % 2 != 0) {
            cursor.getString(cursor.getColumnIndex("subselector"));
            ((Object) null).hashCode();
            throw null;
        }
        String subselector = cursor.getString(cursor.getColumnIndex("subselector"));
        int state2 = flowState;
        int i9 = state2 & 0x75;
        int i10 = (state2 | 0x75) & ~i9;
        int i11 = i9 << 1;
        int i12 = (i10 & i11) + (i10 | i11);
        flowCounter = i12 % 128;
        if (i12 % 2 != 0) {
            cursor.getString(cursor.getColumnIndex("subselector_value"));
            throw null;
        }
        String subselectorValue = cursor.getString(cursor.getColumnIndex("subselector_value"));
        int state3 = flowState;
        int i13 = ((state3 | 0x6c) << 1) - (state3 ^ 0x6c) - 1;
        flowCounter = i13 % 128;
        int i14 = i13 % 2;
        String keyType = cursor.getString(cursor.getColumnIndex("key_type"));
        // The blob goes to the public constructor below, which copies it, so the entry does not
        // keep the array the Cursor returned.
        byte[] keyValue = cursor.getBlob(cursor.getColumnIndex("key_value"));
        // Uses the same constructor as outside callers, so key copying follows the same rules for
        // rows as for direct construction.
        KeyEntry entry = new KeyEntry(title, enabledFlag, chip, chipVariant, selectorType, selectorValue,
                subselector, subselectorValue, keyType, keyValue);
        int counter2 = flowCounter;
        int i15 = (counter2 ^ 0x29) + ((counter2 & 0x29) << 1);
        flowState = i15 % 128;
        if (i15 % 2 == 0) {
            throw null;
        }
        return entry;
    }

    /**
     * Writes the entry in the order the Parcel constructor reads it. The flags from writeToParcel
     * arrive in args[2].
     */
    private static Object writeFields(Object[] args) {
        KeyEntry entry = (KeyEntry) args[0];
        Parcel parcel = (Parcel) args[1];
        ((Number) args[2]).intValue();
        int i = 2 % 2;
        // Adds 55. For example, a flowState of 100 gives 155, which stores 27 in flowCounter.
        int i1 = flowState + 55;
        flowCounter = i1 % 128;
        int i2 = i1 % 2;
        parcel.writeString(entry.title);
        // Sent as an int because the reader compares it with 1 to rebuild the flag.
        int enabledValue = entry.enabled ? 1 : 0;
        int i3 = flowCounter + 107;
        flowState = i3 % 128;
        if (i3 % 2 == 0) {
            parcel.writeInt(enabledValue);
            parcel.writeString(entry.chip);
            int i4 = 3 / 0;
        } else {
            parcel.writeInt(enabledValue);
            parcel.writeString(entry.chip);
        }
        parcel.writeString(entry.chipVariant);
        String selectorType = entry.selectorType;
        int state = flowState;
        int i4 = state & 0x7d;
        int i5 = i4 + (state ^ 0x7d | i4);
        flowCounter = i5 % 128;
        if (i5 % 2 != 0) {
            parcel.writeString(selectorType);
            parcel.writeString(entry.selectorValue);
            int i6 = 66 / 0;
        } else {
            parcel.writeString(selectorType);
            parcel.writeString(entry.selectorValue);
        }
        int counter = flowCounter;
        // Stays -1 when keyValue is null. The reader maps a negative length back to null.
        int length = -1;
        int i7 = ((counter ^ 0x67 | counter & 0x67) << 1) - (~counter & 0x67 | counter & ~0x67);
        flowState = i7 % 128;
        if (i7 % 2 == 0) {
            parcel.writeString(entry.subselector);
            String value = entry.subselectorValue;
            throw null;
        }
        parcel.writeString(entry.subselector);
        parcel.writeString(entry.subselectorValue);
        parcel.writeString(entry.keyType);
        int state1 = flowState;
        int i8 = (state1 & ~0x77 | ~state1 & 0x77) - ~-(-((state1 & 0x77) << 1)) - 1;
        int i9 = i8 % 128;
        flowCounter = i9;
        int i10 = i8 % 2;
        byte[] keyValue = entry.keyValue;
        if (keyValue != null) {
            int i11 = (i9 & 0x57) + (i9 | 0x57);
            flowState = i11 % 128;
            if (i11 % 2 == 0) {
                // The key length goes out first so the reader can allocate an array of the right
                // size before reading the bytes.
                length = keyValue.length;
                int i12 = 17 / 0;
            } else {
                length = keyValue.length;
            }
        } else {
            int i11 = (state1 ^ 0x5b) + ((state1 & 0x5b) << 1);
            flowCounter = i11 % 128;
            int i12 = i11 % 2;
        }
        // For a 3-byte key this writes 3, then writeByteArray below adds its own length and the
        // three bytes. For a null key it writes -1 and nothing follows.
        parcel.writeInt(length);
        byte[] keyValue1 = entry.keyValue;
        // Skipped for a null key so the data ends after the -1, matching the reader, which reads
        // no bytes when the length is negative.
        if (keyValue1 != null) {
            int i11 = flowState + 21;
            flowCounter = i11 % 128;
            if (i11 % 2 != 0) {
                parcel.writeByteArray(keyValue1);
                ((Object) null).hashCode();
                throw null;
            }
            parcel.writeByteArray(keyValue1);
        }
        int counter1 = flowCounter;
        int i11 = (counter1 & 0x21) + (counter1 | 0x21);
        flowState = i11 % 128;
        if (i11 % 2 == 0) {
            int i12 = 82 / 0;
        }
        return null;
    }

    /**
     * Returns the title as stored, which can be null, unlike the selector, chip-variant and
     * key-type getters.
     */
    private static Object titleOf(Object[] args) {
        KeyEntry entry = (KeyEntry) args[0];
        int i = 2 % 2;
        int state = flowState;
        int i1 = state & ~0x43 | ~state & 0x43;
        int i2 = -(-((state & 0x43) << 1));
        int i3 = (i1 & i2) + (i2 | i1);
        flowCounter = i3 % 128;
        int i4 = i3 % 2;
        String title = entry.title;
        if (i4 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return title;
    }

    /**
     * Boxes the current flag, and isEnabled unboxes it. The read is not synchronized with
     * setEnabled.
     */
    private static Object enabledOf(Object[] args) {
        KeyEntry entry = (KeyEntry) args[0];
        int i = 2 % 2;
        int state = flowState;
        int i1 = (state & 0x32) + (state | 0x32) - 1;
        flowCounter = i1 % 128;
        int i2 = i1 % 2;
        boolean enabled = entry.enabled;
        if (i2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return enabled;
    }

    /**
     * Unboxes args[1] and overwrites the flag. setEnabled packs Boolean.valueOf of a primitive, so
     * that element is never null there. It returns null because setEnabled ignores the result.
     */
    private static Object applyEnabled(Object[] args) {
        KeyEntry entry = (KeyEntry) args[0];
        boolean booleanValue = (Boolean) args[1];
        int i = 2 % 2;
        int state = flowState;
        int i1 = (state & 0x56) + (state | 0x56) - 1;
        int i2 = i1 % 128;
        flowCounter = i2;
        int i3 = i1 % 2;
        entry.enabled = booleanValue;
        int i4 = i2 & ~0x7d | ~i2 & 0x7d;
        int i5 = -(-((i2 & 0x7d) << 1));
        int i6 = (i4 & i5) + (i4 | i5);
        flowState = i6 % 128;
        int i7 = i6 % 2;
        return null;
    }

    /**
     * Returns chip as stored, so a null chip comes back null.
     */
    private static Object chipOf(Object[] args) {
        KeyEntry entry = (KeyEntry) args[0];
        int i = 2 % 2;
        int state = flowState;
        int i1 = state & ~0x3b | ~state & 0x3b;
        int i2 = -(-((state & 0x3b) << 1));
        int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
        int i4 = i3 % 128;
        flowCounter = i4;
        int i5 = i3 % 2;
        String chip = entry.chip;
        if (i5 != 0) {
            int i6 = 3 / 0;
        }
        int i6 = i4 & 0x49;
        int i7 = (i4 ^ 0x49 | i6) << 1;
        int i8 = -((i4 | 0x49) & ~i6);
        int i9 = (i7 & i8) + (i7 | i8);
        flowState = i9 % 128;
        if (i9 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return chip;
    }

    /**
     * Swaps a null chip variant for an empty string, so getChipVariant returns non-null text.
     */
    private static Object chipVariantOf(Object[] args) {
        KeyEntry entry = (KeyEntry) args[0];
        int i = 2 % 2;
        // -2 - ~x equals x + 1, so this is flowCounter + 55. A flowCounter of 10 stores 65 in
        // flowState.
        int i1 = -2 - ~(flowCounter + 54);
        int i2 = i1 % 128;
        flowState = i2;
        int i3 = i1 % 2;
        String value = entry.chipVariant;
        if (value == null) {
            int i4 = (i2 & 0x45) + (i2 | 0x45);
            flowCounter = i4 % 128;
            int i5 = i4 % 2;
            value = "";
            int i6 = i2 + 25;
            flowCounter = i6 % 128;
            if (i6 % 2 != 0) {
                int i7 = 5 % 5;
            }
        }
        int i4 = i2 ^ 0x1d;
        int i5 = (i2 & 0x1d | i4) << 1;
        int i6 = -i4;
        int i7 = (i5 ^ i6) + ((i6 & i5) << 1);
        flowCounter = i7 % 128;
        int i8 = i7 % 2;
        return value;
    }

    /**
     * Swaps a null selector type for an empty string, so getSelectorType returns non-null text.
     */
    private static Object selectorTypeOf(Object[] args) {
        KeyEntry entry = (KeyEntry) args[0];
        int i = 2 % 2;
        int i1 = -2 - ~(flowCounter + 32);
        int i2 = i1 % 128;
        flowState = i2;
        int i3 = i1 % 2;
        String selectorType = entry.selectorType;
        if (selectorType == null) {
            int i4 = i2 & 0x29;
            int i5 = i2 ^ 0x29 | i4;
            int i6 = ((i4 | i5) << 1) - (i4 ^ i5);
            flowCounter = i6 % 128;
            if (i6 % 2 != 0) {
                int i7 = 30 / 0;
            }
            int i7 = i2 & 0x1b;
            int i8 = (i2 ^ 0x1b | i7) << 1;
            int i9 = -(~i7 & (i2 | 0x1b));
            int i10 = (i8 ^ i9) + ((i8 & i9) << 1);
            flowCounter = i10 % 128;
            int i11 = i10 % 2;
            selectorType = "";
        }
        i2 += 53;
        flowCounter = i2 % 128;
        int i4 = i2 % 2;
        return selectorType;
    }

    /**
     * Swaps a null selector value for an empty string after reading it from the entry.
     */
    private static Object selectorValueOf(Object[] args) {
        KeyEntry entry = (KeyEntry) args[0];
        int i = 2 % 2;
        int counter = flowCounter;
        int i1 = counter ^ 0x6d;
        int i2 = ((counter & 0x6d | i1) << 1) - i1;
        int i3 = i2 % 128;
        flowState = i3;
        int i4 = i2 % 2;
        String value = entry.selectorValue;
        if (i4 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        if (value == null) {
            value = "";
            int i5 = (i3 ^ 0x78) + ((i3 & 0x78) << 1) - 1;
            flowCounter = i5 % 128;
            int i6 = i5 % 2;
        }
        int i5 = flowCounter + 120;
        int i6 = ~i5 + (i5 << 1);
        flowState = i6 % 128;
        if (i6 % 2 == 0) {
            int i7 = 59 / 0;
        }
        return value;
    }

    /**
     * Swaps a null subselector for an empty string, so getSubselector returns non-null text.
     */
    private static Object subselectorOf(Object[] args) {
        KeyEntry entry = (KeyEntry) args[0];
        int i = 2 % 2;
        int state = flowState;
        int i1 = state & ~0x6f | ~state & 0x6f;
        int i2 = -(-((state & 0x6f) << 1));
        int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
        int i4 = i3 % 128;
        flowCounter = i4;
        int i5 = i3 % 2;
        String subselector = entry.subselector;
        if (subselector == null) {
            int i6 = i4 | 0x41;
            int i7 = (i6 << 1) - (i6 & ~(i4 & 0x41));
            flowState = i7 % 128;
            int i8 = i7 % 2;
            subselector = "";
            int i9 = i4 & 9;
            int i10 = i9 - ~-(-(i4 ^ 9 | i9)) - 1;
            flowState = i10 % 128;
            int i11 = i10 % 2;
        }
        int i6 = i4 & ~0x4d | ~i4 & 0x4d;
        int i7 = (i4 & 0x4d) << 1;
        int i8 = (i6 ^ i7) + ((i7 & i6) << 1);
        flowState = i8 % 128;
        int i9 = i8 % 2;
        return subselector;
    }

    /**
     * Swaps a null subselector value for an empty string, so getSubselectorValue returns non-null
     * text.
     */
    private static Object subselectorValueOf(Object[] args) {
        KeyEntry entry = (KeyEntry) args[0];
        int i = 2 % 2;
        int state = flowState;
        int i1 = ((state | 0x58) << 1) - (state ^ 0x58) - 1;
        int i2 = i1 % 128;
        flowCounter = i2;
        int i3 = i1 % 2;
        String value = entry.subselectorValue;
        if (i3 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        if (value == null) {
            int i4 = i2 + 99;
            flowState = i4 % 128;
            int i5 = i4 % 2;
            value = "";
            i2 += 57;
            flowState = i2 % 128;
            int i6 = i2 % 2;
        }
        int state1 = flowState;
        int i4 = (state1 & 0x29) - ~-(-(state1 | 0x29)) - 1;
        flowCounter = i4 % 128;
        if (i4 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return value;
    }

    /**
     * Swaps a null key type for an empty string. The counter arithmetic here uses the flowState
     * read at entry, not values updated in between.
     */
    private static Object keyTypeOf(Object[] args) {
        KeyEntry entry = (KeyEntry) args[0];
        int i = 2 % 2;
        int state = flowState;
        // Adds 43. For example, a flowState of 90 gives 133, which stores 5 in flowCounter.
        int i1 = state + 43;
        flowCounter = i1 % 128;
        int i2 = i1 % 2;
        String keyType = entry.keyType;
        if (i2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        if (keyType == null) {
            keyType = "";
            int i3 = state & 0x49;
            int i4 = -(-(state ^ 0x49 | i3));
            int i5 = ((i3 | i4) << 1) - (i3 ^ i4);
            flowCounter = i5 % 128;
            int i6 = i5 % 2;
        }
        int i3 = (state & 0x4d) + (state | 0x4d);
        flowCounter = i3 % 128;
        int i4 = i3 % 2;
        return keyType;
    }

    private static Object keyValueOf(Object[] args) {
        // Never returns null, because a missing key gives a new empty array. A present key is
        // returned as a copy, so writes by the caller do not change this entry's bytes.
        KeyEntry entry = (KeyEntry) args[0];
        int i = 2 % 2;
        int i1 = flowState + 71;
        int i2 = i1 % 128;
        flowCounter = i2;
        int i3 = i1 % 2;
        // clone gives a fresh array of the same length. A stored {1, 2} comes back as a new {1, 2}
        // that the caller may change freely.
        byte[] keyValue = entry.keyValue == null ? null : entry.keyValue.clone();
        if (keyValue == null) {
            int i4 = i2 + 49;
            flowState = i4 % 128;
            int i5 = i4 % 2;
            // A stored empty key and a missing key both reach the caller as a zero-length array
            // here.
            keyValue = new byte[0];
        }
        int i4 = i2 & 0x71;
        int i5 = -(-(i2 ^ 0x71 | i4));
        int i6 = ((i4 | i5) << 1) - (i4 ^ i5);
        flowState = i6 % 128;
        if (i6 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return keyValue;
    }

    /**
     * Builds a new entry with the current value of every field, including the enabled flag at the
     * moment of the call.
     */
    private static Object copyOf(Object[] args) {
        KeyEntry entry = (KeyEntry) args[0];
        int i = 2 % 2;
        // Goes through the public constructor, which copies keyValue, so the copy and the original
        // never share a key array. The strings are shared as references.
        KeyEntry copy = new KeyEntry(entry.title, entry.enabled, entry.chip, entry.chipVariant,
                entry.selectorType, entry.selectorValue, entry.subselector, entry.subselectorValue,
                entry.keyType, entry.keyValue);
        int counter = flowCounter;
        int i1 = counter | 0x6d;
        int i2 = (i1 << 1) - (~(counter & 0x6d) & i1);
        flowState = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return copy;
    }

    // Field-by-field comparison, including the key bytes and the enabled flag.
    private static Object compare(Object[] args) {
        // Stays false unless every check below passes. Any failed check leaves the nested blocks
        // through the mismatch label with this still false.
        boolean equal = false;
        KeyEntry entry = (KeyEntry) args[0];
        KeyEntry other = (KeyEntry) args[1];
        int i = 2 % 2;
        int counter = flowCounter;
        int i1 = counter & 0xd;
        int i2 = -(-(counter ^ 0xd | i1));
        int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
        int i4 = i3 % 128;
        flowState = i4;
        int i5 = i3 % 2;
        matched: {
            mismatch: {
                // A null other gives false rather than throwing.
                if (other != null) {
                    int i6 = (i4 ^ 0x62) + ((i4 & 0x62) << 1) - 1;
                    flowCounter = i6 % 128;
                    int i7 = i6 % 2;
                    // TextUtils.equals treats two nulls as equal and null against non-null as
                    // different. So a null title matches only another null title, and an empty
                    // title does not match a null one.
                    if (TextUtils.equals(entry.title, other.title)) {
                        int counter1 = flowCounter;
                        int i8 = -2 - ~(((counter1 | 0x20) << 1) - (counter1 ^ 0x20));
                        flowState = i8 % 128;
                        int i9 = i8 % 2;
                        // Fields are checked in a fixed order (title, chip, chipVariant, then the
                        // selector fields), and the first difference ends the comparison.
                        if (TextUtils.equals(entry.chip, other.chip)) {
                            int counter2 = flowCounter;
                            int i10 = (counter2 & ~0x2d | ~counter2 & 0x2d) + ((counter2 & 0x2d) << 1);
                            flowState = i10 % 128;
                            int i11 = i10 % 2;
                            if (TextUtils.equals(entry.chipVariant, other.chipVariant)) {
                                int counter3 = flowCounter;
                                int i12 = counter3 & 0x39;
                                int i13 = i12 + (counter3 ^ 0x39 | i12);
                                flowState = i13 % 128;
                                String selectorType;
                                String otherSelectorType;
                                if (i13 % 2 == 0) {
                                    selectorType = entry.selectorType;
                                    otherSelectorType = other.selectorType;
                                    int i14 = 68 / 0;
                                } else {
                                    selectorType = entry.selectorType;
                                    otherSelectorType = other.selectorType;
                                }
                                int i14 = counter3 & 0x39;
                                int i15 = -(-(counter3 ^ 0x39 | i14));
                                int i16 = (i14 ^ i15) + ((i15 & i14) << 1);
                                flowState = i16 % 128;
                                int i17 = i16 % 2;
                                // Compares the raw fields, not the getter results, so a null
                                // selector type and an empty one count as different here even
                                // though getSelectorType returns the same text for both.
                                if (TextUtils.equals(selectorType, otherSelectorType)) {
                                    int counter4 = flowCounter;
                                    int i18 = (counter4 ^ 0x2c) + ((counter4 & 0x2c) << 1) - 1;
                                    flowState = i18 % 128;
                                    if (i18 % 2 == 0) {
                                        TextUtils.equals(entry.selectorValue, other.selectorValue);
                                        ((Object) null).hashCode();
                                        throw null;
                                    }
                                    if (TextUtils.equals(entry.selectorValue, other.selectorValue)) {
                                        String subselector = entry.subselector;
                                        String otherSubselector = other.subselector;
                                        int i19 = flowState + 39;
                                        flowCounter = i19 % 128;
                                        if (i19 % 2 != 0) {
                                            boolean equals = TextUtils.equals(subselector, otherSubselector);
                                            int i20 = 99 / 0;
                                            if (!equals) {
                                                break mismatch;
                                            }
                                        } else if (!TextUtils.equals(subselector, otherSubselector)) {
                                            break mismatch;
                                        }
                                        int state = flowState;
                                        int i20 = (state & 0x2f) + (state | 0x2f);
                                        flowCounter = i20 % 128;
                                        if (i20 % 2 != 0) {
                                            boolean equals = TextUtils.equals(entry.subselectorValue,
                                                    other.subselectorValue);
                                            int i21 = 74 / 0;
                                            if (!equals) {
                                                break mismatch;
                                            }
                                        } else if (!TextUtils.equals(entry.subselectorValue,
                                                other.subselectorValue)) {
                                            break mismatch;
                                        }
                                        if (TextUtils.equals(entry.subselectorValue, other.subselectorValue)) {
                                            int state1 = flowState;
                                            int i21 = state1 & 0x79;
                                            int i22 = state1 | 0x79;
                                            int i23 = (i21 & i22) + (i22 | i21);
                                            flowCounter = i23 % 128;
                                            if (i23 % 2 != 0) {
                                                TextUtils.equals(entry.keyType, other.keyType);
                                                ((Object) null).hashCode();
                                                throw null;
                                            }
                                            // The key type is compared as stored, with the same
                                            // null rules as the other strings.
                                            if (TextUtils.equals(entry.keyType, other.keyType)) {
                                                System.identityHashCode(entry);
                                                System.identityHashCode(entry);
                                                // Arrays.equals compares length and contents and
                                                // treats two null arrays as equal. A null key and an
                                                // empty key differ, although getKeyValue returns an
                                                // empty array for both.
                                                if (Arrays.equals(entry.keyValue, other.keyValue)) {
                                                    int identityHashCode2 = System.identityHashCode(entry);
                                                    int i24 = 0x2bde03ac ^ identityHashCode2;
                                                    int i25 = 0x2bde03ac & identityHashCode2;
                                                    int i26 = i24 & i25 | i24 ^ i25;
                                                    int i27 = (i26 | ~i26) & ~i26;
                                                    int i28 = 0x8c0adefd & i27;
                                                    int i29 = -(-(((i27 | 0x8c0adefd) & ~i28 | i28) * -658));
                                                    int i30 = 0x333776e3 & i29;
                                                    int i31 = (i29 | 0x333776e3) & ~i30;
                                                    int i32 = -(-(i30 << 1));
                                                    int i33 = (i31 ^ i32) + ((i31 & i32) << 1) - -1245071410;
                                                    int i34 = identityHashCode2 & 0xd421fc53
                                                            | 0x2bde03ac & ~identityHashCode2;
                                                    int i35 = i34 & i25 | i34 ^ i25;
                                                    int i36 = ~i35;
                                                    int i37 = i35 & 0x8400dc51 | 0x7bff23ae & i36;
                                                    int i38 = i36 & 0x8400dc51;
                                                    int i39 = -(-((i37 & i38 | i37 ^ i38) * 658));
                                                    int i40 = i33 | i39;
                                                    int i41 = (i40 << 1) - (~(i39 & i33) & i40);
                                                    int identityHashCode3 = System.identityHashCode(entry);
                                                    int i42 = ~identityHashCode3;
                                                    int i43 = 0xb5f25c1e & identityHashCode3 | i42 & 0x4a0da3e1;
                                                    int i44 = 0xb5f25c1e & i42;
                                                    int i45 = i43 & i44 | i43 ^ i44;
                                                    int i46 = (i45 | ~i45) & ~i45;
                                                    int i47 = i46 & 0x31a05c1e;
                                                    int i48 = (i46 | 0x31a05c1e) & ~i47;
                                                    int i49 = i48 & i47 | i48 ^ i47;
                                                    int i50 = ~(0x4a0da3e1 | identityHashCode3);
                                                    int i51 = i49 ^ i50;
                                                    int i52 = i49 & i50;
                                                    int i53 = -(-((i52 & i51 | i51 ^ i52) * -338));
                                                    int i54 = ((0xe3771bbc | i53) << 1)
                                                            - ~-(i53 & 0x1c88e443 | 0xe3771bbc & ~i53) - 1;
                                                    int i55 = (i54 ^ 0x25fca681) + ((0x25fca681 & i54) << 1) - 1;
                                                    int i56 = ~identityHashCode3;
                                                    int i57 = i42 & (i56 | identityHashCode3);
                                                    int i58 = 0xb5f25c1e & i57;
                                                    int i59 = (i57 | 0xb5f25c1e) & ~i58;
                                                    int i60 = ~(i59 & i58 | i59 ^ i58);
                                                    int i61 = i56 & 0x7badffff | 0x84520000 & identityHashCode3;
                                                    int i62 = identityHashCode3 & 0x7badffff;
                                                    int i63 = i62 & i61 | i61 ^ i62;
                                                    int i64 = (i63 | ~i63) & ~i63;
                                                    int i65 = i60 & i64;
                                                    int i66 = (i64 | i60) & ~i65;
                                                    int i67 = -(-((i66 & i65 | i66 ^ i65) * 338));
                                                    int i68 = i55 & i67;
                                                    int i69 = (i67 | i55) & ~i68;
                                                    int i70 = -(-(i68 << 1));
                                                    if (i41 <= (i69 & i70) + (i69 | i70)) {
                                                        boolean enabled = entry.enabled;
                                                        boolean otherEnabled = other.enabled;
                                                        ((Object) null).hashCode();
                                                        throw null;
                                                    }
                                                    // The enabled flag is compared last, so two entries
                                                    // that differ only in it are not equal.
                                                    if (entry.enabled == other.enabled) {
                                                        int state2 = flowState;
                                                        int i71 = state2 & 1;
                                                        int i72 = (state2 | 1) & ~i71;
                                                        int i73 = i71 << 1;
                                                        int i74 = ((i72 | i73) << 1) - (i72 ^ i73);
                                                        flowCounter = i74 % 128;
                                                        int i75 = i74 % 2;
                                                        equal = true;
                                                        break matched;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached from every failed check, with equal still false, before the shared counter
            // update at the end.
            int counter1 = flowCounter;
            int i6 = counter1 & 3;
            int i7 = i6 + (counter1 ^ 3 | i6);
            flowState = i7 % 128;
            int i8 = i7 % 2;
        }
        int state = flowState;
        int i6 = state & 0x2d;
        int i7 = state | 0x2d;
        int i8 = (i6 ^ i7) + ((i7 & i6) << 1);
        flowCounter = i8 % 128;
        int i9 = i8 % 2;
        return equal;
    }

    /**
     * Returns 0 because the Parcel carries only strings, ints and a byte array, with no file
     * descriptors.
     */
    private static Object contentsFlags(Object[] args) {
        KeyEntry entry = (KeyEntry) args[0];
        int i = 2 % 2;
        int i1 = flowCounter + 107;
        flowState = i1 % 128;
        int i2 = i1 % 2;
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        Object[] args = {this, parcel, Integer.valueOf(i)};
        // -437000027 + 437000034 = 7 selects writeFields, and the flags travel in args[2].
        dispatch(args, -437000027, 437000034, i);
    }

    public final void setEnabled(boolean z) {
        Object[] args = {this, Boolean.valueOf(z)};
        // -825370982 + 825370995 = 13 selects applyEnabled, which writes the flag in place.
        dispatch(args, -825370982, 825370995, System.identityHashCode(this));
    }

    public final boolean isEnabled() {
        Object[] args = {this};
        // 1006524431 + -1006524420 = 11 selects enabledOf, which returns a boxed Boolean.
        return (Boolean) dispatch(args, 1006524431, -1006524420, System.identityHashCode(this));
    }

    public final String getSubselector() {
        Object[] args = {this};
        // -2126283934 + 2126283938 = 4 selects subselectorOf.
        return (String) dispatch(args, -2126283934, 2126283938, System.identityHashCode(this));
    }

    public final String getSubselectorValue() {
        Object[] args = {this};
        // -80848635 + 80848636 = 1 selects subselectorValueOf.
        return (String) dispatch(args, -80848635, 80848636, System.identityHashCode(this));
    }

    public final String getSelectorType() {
        Object[] args = {this};
        // 316475684 + -316475681 = 3 selects selectorTypeOf.
        return (String) dispatch(args, 316475684, -316475681, System.identityHashCode(this));
    }

    public final String getSelectorValue() {
        Object[] args = {this};
        // 239093085 + -239093077 = 8 selects selectorValueOf.
        return (String) dispatch(args, 239093085, -239093077, System.identityHashCode(this));
    }

    public final String getTitle() {
        Object[] args = {this};
        // 1999260944 + -1999260934 = 10 selects titleOf, the one string getter here besides
        // getChip that can return null.
        return (String) dispatch(args, 1999260944, -1999260934, System.identityHashCode(this));
    }

    public final byte[] getKeyValue() {
        Object[] args = {this};
        // The sum is 2, which selects keyValueOf. The returned array is a copy whenever a key
        // exists.
        return (byte[]) dispatch(args, -90480132, 90480134, System.identityHashCode(this));
    }

    public final String getKeyType() {
        Object[] args = {this};
        // 1661204720 + -1661204705 = 15 selects keyTypeOf.
        return (String) dispatch(args, 1661204720, -1661204705, System.identityHashCode(this));
    }

    public final String getChipVariant() {
        Object[] args = {this};
        // -926517491 + 926517500 = 9 selects chipVariantOf.
        return (String) dispatch(args, -926517491, 926517500, System.identityHashCode(this));
    }

    public final String getChip() {
        Object[] args = {this};
        // 1605564936 + -1605564924 = 12 selects chipOf, which may return null.
        return (String) dispatch(args, 1605564936, -1605564924, System.identityHashCode(this));
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        Object[] args = {this};
        // 1664250320 + -1664250306 = 14 selects contentsFlags, which yields 0.
        return ((Integer) dispatch(args, 1664250320, -1664250306, System.identityHashCode(this))).intValue();
    }

    public final KeyEntry copy() {
        Object[] args = {this};
        // The selectors cancel to 0, so dispatch uses its default branch, copyOf.
        return (KeyEntry) dispatch(args, 571130292, -571130292, System.identityHashCode(this));
    }

    public final boolean contentEquals(KeyEntry other) {
        Object[] args = {this, other};
        // 265136253 + -265136247 = 6 selects compare. other may be null, which gives false.
        return (Boolean) dispatch(args, 265136253, -265136247, System.identityHashCode(this));
    }

    public static KeyEntry fromCursor(Cursor cursor) {
        Object[] args = {cursor};
        // 791372770 + -791372765 = 5 selects readFromCursor. The clock value passed third does not
        // choose the worker.
        return (KeyEntry) dispatch(args, 791372770, -791372765, (int) System.currentTimeMillis());
    }

    /**
     * Reached from the CREATOR's construct worker. The unused byte only makes this signature
     * differ from the private Parcel constructor it forwards to.
     */
    KeyEntry(Parcel parcel, byte b) {
        this(parcel);
    }
}

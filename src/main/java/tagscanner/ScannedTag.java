/*
 * Holds the records of one scan (primary, secondary and optional) with a title, a label and an
 * enabled and a checked flag. Each public accessor except hasSecondary packs the receiver and any
 * argument into an Object array and calls dispatch with two ints whose sum picks the handler. The
 * identity hash passed as the third int does not change which handler runs. Each private static
 * handler casts args[0] back to ScannedTag and reads or writes one field, or three in the case of
 * setAll. TagChecks takes the tag from getPadding and adds its verdicts to the record from
 * getText.
 */
package tagscanner;

public final class ScannedTag {
    // Counters advanced on every dispatched call.
    private static int index = 0;
    private static int counter = 1;
    
    /**
     * The scan's PrimaryRecord. It is null until setAll runs, and TagChecks.run returns at once
     * while it is null.
     */
    private PrimaryRecord padding;
    /**
     * The SecondaryRecord that collects check verdicts. hasSecondary reads it through getText.
     */
    private SecondaryRecord text;
    /**
     * The OptionalRecord carrying the memory dump.
     */
    private OptionalRecord list;
    private String title;
    /**
     * Starts false, and only setEnabledState changes it. A value can therefore be reached only by
     * toggling an even or odd number of times.
     */
    private boolean enabled;
    private boolean checked;
    private String label;

    /**
     * The list field is not assigned here and keeps Java's default of null. Each getter called
     * before setAll therefore returns null or false.
     */
    public ScannedTag() {
        enabled = false;
        padding = null;
        text = null;
        checked = false;
        label = null;
        title = null;
    }

    /**
     * args[0] must be the ScannedTag. Setters place their value in args[1], and setAll places the
     * three records in args[1] to args[3]. A sum matching no case falls to the default branch,
     * setChecked, which unboxes args[1] as a Boolean.
     */
    public static Object dispatch(Object[] args, int first, int second, int hash) {
        int notFirst = ~first;
        int notSecond = ~second;
        // Evaluates to first + second; the hash does not change the result.
        switch (first * -317 + second * 319 + (~(second | (~hash | first)) | ~(notFirst | notSecond | hash)) * -318
                + (~(first | hash) | ~(notSecond | first)) * -318 + (~(notFirst | hash) | notSecond) * 318) {
            case 1: return getTitle(args);
            case 2: return setEnabledState(args);
            case 3: return setLabel(args);
            case 4: return getChecked(args);
            case 5: return isEnabledValue(args);
            case 6: return getText(args);
            case 7: return setTitle(args);
            case 8: return getLabel(args);
            case 9: return getList(args);
            case 10:
                // This is the setAll case. The casts need the order primary, secondary, optional,
                // or a ClassCastException is thrown. Nothing here checks for null, so passing null
                // replaces a record with null.
                ScannedTag self = (ScannedTag) args[0];
                PrimaryRecord padding = (PrimaryRecord) args[1];
                SecondaryRecord text = (SecondaryRecord) args[2];
                OptionalRecord list = (OptionalRecord) args[3];
                int c = 2 % 2;
                int i1 = index;
                int i2 = i1 & ~67 | ~i1 & 67;
                int i3 = (i1 & 67) << 1;
                int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
                int i5 = i4 % 128;
                counter = i5;
                int i6 = i4 % 2;
                self.padding = padding;
                self.text = text;
                self.list = list;
                int i7 = (i5 ^ 33) + ((i5 & 33) << 1);
                index = i7 % 128;
                if (i7 % 2 != 0) {
                    int x = 6 / 0;
                }
                return null;
            case 11: return getPadding(args);
            default: return setChecked(args);
        }
    }

    private static Object setEnabledState(Object[] args) {
        ScannedTag self = (ScannedTag) args[0];
        int c = 2 % 2;
        int i1 = counter;
        int i2 = i1 ^ 55;
        int i3 = -(-((i1 & 55) << 1));
        int i4 = (i2 & i3) + (i2 | i3);
        int mod = i4 % 128;
        index = mod;
        // i4 is counter + 55. The enabled flag is flipped from its previous value.
        self.enabled = !self.enabled;
        int i5 = (mod & 14) + (mod | 14) - 1;
        counter = i5 % 128;
        if (i5 % 2 == 0) {
            throw null;
        }
        return null;
    }

    private static Object isEnabledValue(Object[] args) {
        ScannedTag self = (ScannedTag) args[0];
        int c = 2 % 2;
        int i1 = counter;
        int i2 = i1 | 7;
        int i3 = (i2 << 1) - (~(i1 & 7) & i2);
        int mod = index = i3 % 128;
        int i4 = i3 % 2;
        // The flag is autoboxed to a Boolean so it fits the Object return type. isEnabled casts it
        // back and unboxes it.
        Object result = self.enabled;
        int i5 = mod + 71;
        counter = i5 % 128;
        if (i5 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return result;
    }

    /**
     * Returns the PrimaryRecord, or null before setAll has run.
     */
    private static Object getPadding(Object[] args) {
        ScannedTag self = (ScannedTag) args[0];
        int c = 2 % 2;
        int i1 = counter;
        int i2 = i1 & 85;
        int i3 = -(-(i1 | 85));
        int i4 = (i2 & i3) + (i2 | i3);
        index = i4 % 128;
        int i5 = i4 % 2;
        Object result = self.padding;
        if (i5 != 0) {
            int x = 34 / 0;
        }
        return result;
    }

    private static Object getText(Object[] args) {
        ScannedTag self = (ScannedTag) args[0];
        int c = 2 % 2;
        int i1 = index;
        int i2 = i1 & 39;
        int i3 = i1 ^ 39 | i2;
        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
        int mod = counter = i4 % 128;
        int i5 = i4 % 2;
        Object result = self.text;
        int i6 = mod + 41;
        index = i6 % 128;
        int i7 = i6 % 2;
        return result;
    }

    private static Object getList(Object[] args) {
        ScannedTag self = (ScannedTag) args[0];
        int c = 2 % 2;
        int i1 = index;
        int i2 = i1 ^ 125;
        int i3 = (i2 | (i1 & 125)) << 1;
        int i4 = -i2;
        int i5 = (i3 ^ i4) + ((i3 & i4) << 1);
        int mod = counter = i5 % 128;
        int i6 = i5 % 2;
        Object result = self.list;
        int i7 = (mod ^ 121) + ((mod & 121) << 1);
        index = i7 % 128;
        if (i7 % 2 != 0) {
            int x = 53 / 0;
        }
        return result;
    }

    private static Object getChecked(Object[] args) {
        ScannedTag self = (ScannedTag) args[0];
        int c = 2 % 2;
        int i1 = counter;
        int i2 = i1 ^ 97;
        int i3 = (i1 & 97 | i2) << 1;
        int i4 = -i2;
        int i5 = (i3 & i4) + (i4 | i3);
        index = i5 % 128;
        int i6 = i5 % 2;
        Object result = self.checked;
        if (i6 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        i1 += 87;
        index = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
        return result;
    }

    private static Object setChecked(Object[] args) {
        ScannedTag self = (ScannedTag) args[0];
        // setChecked(boolean) boxes the value with Boolean.valueOf, so this cast sees a non-null
        // Boolean.
        boolean value = (Boolean) args[1];
        int c = 2 % 2;
        int i1 = index;
        int i2 = (i1 & 28) + (i1 | 28) - 1;
        counter = i2 % 128;
        int i3 = i2 % 2;
        self.checked = value;
        int i4 = ((i1 | 69) << 1) - (i1 ^ 69);
        counter = i4 % 128;
        if (i4 % 2 == 0) {
            int x = 73 / 0;
        }
        return null;
    }

    private static Object getLabel(Object[] args) {
        ScannedTag self = (ScannedTag) args[0];
        int c = 2 % 2;
        int i1 = index;
        int i2 = i1 & 99;
        int i3 = (i1 ^ 99 | i2) << 1;
        int i4 = -(~i2 & (i1 | 99));
        int i5 = ((i3 | i4) << 1) - (i3 ^ i4);
        counter = i5 % 128;
        int i6 = i5 % 2;
        Object result = self.label;
        int i7 = (i1 & ~85 | ~i1 & 85) - ~((i1 & 85) << 1) - 1;
        counter = i7 % 128;
        int i8 = i7 % 2;
        return result;
    }

    private static Object setLabel(Object[] args) {
        ScannedTag self = (ScannedTag) args[0];
        // The label is stored as given, including null, with no check.
        String value = (String) args[1];
        int c = 2 % 2;
        int i1 = index;
        int i2 = i1 & 113;
        int i3 = i2 - ~-(-(i1 ^ 113 | i2)) - 1;
        counter = i3 % 128;
        int i4 = i3 % 2;
        self.label = value;
        int i5 = i1 & 57;
        int i6 = (~i5 & (i1 | 57)) - ~-(-(i5 << 1)) - 1;
        counter = i6 % 128;
        if (i6 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return null;
    }

    private static Object getTitle(Object[] args) {
        ScannedTag self = (ScannedTag) args[0];
        int c = 2 % 2;
        int i1 = index;
        int i2 = ((i1 ^ 109 | i1 & 109) << 1) - (i1 & ~109 | ~i1 & 109);
        counter = i2 % 128;
        int i3 = i2 % 2;
        Object result = self.title;
        int i4 = (i1 ^ 111) + ((i1 & 111) << 1);
        counter = i4 % 128;
        int i5 = i4 % 2;
        return result;
    }

    private static Object setTitle(Object[] args) {
        ScannedTag self = (ScannedTag) args[0];
        // The title is stored as given, including null, just as setLabel does.
        String value = (String) args[1];
        int c = 2 % 2;
        int i1 = index;
        int i2 = i1 & 17;
        int i3 = ((i1 ^ 17 | i2) << 1) - ((i1 | 17) & ~i2);
        counter = i3 % 128;
        int i4 = i3 % 2;
        self.title = value;
        if (i4 == 0) {
            int x = 74 / 0;
        }
        return null;
    }

    /**
     * Example: -638713725 + 638713728 = 3, which selects case 3, setLabel.
     */
    public final void setLabel(String label) {
        dispatch(new Object[]{this, label}, -638713725, 638713728, System.identityHashCode(this));
    }

    /**
     * The sum is -1861601092 + 1861601102 = 10, the case that writes all three record fields in
     * one call.
     */
    public final void setAll(PrimaryRecord padding, SecondaryRecord text, OptionalRecord list) {
        dispatch(new Object[]{this, padding, text, list}, -1861601092, 1861601102, System.identityHashCode(this));
    }

    /**
     * The pair sums to 2 and selects setEnabledState, which flips the enabled flag.
     */
    public final void toggleEnabled() {
        dispatch(new Object[]{this}, -211104879, 211104881, System.identityHashCode(this));
    }

    public final void setChecked(boolean checked) {
        // The sum is -1076287984 + 1076287984 = 0, which matches no case, so the default branch
        // stores the flag.
        dispatch(new Object[]{this, Boolean.valueOf(checked)}, -1076287984, 1076287984, System.identityHashCode(this));
    }

    public final void setTitle(String title) {
        // The sum is -1882714340 + 1882714347 = 7, which selects setTitle.
        dispatch(new Object[]{this, title}, -1882714340, 1882714347, System.identityHashCode(this));
    }

    /**
     * The sum is 5, which selects isEnabledValue. The returned Boolean is unboxed here.
     */
    public final boolean isEnabled() { return (Boolean) dispatch(new Object[]{this}, -2079942983, 2079942988, System.identityHashCode(this)); }
    /**
     * The sum is 1635754808 - 1635754804 = 4, which selects getChecked.
     */
    public final boolean isChecked() { return (Boolean) dispatch(new Object[]{this}, 1635754808, -1635754804, System.identityHashCode(this)); }
    /**
     * The sum is 8, which selects getLabel.
     */
    public final String getLabel() { return (String) dispatch(new Object[]{this}, 1928509531, -1928509523, System.identityHashCode(this)); }
    /**
     * The sum is 6, which selects getText.
     */
    public final SecondaryRecord getText() { return (SecondaryRecord) dispatch(new Object[]{this}, -223923998, 223924004, System.identityHashCode(this)); }
    /**
     * The sum is 9, which selects getList.
     */
    public final OptionalRecord getList() { return (OptionalRecord) dispatch(new Object[]{this}, -1992562297, 1992562306, System.identityHashCode(this)); }
    /**
     * The sum is 696658526 - 696658515 = 11, which selects getPadding.
     */
    public final PrimaryRecord getPadding() { return (PrimaryRecord) dispatch(new Object[]{this}, 696658526, -696658515, System.identityHashCode(this)); }
    /**
     * The sum is 1266891918 - 1266891917 = 1, which selects getTitle.
     */
    public final String getTitle() { return (String) dispatch(new Object[]{this}, 1266891918, -1266891917, System.identityHashCode(this)); }

    /** Whether a check of the scan added a verdict to the secondary record. */
    public final boolean hasSecondary() {
        // This is null if setAll never ran or was given a null secondary record.
        SecondaryRecord verdicts = getText();
        // isEmpty is true while neither the Info nor the Extra list holds an entry. For example, a
        // verdict added with an empty verdict and an empty detail adds nothing, because both adds
        // skip empty values.
        return verdicts != null && !verdicts.isEmpty();
    }
}

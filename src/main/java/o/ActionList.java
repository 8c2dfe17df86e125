/*
 * Keeps an ordered list of ActionEntry items and builds joined text from them. Every public method
 * packs this and its arguments into an Object array with the ActionList at index 0, then calls
 * dispatch with two fixed ints plus the identity hash of this. dispatch folds those keys into a
 * case number and runs one private handler, which casts the slots back. Handlers that add entries
 * return the receiver so calls can chain. The two text builders walk the entries in insertion
 * order and feed each entry's output to a fresh SpannedTextBuilder. All handlers but addTextEntry
 * also update the shared static state and counter.
 */
package o;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Every instance shares the static state and counter fields, while each instance owns its own
 * entries list.
 */
public final class ActionList {
    // Rolling counters updated on every dispatched call.
    private static int state = 1;
    private static int counter;
    /**
     * Owned by this instance, and its insertion order is the order in which the text builders emit
     * entries. getEntries returns this same object, so changes made through it show up here.
     */
    private final List<ActionEntry> entries = new ArrayList<>();

    /**
     * Expects objArr as [ActionList, Context, Boolean]. The Boolean is unboxed, so a null in slot
     * 2 throws NullPointerException. Returns the CharSequence that SpannedTextBuilder.invoke
     * yields when it is given the builder alone, after the loop has passed it every entry's render
     * output.
     */
    private static Object renderAll(Object[] objArr) {
        ActionList actionList = (ActionList) objArr[0];
        Context context = (Context) objArr[1];
        boolean booleanValue = (Boolean) objArr[2];
        int intValue = 2 % 2;
        // A new builder is made per call, so separate calls never share partial text.
        SpannedTextBuilder builder = new SpannedTextBuilder();
        List<ActionEntry> list = new ActionList().entries;
        int i = state + 41;
        counter = i % 128;
        if (i % 2 != 0) {
            list.addAll(actionList.entries);
            SpannedTextBuilder.invoke(new Object[]{builder, ""}, 2004326035, -2004326030, System.identityHashCode(builder));
            int i2 = 91 / 0;
        } else {
            list.addAll(actionList.entries);
            SpannedTextBuilder.invoke(new Object[]{builder, ""}, 2004326035, -2004326030, System.identityHashCode(builder));
        }
        int i2 = counter;
        int i3 = (i2 & 0x34) + (i2 | 0x34) - 1;
        state = i3 % 128;
        int i4 = i3 % 2;
        // This iterates the live ArrayList, so adding or removing entries while the loop runs
        // makes the iterator throw ConcurrentModificationException.
        Iterator<ActionEntry> it = actionList.entries.iterator();
        int i5 = counter;
        int i6 = (i5 | 0x4b) << 1;
        int i7 = -(i5 ^ 0x4b);
        int i8 = ((i6 | i7) << 1) - (i7 ^ i6);
        state = i8 % 128;
        while (true) {
            int i9 = i8 % 2;
            if (!it.hasNext()) {
                break;
            }
            int i10 = counter;
            int i11 = i10 & ~0x33 | ~i10 & 0x33;
            int i12 = (i10 & 0x33) << 1;
            int i13 = ((i11 | i12) << 1) - (i12 ^ i11);
            state = i13 % 128;
            int i14 = i13 % 2;
            ActionEntry next = it.next();
            int i15 = state;
            int i16 = i15 & 9;
            int i17 = (i15 ^ 9 | i16) << 1;
            int i18 = -((i15 | 9) & ~i16);
            int i19 = (i17 & i18) + (i18 | i17);
            counter = i19 % 128;
            int i20 = i19 % 2;
            // Every entry gets the same Context and flag. With entries A then B, A's rendered text
            // is passed to the builder before B's.
            SpannedTextBuilder.invoke(new Object[]{builder, next.render(context, booleanValue)}, -191872361, 191872361, System.identityHashCode(builder));
            int i21 = state;
            int i22 = (i21 ^ 0x53 | i21 & 0x53) << 1;
            int i23 = -(~i21 & 0x53 | i21 & ~0x53);
            i8 = (i22 ^ i23) + ((i23 & i22) << 1);
            counter = i8 % 128;
        }
        // Only the builder is passed here, and the call's result is taken as the joined text. For
        // an empty list, the only value passed in earlier is the empty string.
        CharSequence charSequence = (CharSequence) SpannedTextBuilder.invoke(new Object[]{builder}, -123352253, 123352254, System.identityHashCode(builder));
        int i24 = state;
        int i25 = ((i24 | 0x41) << 1) - ~-(~i24 & 0x41 | i24 & ~0x41) - 1;
        counter = i25 % 128;
        int i26 = i25 % 2;
        return charSequence;
    }

    /**
     * Expects objArr as [ActionList]. Walks the entries like renderAll but takes each entry's
     * describe() with no Context. Returns the builder's toString(), a String, rather than a
     * CharSequence fetched through invoke.
     */
    private static Object describeImpl(Object[] objArr) {
        ActionList actionList = (ActionList) objArr[0];
        int intValue = 2 % 2;
        SpannedTextBuilder builder = new SpannedTextBuilder();
        SpannedTextBuilder.invoke(new Object[]{builder, ""}, 2004326035, -2004326030, System.identityHashCode(builder));
        int i = state;
        int i2 = i & 0x4d;
        int i3 = -(-(i | 0x4d));
        int i4 = (i2 & i3) + (i3 | i2);
        counter = i4 % 128;
        int i5 = i4 % 2;
        Iterator<ActionEntry> it = actionList.entries.iterator();
        if (i5 != 0) {
            int i6 = 66 / 0;
        }
        while (it.hasNext()) {
            System.identityHashCode(actionList);
            System.identityHashCode(actionList);
            String description = it.next().describe();
            int i6 = state;
            int i7 = i6 & 0x55;
            int i8 = ((i6 ^ 0x55 | i7) << 1) - ((i6 | 0x55) & ~i7);
            counter = i8 % 128;
            int i9 = i8 % 2;
            SpannedTextBuilder.invoke(new Object[]{builder, description}, -191872361, 191872361, System.identityHashCode(builder));
            int i10 = state;
            int i11 = ((i10 | 0x6e) << 1) - (i10 ^ 0x6e) - 1;
            counter = i11 % 128;
            int i12 = i11 % 2;
        }
        String invoke = builder.toString();
        int i6 = state;
        int i7 = (i6 ^ 9) + ((i6 & 9) << 1);
        counter = i7 % 128;
        if (i7 % 2 != 0) {
            int i8 = 32 / 0;
        }
        return invoke;
    }

    /**
     * Expects [ActionList, Object]. Stores obj.toString() as a TextEntry, so later changes to obj
     * are not reflected. A null obj throws NullPointerException before anything is added.
     */
    private static Object addObjectImpl(Object[] objArr) {
        ActionList actionList = (ActionList) objArr[0];
        Object obj = objArr[1];
        int intValue = 2 % 2;
        List<ActionEntry> list = actionList.entries;
        TextEntry textEntry = new TextEntry(obj.toString());
        int i = counter;
        int i2 = i & 0x73;
        int i3 = -(-(i ^ 0x73 | i2));
        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
        state = i4 % 128;
        int i5 = i4 % 2;
        list.add(textEntry);
        if (i5 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return actionList;
    }

    // Routes a call to its handler by the key arguments.
    public static Object dispatch(Object[] objArr, int i, int i2, int i3) {
        // The three keys are mixed with bitwise operations and weighted by fixed factors, and the
        // sum picks the case. Each public method passes its own identity hash as i3, next to a
        // fixed i and i2.
        int i4 = ~i;
        int i5 = ~i3;
        int i6 = i4 | i5;
        int i7 = ~i2;
        int i8 = i5 | i7;
        switch (i * -183 + i2 * -183 + (~(i6 | i2) | ~(i8 | i)) * -184 + (~i8 | (~(i4 | i7) | ~i6)) * 184
                + (i | i2) * 184) {
            case 1:
                return describeImpl(objArr);
            case 2:
                return addObjectImpl(objArr);
            case 3:
                return addTextEntry(objArr);
            case 4:
                return hasEnabled(objArr);
            case 5:
                return clearEntries(objArr);
            case 6:
                return getEntries(objArr);
            case 7:
                return addEntry(objArr);
            case 8:
                return renderAll(objArr);
            case 9:
                return addStringImpl(objArr);
            // A sum outside 1 to 9 lands here. A mismatched key therefore fails inside
            // addAllFrom's casts of objArr rather than in dispatch itself.
            default:
                return addAllFrom(objArr);
        }
    }

    /**
     * Returns the backing ArrayList itself, not a copy, so callers can add, remove or clear
     * entries directly.
     */
    private static Object getEntries(Object[] objArr) {
        ActionList actionList = (ActionList) objArr[0];
        int intValue = 2 % 2;
        int i = state;
        int i2 = i & 0xd;
        int i3 = ((i ^ 0xd | i2) << 1) - ((i | 0xd) & ~i2);
        counter = i3 % 128;
        int i4 = i3 % 2;
        List<ActionEntry> list = actionList.entries;
        if (i4 != 0) {
            int i5 = 34 / 0;
        }
        return list;
    }

    /**
     * Expects [ActionList, ActionList]. Appends the second list's entries after the first's,
     * keeping their order and sharing the same ActionEntry objects. Duplicates are kept, and a
     * null second list throws NullPointerException.
     */
    private static Object addAllFrom(Object[] objArr) {
        ActionList actionList = (ActionList) objArr[0];
        ActionList actionList2 = (ActionList) objArr[1];
        int intValue = 2 % 2;
        int i = state;
        int i2 = (i ^ 0x39) + ((i & 0x39) << 1);
        counter = i2 % 128;
        int i3 = i2 % 2;
        // ArrayList.addAll copies the source with toArray first, so passing the same list twice
        // doubles it. For example, [x, y] becomes [x, y, x, y].
        actionList.entries.addAll(actionList2.entries);
        int i4 = counter;
        int i5 = ((i4 ^ 0x13 | i4 & 0x13) << 1) - ~-(~i4 & 0x13 | i4 & ~0x13) - 1;
        int i6 = i5 % 128;
        state = i6;
        int i7 = i5 % 2;
        int i8 = (i6 ^ 0x76) + ((i6 & 0x76) << 1) - 1;
        counter = i8 % 128;
        int i9 = i8 % 2;
        return actionList;
    }

    /**
     * Empties the list in place and returns null. Lists obtained earlier through getEntries see
     * the change, since they are the same object.
     */
    private static Object clearEntries(Object[] objArr) {
        ActionList actionList = (ActionList) objArr[0];
        int intValue = 2 % 2;
        int i = counter;
        int i2 = (i & 0x4b) + (i | 0x4b);
        state = i2 % 128;
        int i3 = i2 % 2;
        actionList.entries.clear();
        if (i3 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        int i4 = state + 95;
        counter = i4 % 128;
        if (i4 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return null;
    }

    /**
     * Returns true at the first TextEntry whose isEnabled() is true, and false for an empty list.
     * Entries that are not TextEntry instances are skipped whatever their state. For example,
     * [plain ActionEntry, disabled TextEntry, enabled TextEntry] returns true at the third entry.
     */
    private static Object hasEnabled(Object[] objArr) {
        ActionList actionList = (ActionList) objArr[0];
        int intValue = 2 % 2;
        int i = -2 - ~(counter + 70);
        state = i % 128;
        Iterator<ActionEntry> it;
        if (i % 2 == 0) {
            it = actionList.entries.iterator();
            int i2 = 44 / 0;
        } else {
            it = actionList.entries.iterator();
        }
        int i2 = state;
        int i3 = i2 ^ 0x35;
        int i4 = (i2 & 0x35 | i3) << 1;
        int i5 = -i3;
        int i6 = (i4 ^ i5) + ((i4 & i5) << 1);
        counter = i6 % 128;
        int i7 = i6 % 2;
        while (it.hasNext()) {
            int i8 = state;
            int i9 = i8 & 0x43;
            int i10 = i9 + (i8 ^ 0x43 | i9);
            counter = i10 % 128;
            int i11 = i10 % 2;
            ActionEntry next = it.next();
            // instanceof is false for null, so null entries are skipped here rather than throwing.
            if (!(next instanceof TextEntry)) {
                continue;
            }
            int i12 = state;
            int i13 = -2 - ~((i12 ^ 0x64) + ((i12 & 0x64) << 1));
            counter = i13 % 128;
            if (i13 % 2 != 0) {
                boolean z = ((TextEntry) next).isEnabled();
                int i14 = 30 / 0;
                if (!z) {
                    continue;
                }
            } else if (!((TextEntry) next).isEnabled()) {
                continue;
            }
            int i14 = counter;
            int i15 = i14 & 0x1f;
            int i16 = -(-(i14 | 0x1f));
            int i17 = (i15 & i16) + (i16 | i15);
            state = i17 % 128;
            if (i17 % 2 == 0) {
                throw null;
            }
            return true;
        }
        int i8 = state;
        int i9 = (i8 ^ 0x6d) - ~((i8 & 0x6d) << 1) - 1;
        counter = i9 % 128;
        if (i9 % 2 != 0) {
            throw null;
        }
        return false;
    }

    /**
     * Expects [ActionList, ActionEntry]. Appends the given object itself, so the caller and the
     * list share it. ArrayList stores a null as is.
     */
    private static Object addEntry(Object[] objArr) {
        ActionList actionList = (ActionList) objArr[0];
        ActionEntry entry = (ActionEntry) objArr[1];
        int intValue = 2 % 2;
        int i = state;
        int i2 = (i | 0x1b) << 1;
        int i3 = -(~i & 0x1b | i & ~0x1b);
        int i4 = (i2 & i3) + (i3 | i2);
        counter = i4 % 128;
        if (i4 % 2 != 0) {
            actionList.entries.add(entry);
            throw null;
        }
        actionList.entries.add(entry);
        int i5 = state;
        int i6 = i5 ^ 0x4f;
        int i7 = (i5 & 0x4f | i6) << 1;
        int i8 = -i6;
        int i9 = ((i7 | i8) << 1) - (i7 ^ i8);
        counter = i9 % 128;
        int i10 = i9 % 2;
        return actionList;
    }

    /**
     * Wraps the string in a TextEntry unchanged, unlike addTextEntry, which first passes the text
     * through TitleFormatter.
     */
    private static Object addStringImpl(Object[] objArr) {
        ActionList actionList = (ActionList) objArr[0];
        String str = (String) objArr[1];
        int intValue = 2 % 2;
        List<ActionEntry> list = actionList.entries;
        TextEntry textEntry = new TextEntry(str);
        int i = counter + 13;
        state = i % 128;
        int i2 = i % 2;
        list.add(textEntry);
        int i3 = counter;
        int i4 = i3 & 5;
        int i5 = -(-(i3 ^ 5 | i4));
        int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
        state = i6 % 128;
        if (i6 % 2 == 0) {
            throw null;
        }
        return actionList;
    }

    /**
     * Turns the CharSequence into a String through TitleFormatter, wraps it in a
     * FormattedTextEntry, and appends it to the end.
     */
    private static Object addTextEntry(Object[] objArr) {
        ActionList actionList = (ActionList) objArr[0];
        CharSequence charSequence = (CharSequence) objArr[1];
        int intValue = 2 % 2;
        List<ActionEntry> list = actionList.entries;
        // TitleFormatter.format receives the text in a one-slot array plus three ints, the last
        // being the low 32 bits of the current time. Its result is cast to String, so any other
        // return type throws ClassCastException.
        FormattedTextEntry formattedEntry = new FormattedTextEntry((String) core.TitleFormatter.format(new Object[]{charSequence},
                -194685651, 194685683, (int) System.currentTimeMillis()));
        int identityHashCode = System.identityHashCode(actionList);
        int i1 = ~identityHashCode;
        int i2 = 0x56d4ab23 & i1;
        int i3 = i2 | ~i2 & (0x56d4ab23 | i1);
        int i4 = i3 & 0x30dc0412 | ~i3 & 0xcf23fbed;
        int i5 = i3 & 0xcf23fbed;
        int i6 = i5 & i4 | i4 ^ i5;
        int i7 = ~i6;
        int i8 = 0xef2bfffd & i1 | 0x10d40002 & identityHashCode;
        int i9 = 0xef2bfffd & identityHashCode;
        int i10 = i9 & i8 | i8 ^ i9;
        int i11 = ~i10;
        int i12 = i6 & i11 | i10 & i7;
        int i13 = i7 & i11;
        int i14 = -(-((i12 & i13 | i12 ^ i13) * 988));
        int i15 = 0x3f41665 & i14;
        int i16 = ((i14 | 0x3f41665) & ~i15) - ~-(-(i15 << 1)) - 1628458597;
        int i17 = 0x56d4ab23 & i1 | identityHashCode & 0xa92b54dc;
        int i18 = 0x56d4ab23 & identityHashCode;
        int i19 = ~(i18 & i17 | i17 ^ i18);
        int i20 = 0x892350cc & i19;
        int i21 = (i19 | 0x892350cc) & ~i20;
        int i22 = i21 & i20 | i21 ^ i20;
        int i23 = (identityHashCode | i1) & ~identityHashCode;
        int i24 = i23 & 0x30dc0412 | ~i23 & 0xcf23fbed;
        int i25 = i23 & 0xcf23fbed;
        int i26 = i25 & i24 | i24 ^ i25;
        int i27 = i26 & 0xa92b54dc;
        int i28 = (i26 | 0xa92b54dc) & ~i27;
        int i29 = ~(i28 & i27 | i28 ^ i27);
        int i30 = (i29 & i22 | i22 ^ i29) * 988;
        int i31 = i16 & i30;
        int i32 = (i16 ^ i30 | i31) << 1;
        int i33 = -((i30 | i16) & ~i31);
        int i34 = ((i32 | i33) << 1) - (i33 ^ i32);
        int identityHashCode1 = System.identityHashCode(actionList);
        int i35 = 0x9525b028 & identityHashCode1;
        int i36 = ~i35 & (0x9525b028 | identityHashCode1);
        int i37 = i35 & i36 | i36 ^ i35;
        int i38 = (i37 | ~i37) & ~i37;
        int i39 = 0x22c80516 ^ i38;
        int i40 = i38 & 0x22c80516;
        int i41 = i40 & i39 | i39 ^ i40;
        int i42 = ~identityHashCode1;
        int i43 = 0xd9134ac1 & i42 | identityHashCode1 & 0x26ecb53e;
        int i44 = 0xd9134ac1 & identityHashCode1;
        int i45 = i44 & i43 | i43 ^ i44;
        int i46 = ~i45;
        int i47 = (i41 & i46 | (i45 & i41 | ~i41 & i46)) * -880;
        int i48 = 0xade87d45 & i47;
        int i49 = (i47 | 0xade87d45) & ~i48;
        int i50 = i48 << 1;
        int i51 = (i49 & i50) + (i49 | i50);
        int i52 = identityHashCode1 ^ 0x6ada4fd7;
        int i53 = 0x9525b028 & i42;
        int i54 = i52 & i53 | i52 ^ i53;
        int i55 = (i54 | ~i54) & ~i54;
        int i56 = 0x26ecb53e ^ i55;
        int i57 = i55 & 0x26ecb53e;
        int i58 = i57 & i56 | i56 ^ i57;
        int i59 = 0x6ada4fd7 | identityHashCode1;
        int i60 = (i59 | ~i59) & ~i59;
        int i61 = -~-(-((i58 & i60 | (~i60 & i58 | ~i58 & i60)) * -880));
        int i62 = (i51 ^ i61) + ((i61 & i51) << 1) - 1;
        int i63 = 0x9525b028 & identityHashCode1 | i42 & 0x6ada4fd7;
        int i64 = identityHashCode1 & 0x6ada4fd7;
        int i65 = i64 & i63 | i63 ^ i64;
        int i66 = -(-(((i65 | ~i65) & ~i65) * 880));
        int i67 = i62 & i66;
        int i68 = i66 ^ i62 | i67;
        list.add(formattedEntry);
        if (i34 <= (i67 ^ i68) + ((i68 & i67) << 1)) {
            int i69 = 73 / 0;
        }
        System.identityHashCode(actionList);
        System.identityHashCode(actionList);
        return actionList;
    }

    public final String describe() {
        return (String) dispatch(new Object[]{this}, 232802819, -232802818, System.identityHashCode(this));
    }

    public final boolean isEnabled() {
        return ((Boolean) dispatch(new Object[]{this}, -1214765961, 1214765965, System.identityHashCode(this))).booleanValue();
    }

    public final List<ActionEntry> getEntries() {
        return (List) dispatch(new Object[]{this}, -867729407, 867729413, System.identityHashCode(this));
    }

    public final void clear() {
        dispatch(new Object[]{this}, 542435519, -542435514, System.identityHashCode(this));
    }

    public final CharSequence render(Context context, boolean z) {
        // z is boxed so it fits the Object array, and the handler receives this, context and the
        // flag at indexes 0 to 2.
        return (CharSequence) dispatch(new Object[]{this, context, Boolean.valueOf(z)}, -1563606245, 1563606253, System.identityHashCode(this));
    }

    public final ActionList addAll(ActionList actionList) {
        return (ActionList) dispatch(new Object[]{this, actionList}, -1105794147, 1105794147, System.identityHashCode(this));
    }

    public final ActionList addText(CharSequence charSequence) {
        return (ActionList) dispatch(new Object[]{this, charSequence}, 1528284729, -1528284726, System.identityHashCode(this));
    }

    public final ActionList addString(String str) {
        return (ActionList) dispatch(new Object[]{this, str}, 2013538895, -2013538886, System.identityHashCode(this));
    }

    public final ActionList add(ActionEntry entry) {
        return (ActionList) dispatch(new Object[]{this, entry}, -1175405335, 1175405342, System.identityHashCode(this));
    }

    public final ActionList addObject(Object obj) {
        return (ActionList) dispatch(new Object[]{this, obj}, -459438096, 459438098, System.identityHashCode(this));
    }
}

/*
 * Lookup tables from the ordinals of ScanSortDialog's SortOrder and SortField enums to small case
 * numbers, filled once in the static initializer. Each constant has its own labeled block, and a
 * NoSuchFieldError for a constant absent at run time breaks out of that block alone, leaving that
 * entry 0 while the others still fill. The state and seed fields are rewritten by the arithmetic
 * between entries, and the tables never read them.
 */
package o;

import com.ralvelor.taginfo.dialogs.ScanSortDialog;

final class SortMaps {
    /**
     * Indexed by SortOrder ordinal. It holds 1 for ASC and 2 for DESC, and 0 marks any constant
     * without a case.
     */
    static final int[] SORT_ORDER;
    private static int state = 0;
    private static int seed = 1;
    /**
     * Indexed by SortField ordinal: TIME is 1, TITLE 2, NDEF 3 and UID 4. A 0 marks an unmapped key.
     */
    static final int[] SORT_KEY;

    SortMaps() {
    }

    static {
        seed = 1;
        SORT_ORDER = new int[ScanSortDialog.SortOrder.values().length];
        ascending: {
            ScanSortDialog.SortOrder order;
            try {
                // Reading the constant into a local first means a missing ASC field skips both the
                // arithmetic and the store.
                order = ScanSortDialog.SortOrder.ASC;
            } catch (NoSuchFieldError e) {
                break ascending;
            }
            int i = state;
            // With state 0 and every constant present, seed becomes 5 here and state 32 after the
            // ASC entry; the later blocks set seed to 23, 65, 37, 55 and 81, and the UID block
            // leaves state at 106.
            int i1 = i & ~5 | ~i & 5;
            int i2 = -(-((i & 5) << 1));
            int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
            seed = i3 % 128;
            int i4 = i3 % 2;
            try {
                SORT_ORDER[order.ordinal()] = 1;
            } catch (NoSuchFieldError e) {
                break ascending;
            }
            int current = seed;
            int i5 = (current | 0x1b) << 1;
            int i6 = -(current ^ 0x1b);
            // (a ^ b) + ((a & b) << 1) equals a + b, so here 62 + (-30) = 32.
            int i7 = (i5 ^ i6) + ((i6 & i5) << 1);
            state = i7 % 128;
            if (i7 % 2 == 0) {
                int i8 = 2 % 2;
            }
        }
        descending: {
            try {
                SORT_ORDER[ScanSortDialog.SortOrder.DESC.ordinal()] = 2;
            } catch (NoSuchFieldError e) {
                break descending;
            }
            int i = state;
            int i1 = i & ~0x77 | ~i & 0x77;
            int i2 = (i & 0x77) << 1;
            int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
            seed = i3 % 128;
            if (i3 % 2 != 0) {
                int i4 = 2 % 2;
            }
        }
        // SORT_KEY is sized from SortField.values().length and filled the same way, with each
        // entry guarded on its own.
        SORT_KEY = new int[ScanSortDialog.SortField.values().length];
        time: {
            ScanSortDialog.SortField key;
            try {
                key = ScanSortDialog.SortField.TIME;
            } catch (NoSuchFieldError e) {
                break time;
            }
            int i = state;
            int i1 = (i ^ 0x21 | i & 0x21) << 1;
            int i2 = -(~i & 0x21 | i & ~0x21);
            int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
            seed = i3 % 128;
            int i4 = i3 % 2;
            try {
                SORT_KEY[key.ordinal()] = 1;
            } catch (NoSuchFieldError e) {
                break time;
            }
            int i5 = state;
            int i6 = i5 & 5;
            int i7 = (i5 ^ 5 | i6) << 1;
            int i8 = -((i5 | 5) & ~i6);
            int i9 = (i7 ^ i8) + ((i8 & i7) << 1);
            seed = i9 % 128;
            if (i9 % 2 != 0) {
                int i10 = 2 % 2;
            }
        }
        title: {
            try {
                SORT_KEY[ScanSortDialog.SortField.TITLE.ordinal()] = 2;
            } catch (NoSuchFieldError e) {
                break title;
            }
            int i = state;
            int i1 = i & 0x17;
            int i2 = i1 + (i ^ 0x17 | i1);
            seed = i2 % 128;
            int i3 = i2 % 2;
            int i4 = 2 % 2;
        }
        ndef: {
            try {
                SORT_KEY[ScanSortDialog.SortField.NDEF.ordinal()] = 3;
            } catch (NoSuchFieldError e) {
                break ndef;
            }
            int i = state + 50;
            int i1 = ~i + (i << 1);
            seed = i1 % 128;
            if (i1 % 2 != 0) {
                int i2 = 2 % 2;
            }
        }
        uid: {
            try {
                SORT_KEY[ScanSortDialog.SortField.UID.ordinal()] = 4;
            } catch (NoSuchFieldError e) {
                break uid;
            }
            int i = seed + 25;
            state = i % 128;
            if (i % 2 != 0) {
                throw null;
            }
        }
    }
}

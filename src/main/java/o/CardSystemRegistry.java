/*
 * Holds a fixed list of 64 three-byte entries and, in process, hands each non-empty one to a
 * CardReader through CardReader.register, together with a fixed description string. process goes
 * through dispatch to checkEntries, which walks the list in insertion order. EntryList.addEntry
 * likewise goes through its own dispatch to addEntryImpl, which appends to the list. Alongside
 * this, the static pairs state/lastState and nestedState/nestedLastState are rewritten by small
 * arithmetic steps that change neither the entries nor the result.
 */
package o;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;

public final class CardSystemRegistry {
    /**
     * state starts at 1; the static block and checkEntries overwrite it with values reduced modulo
     * 128.
     */
    private static int state = 1;
    private static int lastState;
    // Three-byte entries handed to the reader in checkEntries
    private static EntryList entries = new EntryList() {{
        // The anonymous subclass's instance initializer runs these calls when the static field is
        // set, so checkEntries later registers the entries in exactly this order.
        addEntry(new byte[] { '_', -124, 5 });
        addEntry(new byte[] { '_', -124, 21 });
        addEntry(new byte[] { '_', -124, '%' });
        addEntry(new byte[] { '_', -124, '5' });
        addEntry(new byte[] { '_', -124, 'E' });
        addEntry(new byte[] { '_', -124, 'U' });
        addEntry(new byte[] { '_', -124, 'e' });
        addEntry(new byte[] { '_', -124, 'u' });
        addEntry(new byte[] { '_', -124, -123 });
        addEntry(new byte[] { '_', -124, -107 });
        addEntry(new byte[] { '_', -124, -91 });
        addEntry(new byte[] { '_', -124, -75 });
        addEntry(new byte[] { '_', -124, -59 });
        addEntry(new byte[] { '_', -124, -43 });
        addEntry(new byte[] { '_', -124, -27 });
        addEntry(new byte[] { '_', -124, -11 });
        addEntry(new byte[] { 'o', -124, 5 });
        addEntry(new byte[] { 'o', -124, 21 });
        addEntry(new byte[] { 'o', -124, '%' });
        addEntry(new byte[] { 'o', -124, '5' });
        addEntry(new byte[] { 'o', -124, 'E' });
        addEntry(new byte[] { 'o', -124, 'U' });
        addEntry(new byte[] { 'o', -124, 'e' });
        addEntry(new byte[] { 'o', -124, 'u' });
        addEntry(new byte[] { 'o', -124, -123 });
        addEntry(new byte[] { 'o', -124, -107 });
        addEntry(new byte[] { 'o', -124, -91 });
        addEntry(new byte[] { 'o', -124, -75 });
        addEntry(new byte[] { 'o', -124, -59 });
        addEntry(new byte[] { 'o', -124, -43 });
        addEntry(new byte[] { 'o', -124, -27 });
        addEntry(new byte[] { 'o', -124, -11 });
        addEntry(new byte[] { '\u007f', -124, 5 });
        addEntry(new byte[] { '\u007f', -124, 21 });
        addEntry(new byte[] { '\u007f', -124, '%' });
        addEntry(new byte[] { '\u007f', -124, '5' });
        addEntry(new byte[] { '\u007f', -124, 'E' });
        addEntry(new byte[] { '\u007f', -124, 'U' });
        addEntry(new byte[] { '\u007f', -124, 'e' });
        addEntry(new byte[] { '\u007f', -124, 'u' });
        addEntry(new byte[] { '\u007f', -124, -123 });
        addEntry(new byte[] { '\u007f', -124, -107 });
        addEntry(new byte[] { '\u007f', -124, -91 });
        addEntry(new byte[] { '\u007f', -124, -75 });
        addEntry(new byte[] { '\u007f', -124, -59 });
        addEntry(new byte[] { '\u007f', -124, -43 });
        addEntry(new byte[] { '\u007f', -124, -27 });
        addEntry(new byte[] { '\u007f', -124, -11 });
        addEntry(new byte[] { -113, -124, 5 });
        addEntry(new byte[] { -113, -124, 21 });
        addEntry(new byte[] { -113, -124, '%' });
        addEntry(new byte[] { -113, -124, '5' });
        addEntry(new byte[] { -113, -124, 'E' });
        addEntry(new byte[] { -113, -124, 'U' });
        addEntry(new byte[] { -113, -124, 'e' });
        addEntry(new byte[] { -113, -124, 'u' });
        addEntry(new byte[] { -113, -124, -123 });
        addEntry(new byte[] {
            -113,
            -124,
            -107
        });
        addEntry(new byte[] {
            -113,
            -124,
            -91
        });
        addEntry(new byte[] {
            -113,
            -124,
            -75
        });
        addEntry(new byte[] {
            -113,
            -124,
            -59
        });
        addEntry(new byte[] {
            -113,
            -124,
            -43
        });
        addEntry(new byte[] {
            -113,
            -124,
            -27
        });
        addEntry(new byte[] {
            -113,
            -124,
            -11
        });
    }};

    static {
        // Static initializers run in source order and building entries never touches lastState, so
        // lastState is still 0 here: n is 89, state becomes 89, and the even branch is skipped.
        int n = lastState + 89;
        state = n % 128;
        if (n % 2 == 0) {
            int n2 = 3 / 0;
        }
    }

    /**
     * Wraps the reader in a one-element array and discards the value dispatch returns.
     */
    public static void process(CardReader reader) {
        dispatch(new Object[]{reader}, 1367262859, -1367262859, (int) System.currentTimeMillis());
    }

    public static Object dispatch(Object[] objectArray, int i, int i2, int i3) {
        // Only the array reaches checkEntries, whose result is null whenever it returns normally.
        return checkEntries(objectArray);
    }

    private static Object checkEntries(Object[] objectArray) {
        // objectArray[0] must be a CardReader, or the cast throws ClassCastException.
        CardReader reader = (CardReader) objectArray[0];
        int n = 2 % 2;
        int n2 = state;
        // (a & b) + (a | b) equals a + b, so this is state + 117; for example, state 89 gives 206,
        // and lastState becomes 78.
        int n3 = (n2 & 0x76) + (n2 | 0x76) - 1;
        lastState = n3 % 128;
        int n4 = n3 % 2;
        Iterator iterator = entries.iterator();
        n2 = state;
        n3 = (n2 & 0x59) + (n2 | 0x59);
        lastState = n3 % 128;
        n4 = n3 % 2;
        while (iterator.hasNext()) {
            n2 = lastState;
            // This simplifies to lastState + 95 (0x5F); it updates only state and does not touch
            // the entry being handled.
            n3 = (n2 & ~0x5F | ~n2 & 0x5F) - ~-(-((n2 & 0x5F) << 1)) - 1;
            state = n3 % 128;
            n4 = n3 % 2;
            byte[] byArray = (byte[]) iterator.next();
            // Null entries are skipped before any register call.
            if (byArray == null) continue;
            n2 = lastState;
            n3 = n2 & 0x39;
            int n5 = (~n3 & (n2 | 0x39)) - ~(n3 << 1) - 1;
            state = n5 % 128;
            n4 = n5 % 2;
            // Empty arrays are skipped too; every entry added above has three bytes, so each one
            // is registered.
            if (byArray.length <= 0) continue;
            // n6 + n7 equals n2 + 0x55, so state becomes (lastState + 85) % 128; for example, 78
            // gives 163, which reduces to 35.
            int n6 = (n2 ^ 0x55 | n2 & 0x55) << 1;
            int n7 = -(~n2 & 0x55 | n2 & ~0x55);
            int n8 = ((n6 | n7) << 1) - (n7 ^ n6);
            state = n8 % 128;
            n4 = n8 % 2;
            // Passes the reader, the current entry and a fixed description string; the last int
            // argument is the reader's identity hash.
            CardReader.register(new Object[]{reader, byArray, "InterCard GmbH Kartensysteme, Germany"}, -1708085083, 1708085083, System.identityHashCode(reader));
            n2 = lastState;
            n3 = -2 - ~((n2 & 0x4A) + (n2 | 0x4A));
            state = n3 % 128;
            n4 = n3 % 2;
        }
        n3 = lastState + 59;
        state = n3 % 128;
        if (n3 % 2 == 0) {
            int n9 = 86 / 0;
        }
        return null;
    }

    static class EntryList
            extends ArrayList<byte[]> {
        /**
         * nestedLastState is only read in this code, so it stays 0 and addEntryImpl computes the
         * same values on every call.
         */
        private static int nestedState = 1;
        private static int nestedLastState;

        /**
         * Routes through dispatch so the append happens in addEntryImpl; nothing checks for null
         * or duplicate arrays, and ArrayList.add stores both.
         */
        public final void addEntry(byte[] byArray) {
            dispatch(new Object[]{this, byArray}, -1397162625, 1397162625, System.identityHashCode(this));
        }

        public static Object dispatch(Object[] objectArray, int i, int i2, int i3) {
            return addEntryImpl(objectArray);
        }

        private static Object addEntryImpl(Object[] objectArray) {
            // Element 0 is the receiving list and element 1 the bytes, matching the order in which
            // addEntry packs them.
            AbstractCollection entryList = (EntryList) objectArray[0];
            byte[] byArray = (byte[]) objectArray[1];
            int n = 2 % 2;
            int n2 = nestedLastState;
            int n3 = n2 & 0x73;
            int n4 = n3 + (n2 ^ 0x73 | n3);
            nestedState = n4 % 128;
            int n5 = n4 % 2;
            entryList.add(byArray);
            n2 = nestedLastState;
            int n6 = n2 & 0x29;
            // With nestedLastState at 0, n7 is 0 - ~0x29 - 1 = 0 + 42 - 1 = 41, which is odd, so
            // the throw below is not reached.
            int n7 = n6 - ~(n2 ^ 0x29 | n6) - 1;
            nestedState = n7 % 128;
            if (n7 % 2 == 0) {
                throw null;
            }
            return null;
        }
    }
}

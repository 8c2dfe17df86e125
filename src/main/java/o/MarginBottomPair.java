/*
 * Stores two ints and exposes them, plus the high and low bytes of the first, through four public
 * accessors that all go through dispatch. Each accessor wraps this in a one-element array and
 * passes two constants whose sum selects a private getter. The identity hash passed as i2 cancels
 * out of the selector arithmetic. Each getter reads counterB, writes counterA as a side effect,
 * and returns a boxed Integer or Byte that the accessor unboxes.
 */
package o;

public final class MarginBottomPair {
    private static int counterA = 0;
    private static int counterB = 1;
    private final int first;
    private final int second;

    /**
     * The selector expression evaluates to i + i1: 1 = second, 2 = high byte, 3 = low byte, otherwise first.
     */
    public static Object dispatch(Object[] objArr, int i, int i1, int i2) {
        // For every i2, the weighted terms reduce to i + i1. Bit by bit, (i2 | i&~i1) + ((i1^i2) |
        // i&~i1) - 2(~i & (i1|i2)) equals 2i - i1, and the weights 988, -1976, -1975 and 989 then
        // leave exactly i + i1.
        int i3 = ~(~i | i1);
        int i4 = ~i1;
        int i5 = ~i2;
        int i6 = i * -1975 + i1 * 989 + (i2 | i3) * 988 + (~(i | i5) | ~(i4 | i)) * -1976
                + (~(i4 | i2) | i3 | ~(i1 | i5)) * 988;
        return i6 != 1 ? i6 != 2 ? i6 != 3 ? getFirst(objArr) : getLowByte(objArr) : getHighByte(objArr) : getSecond(objArr);
    }

    public MarginBottomPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    private static Object getFirst(Object[] objArr) {
        // objArr[0] must hold a MarginBottomPair, or this cast throws ClassCastException.
        MarginBottomPair pair = (MarginBottomPair) objArr[0];
        int i = 2 % 2;
        int state = counterB;
        int i1 = state & ~0x21 | ~state & 0x21;
        int i2 = -(-((state & 0x21) << 1));
        int i3 = (i1 ^ i2) + ((i1 & i2) << 1);
        // The xor, shifted-and and sum work out to counterB + 0x21, kept mod 128. The other
        // getters repeat this add-by-bits pattern with other constants.
        counterA = i3 % 128;
        int i4 = i3 % 2;
        int value = pair.first;
        if (i4 != 0) {
            int i5 = 52 / 0;
        }
        int i5 = state | 0x39;
        int i6 = i5 << 1;
        int i7 = -(~(state & 0x39) & i5);
        int i8 = (i6 & i7) + (i7 | i6);
        counterA = i8 % 128;
        if (i8 % 2 != 0) {
            int i9 = 79 / 0;
            return value;
        }
        return value;
    }

    private static Object getHighByte(Object[] objArr) {
        MarginBottomPair pair = (MarginBottomPair) objArr[0];
        int i = 2 % 2;
        int state = counterB;
        int i1 = (state & ~0x5f | ~state & 0x5f) - ~-(-((state & 0x5f) << 1)) - 1;
        counterA = i1 % 128;
        int i2 = i1 % 2;
        // Shifting by 8 and casting keeps bits 8 to 15 as a signed byte: first 0x1234 gives 0x12,
        // and 0xFF00 gives -1.
        byte b = (byte) (pair.first >> 8);
        int i3 = state & 0x5f;
        int i4 = -(-(state ^ 0x5f | i3));
        int i5 = (i3 ^ i4) + ((i4 & i3) << 1);
        counterA = i5 % 128;
        if (i5 % 2 != 0) {
            throw null;
        }
        return b;
    }

    private static Object getLowByte(Object[] objArr) {
        MarginBottomPair pair = (MarginBottomPair) objArr[0];
        int i = 2 % 2;
        int state = counterB;
        int i1 = state & 0x1b;
        int i2 = ((state | 0x1b) & ~i1) + (i1 << 1);
        counterA = i2 % 128;
        if (i2 % 2 != 0) {
            int value = pair.first;
            ((Object) null).hashCode();
            throw null;
        }
        // The cast keeps only bits 0 to 7, so first 0x1FF yields -1.
        byte b = (byte) pair.first;
        System.identityHashCode(pair);
        System.identityHashCode(pair);
        return b;
    }

    private static Object getSecond(Object[] objArr) {
        MarginBottomPair pair = (MarginBottomPair) objArr[0];
        int i = 2 % 2;
        int state = counterB;
        int i1 = state & 0xd;
        int i2 = -(-(state ^ 0xd | i1));
        int i3 = (i1 & i2) + (i1 | i2);
        counterA = i3 % 128;
        int i4 = i3 % 2;
        int value = pair.second;
        int i6 = ((state ^ 0x67 | state & 0x67) << 1) - (~state & 0x67 | state & ~0x67);
        counterA = i6 % 128;
        if (i6 % 2 != 0) {
            throw null;
        }
        return value;
    }

    public final int secondInt() {
        // -922043151 + 922043152 = 1, so dispatch routes to getSecond.
        return ((Integer) dispatch(new Object[]{this}, -922043151, 922043152, System.identityHashCode(this))).intValue();
    }

    public final byte lowByte() {
        // 1353391590 - 1353391587 = 3, which selects getLowByte.
        return (Byte) dispatch(new Object[]{this}, 1353391590, -1353391587, System.identityHashCode(this));
    }

    public final byte highByte() {
        // -762469070 + 762469072 = 2, which selects getHighByte.
        return (Byte) dispatch(new Object[]{this}, -762469070, 762469072, System.identityHashCode(this));
    }

    public final int firstInt() {
        // The constants cancel to 0, which matches no explicit case and falls through to getFirst.
        return ((Integer) dispatch(new Object[]{this}, 1169704142, -1169704142, System.identityHashCode(this))).intValue();
    }
}

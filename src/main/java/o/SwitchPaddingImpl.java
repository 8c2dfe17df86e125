/*
 * Implements ProtocolInfo for an NFC peer-to-peer entry by sending every interface method through
 * the static dispatch, which picks a private handler from the sum of a key and an offset. The
 * title and description handlers pass fixed text to the given field objects, isSupported and
 * isActive yield false, and getData and getName yield null. Every handler reads and rewrites the
 * static ints counter and lastValue, so calls from any instance change the same state.
 */
package o;

public final class SwitchPaddingImpl implements ProtocolInfo {
    /**
     * Shared by all instances; each write reduces with % 128, so after any write the stored value
     * lies between -127 and 127.
     */
    private static int lastValue;
    private static int counter = 1;

    // Routes a call to the handler selected by key and offset.
    public static Object dispatch(Object[] args, int key, int offset, int salt) {
        int notSalt = ~salt;
        int notOffset = ~offset;
        Object result;
        // The whole expression equals key + offset in int arithmetic, whatever salt is; checking
        // the eight bit combinations of key, offset and salt shows the salt terms cancel. For
        // example isSupported passes 1405067872 and -1405067871, which sum to 1 and select
        // computeSupported.
        switch (key * 860 + offset * -858 + (key | salt) * -859 + (~(salt | (~key | notOffset)) | ~(notSalt | key)) * 859
                + (~(key | notOffset) | ~(notOffset | notSalt)) * 859) {
            case 1:
                result = computeSupported(args);
                break;
            case 2:
                result = computeActive(args);
                break;
            case 3:
                result = handleAdditionalDetails(args);
                break;
            case 4:
                result = computeName(args);
                break;
            case 5:
                result = handleDescription(args);
                break;
            case 6:
                result = handleTitle(args);
                break;
            case 7:
                result = handleExtraInfo(args);
                break;
            // getData's pair sums to 0 and lands here, as would any sum outside 1 to 7.
            default:
                result = computeData(args);
                break;
        }
        return result;
    }

    private static Object handleTitle(Object[] args) {
        SwitchPaddingImpl self = (SwitchPaddingImpl) args[0];
        TitleField field = (TitleField) args[1];
        int zero = 2 % 2;
        int current = SwitchPaddingImpl.counter;
        int low = current & 0x55;
        int high = -(-(current | 0x55));
        // (a & b) + (a | b) equals a + b, so this is current + 0x55; from the initial counter of 1
        // it gives 86.
        int next = (low & high) + (high | low);
        lastValue = next % 128;
        int parity = next % 2;
        // Hands the field the fixed title text; this selector pair sums to 6, and the field's
        // identity hash fills the last slot.
        TitleField.dispatch(new Object[]{field, "NFC peer-to-peer communication"},
                1244989229, -1244989223, System.identityHashCode(field));
        int previous = lastValue;
        int shared = previous & 0x5d;
        // Reduces to previous + 0x5d: the masked OR is previous ^ 0x5d, and the -~x - 1 step adds
        // shared << 1 back.
        int mixed = ((previous | 0x5d) & ~shared) - ~(shared << 1) - 1;
        SwitchPaddingImpl.counter = mixed % 128;
        if (mixed % 2 == 0) {
            throw null;
        }
        return null;
    }

    private static Object handleDescription(Object[] args) {
        SwitchPaddingImpl self = (SwitchPaddingImpl) args[0];
        DescriptionField field = (DescriptionField) args[1];
        ((Boolean) args[2]).booleanValue();
        int zero = 2 % 2;
        int previous = lastValue;
        // XOR plus the doubled AND is previous + 0x14, so the minus 1 makes this previous + 19.
        int next = (previous ^ 0x14) + ((previous & 0x14) << 1) - 1;
        SwitchPaddingImpl.counter = next % 128;
        int parity = next % 2;
        // The description is two lines joined by a newline; the selector pair sums to 8.
        DescriptionField.dispatch(new Object[]{field, "NFC Forum LLCP compatible\nISO/IEC 18092 compatible"},
                842272139, -842272131, System.identityHashCode(field));
        int current = SwitchPaddingImpl.counter;
        int doubled = (current | 0x21) << 1;
        int negated = -(~current & 0x21 | current & ~0x21);
        // Doubling the OR and subtracting the XOR leaves doubled + negated, which is current +
        // 0x21.
        int mixed = ((doubled | negated) << 1) - (negated ^ doubled);
        lastValue = mixed % 128;
        if (mixed % 2 != 0) {
            int trap = 70 / 0;
        }
        return null;
    }

    private static Object handleExtraInfo(Object[] args) {
        SwitchPaddingImpl self = (SwitchPaddingImpl) args[0];
        ExtraInfo extraInfo = (ExtraInfo) args[1];
        int zero = 2 % 2;
        int current = SwitchPaddingImpl.counter;
        // Same sum identity: current + 0x6d.
        int next = (current & 0x6d) + (current | 0x6d);
        lastValue = next % 128;
        int parity = next % 2;
        return null;
    }

    private static Object computeName(Object[] args) {
        SwitchPaddingImpl self = (SwitchPaddingImpl) args[0];
        int zero = 2 % 2;
        int current = SwitchPaddingImpl.counter;
        int flipped = current ^ 0x61;
        int doubled = (current & 0x61 | flipped) << 1;
        int negated = -flipped;
        // XOR plus the doubled AND is an addition, and doubled + negated simplifies to current +
        // 0x61.
        int next = (doubled ^ negated) + ((doubled & negated) << 1);
        lastValue = next % 128;
        if (next % 2 != 0) {
            int trap = 41 / 0;
        }
        return null;
    }

    private static Object handleAdditionalDetails(Object[] args) {
        SwitchPaddingImpl self = (SwitchPaddingImpl) args[0];
        AdditionalDetails details = (AdditionalDetails) args[1];
        int zero = 2 % 2;
        int current = SwitchPaddingImpl.counter;
        int step = ((current | 0x64) << 1) - (current ^ 0x64);
        // step is current + 0x64 and ~step + 2 * step is step - 1, so next is current + 99.
        int next = ~step + (step << 1);
        lastValue = next % 128;
        if (next % 2 != 0) {
            int trap = 69 / 0;
        }
        return null;
    }

    private static Object computeActive(Object[] args) {
        SwitchPaddingImpl self = (SwitchPaddingImpl) args[0];
        int zero = 2 % 2;
        int previous = lastValue;
        int shared = previous & 0x43;
        // Equals previous + 0x43, but this counter value is overwritten below.
        int next = (~shared & (previous | 0x43)) + (shared << 1);
        counter = next % 128;
        int parity = next % 2;
        int sharedBits = previous & 0x29;
        int combined = previous ^ 0x29 | sharedBits;
        // combined is previous | 0x29 and sharedBits & combined is sharedBits, so mixed is
        // previous + 0x29.
        int mixed = (sharedBits & combined) + (combined | sharedBits);
        counter = mixed % 128;
        int mixedParity = mixed % 2;
        // Reports false on every call.
        return false;
    }

    private static Object computeSupported(Object[] args) {
        Boolean result = false;
        SwitchPaddingImpl self = (SwitchPaddingImpl) args[0];
        int zero = 2 % 2;
        // With lastValue at 0 this stores 117 in counter.
        int next = lastValue + 117;
        int wrapped = next % 128;
        counter = wrapped;
        int parity = next % 2;
        int shared = wrapped & 0x27;
        int flipped = (wrapped | 0x27) & ~shared;
        int doubled = -(-(shared << 1));
        // flipped is wrapped ^ 0x27 and doubled is twice wrapped & 0x27, so mixed is wrapped +
        // 0x27.
        int mixed = (flipped & doubled) + (doubled | flipped);
        lastValue = mixed % 128;
        if (mixed % 2 != 0) {
            int trap = 60 / 0;
        }
        return result;
    }

    private static Object computeData(Object[] args) {
        SwitchPaddingImpl self = (SwitchPaddingImpl) args[0];
        int zero = 2 % 2;
        int current = SwitchPaddingImpl.counter;
        // Writes current + 0x4f, which the next assignment to lastValue replaces.
        int next = (current & 0x4f) + (current | 0x4f);
        lastValue = next % 128;
        int parity = next % 2;
        int doubled = (current | 0x2d) << 1;
        int negated = -(~current & 0x2d | current & ~0x2d);
        // doubled + negated is current + 0x2d, so lastValue ends as (counter + 45) % 128.
        int mixed = (doubled & negated) + (negated | doubled);
        lastValue = mixed % 128;
        if (mixed % 2 != 0) {
            throw null;
        }
        return null;
    }

    @Override
    public final boolean isSupported() {
        // The pair sums to 1, selecting computeSupported; its Boolean result is unboxed here.
        return (Boolean) dispatch(new Object[]{this}, 1405067872, -1405067871, System.identityHashCode(this));
    }

    @Override
    public final void writeDescription(DescriptionField field, boolean z) {
        // The pair sums to 5, selecting handleDescription, which reads the boxed flag from the
        // third slot.
        dispatch(new Object[]{this, field, Boolean.valueOf(z)}, -1531919778, 1531919783, System.identityHashCode(this));
    }

    @Override
    public final void writeTitle(TitleField field) {
        dispatch(new Object[]{this, field}, 1906464420, -1906464414, System.identityHashCode(this));
    }

    @Override
    public final void writeExtraInfo(ExtraInfo extraInfo) {
        dispatch(new Object[]{this, extraInfo}, -523329418, 523329425, System.identityHashCode(this));
    }

    @Override
    public final void writeAdditionalDetails(AdditionalDetails details) {
        dispatch(new Object[]{this, details}, 1344992374, -1344992371, System.identityHashCode(this));
    }

    @Override
    public final boolean isActive() {
        return (Boolean) dispatch(new Object[]{this}, 926905308, -926905306, System.identityHashCode(this));
    }

    @Override
    public final byte[] getData() {
        // The pair sums to 0 and takes the default branch, whose result is cast to byte[].
        return (byte[]) dispatch(new Object[]{this}, 1875721663, -1875721663, System.identityHashCode(this));
    }

    @Override
    public final String getName() {
        // The pair sums to 4, selecting computeName.
        return (String) dispatch(new Object[]{this}, 1617733967, -1617733963, System.identityHashCode(this));
    }
}

/*
 * Turns GS1 tag bytes into text and transforms byte arrays. transform, lookup and decodeEpc each
 * call dispatch, which routes by the sum of its id and key to buildEpcUri, lookupAi or
 * shuffleBits. buildEpcUri writes a heading and a raw 96-bit EPC URI. When lookupAi finds a
 * description keyed by the first byte, buildEpcUri adds it as well. The static counterA and
 * counterB are shared by every method: each step rewrites them and their parity chooses between
 * branches, so results can depend on earlier calls.
 */
package o;

import android.text.TextUtils;
import android.util.SparseArray;

public final class Gs1Decoder {
    /**
     * Maps the tag's first byte, read as 0 to 255, to a scheme description; values absent from the
     * table give null from get.
     */
    private static final SparseArray<String> AI_DESCRIPTIONS;
    /**
     * Static counters that every method rewrites and reads for branch parity; no access to them is
     * synchronized.
     */
    private static int counterA = 1;
    private static int counterB = 0;

    static {
        SparseArray<String> sparseArray = new SparseArray();
        AI_DESCRIPTIONS = sparseArray;
        sparseArray.put(44, "Global Document Type Identifier (GDTI)");
        AI_DESCRIPTIONS.put(45, "Global Service Relation Number (GSRN)");
        AI_DESCRIPTIONS.put(47, "US Department of Defense Identifier (DOD)");
        AI_DESCRIPTIONS.put(48, "Serialized Global Trade Item Number (SGTIN)");
        AI_DESCRIPTIONS.put(49, "Serial Shipping Container Code (SSCC)");
        AI_DESCRIPTIONS.put(50, "Global Location Number With or Without Extension (SGLN)");
        AI_DESCRIPTIONS.put(51, "Global Returnable Asset Identifier (GRAI)");
        AI_DESCRIPTIONS.put(52, "Global Individual Asset Identifier (GIAI)");
        AI_DESCRIPTIONS.put(53, "General Identifier (GID)");
        AI_DESCRIPTIONS.put(60, "Component / Part Identifier (CPI)");
        AI_DESCRIPTIONS.put(59, "Aerospace and Defense Identifier (ADI)");
        AI_DESCRIPTIONS.put(61, "Component / Part Identifier (CPI) (variable length)");

        // From counterA = 1 this gives orMask 0x1f and sum 62 - 30 = 32, so counterB starts at 32.
        int seed = counterA;
        int orMask = seed | 0x1f;
        int sum = (orMask << 1) - (~(seed & 0x1f) & orMask);
        counterB = sum % 128;
        if (sum % 2 != 0) {
            throw null;
        }
    }

    public static byte[] transform(byte[] data) {
        // dispatch routes by id + key: -216265786 + 216265788 = 2 selects shuffleBits, and salt
        // takes no part in the choice.
        return (byte[]) dispatch(new Object[]{data}, -216265786, 216265788, (int) System.currentTimeMillis());
    }

    public static String lookup(byte[] data) {
        // -750376317 + 750376318 = 1 selects buildEpcUri, so this returns the formatted text or
        // null.
        return (String) dispatch(new Object[]{data}, -750376317, 750376318, (int) System.currentTimeMillis());
    }

    public static Object dispatch(Object[] args, int id, int key, int salt) {
        int notKey = ~key;
        // The selector evaluates to id + key.
        int hashOp = id * -501 + key * 503 + (~(key | id) | ~(notKey | salt)) * -502 + ~(~salt | notKey | id) * -502
                + (~(~id | salt) | notKey) * 502;

        // Selector 1 builds the URI text and 2 reverses bits. Every other value, including the 0
        // used by decodeEpc, looks up the first-byte description.
        if (hashOp != 1) {
            return hashOp == 2 ? shuffleBits(args) : lookupAi(args);
        } else {
            return buildEpcUri(args);
        }
    }

    private static Object buildEpcUri(Object[] args) {
        byte[] epc = (byte[]) args[0];
        int zero = 2 % 2;
        int seed = counterA;
        // (seed ^ 0x39) + ((seed & 0x39) << 1) equals seed + 0x39, the xor-plus-carry form of a
        // sum; its remainder mod 128 becomes counterB.
        int mixed = (seed ^ 0x39) + ((seed & 0x39) << 1);
        int next = mixed % 128;
        counterB = next;
        if (mixed % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        // Only a non-null array of exactly 12 bytes, or 96 bits, is formatted; anything else
        // returns null after one more counter update.
        if (epc != null && epc.length == 12) {
            SpannedTextBuilder builder = new SpannedTextBuilder();
            SpannedTextBuilder.invoke(new Object[]{builder, "Electronic Product Code (GS1 EPC):"},
                    -191872361, 191872361, System.identityHashCode(builder));
            SpannedTextBuilder.invoke(new Object[]{builder, Labels.LINE_BREAK}, 2004326035, -2004326030,
                    System.identityHashCode(builder));
            int advanced = counterA + 5;
            counterB = advanced % 128;
            int advancedParity = advanced % 2;
            // The bytes are boxed into an Object array so String.format can take them as its
            // varargs, one per %02X.
            Object[] hexBytes = new Object[12];
            hexBytes[0] = epc[0];
            Byte second = epc[1];
            int current = counterA;
            int common = current & 0x5d;
            int shifted = ((current | 0x5d) & ~common) - ~-(-(common << 1)) - 1;
            counterB = shifted % 128;
            int shiftedParity = shifted % 2;
            hexBytes[1] = second;
            hexBytes[2] = epc[2];
            hexBytes[3] = epc[3];
            int latest = counterA;
            int stepped = (latest & 0x19) - ~(latest | 0x19) - 1;
            counterB = stepped % 128;
            int steppedParity = stepped % 2;
            hexBytes[4] = epc[4];
            hexBytes[5] = epc[5];
            byte seventh = epc[6];
            int other = counterB;
            int rolled = ((other | 0x7b) << 1) - (other ^ 0x7b);
            counterA = rolled % 128;
            byte picked;
            int slot;
            if (rolled % 2 == 0) {
                hexBytes[6] = seventh;
                hexBytes[117] = epc[126];
                picked = epc[85];
                slot = 44;
            } else {
                hexBytes[6] = seventh;
                hexBytes[7] = epc[7];
                slot = 8;
                picked = epc[8];
            }
            hexBytes[slot] = picked;
            hexBytes[9] = epc[9];
            byte eleventh = epc[10];
            int folded = -2 - ~(counterA + 26);
            counterB = folded % 128;
            if (folded % 2 != 0) {
                hexBytes[10] = eleventh;
                hexBytes[81] = epc[104];
            } else {
                hexBytes[10] = eleventh;
                hexBytes[11] = epc[11];
            }
            // Each %02X prints a byte as two uppercase hex digits, and negative bytes print as
            // their unsigned value. So 0x30 then 0xF0 gives "30F0", and the URI carries 24 digits
            // after the x.
            SpannedTextBuilder.invoke(new Object[]{builder,
                    String.format("URI: urn:epc:raw:96.x%02X%02X%02X%02X%02X%02X%02X%02X%02X%02X%02X%02X", hexBytes)},
                    -191872361, 191872361, System.identityHashCode(builder));
            // -1598887644 + 1598887644 = 0 routes to lookupAi, which reads the same first byte.
            String description = (String) dispatch(new Object[]{epc}, -1598887644, 1598887644,
                    (int) System.currentTimeMillis());
            // TextUtils.isEmpty treats null as empty, so a first byte missing from the table adds
            // no bullet line.
            if (!TextUtils.isEmpty(description)) {
                int before = counterB;
                int both = before & 0x5b;
                int either = -(-(before ^ 0x5b | both));
                int combined = ((both | either) << 1) - (either ^ both);
                counterA = combined % 128;
                if (combined % 2 == 0) {
                    SpannedTextBuilder.invoke(new Object[]{builder, "\t\u2022 "}, 2004326035, -2004326030,
                            System.identityHashCode(builder));
                    SpannedTextBuilder.invoke(new Object[]{builder, description}, -191872361, 191872361,
                            System.identityHashCode(builder));
                    int fault = 13 / 0;
                } else {
                    SpannedTextBuilder.invoke(new Object[]{builder, "\t\u2022 "}, 2004326035, -2004326030,
                            System.identityHashCode(builder));
                    SpannedTextBuilder.invoke(new Object[]{builder, description}, -191872361, 191872361,
                            System.identityHashCode(builder));
                }
            }
            String built = builder.toString();
            int last = counterA;
            int flipped = last & ~0x11 | ~last & 0x11;
            int carry = (last & 0x11) << 1;
            int total = (flipped ^ carry) + ((carry & flipped) << 1);
            counterB = total % 128;
            if (total % 2 != 0) {
                int fault = 58 / 0;
            }
            return built;
        }
        next += 25;
        counterA = next % 128;
        int nextParity = next % 2;
        return null;
    }

    private static Object lookupAi(Object[] args) {
        byte[] epc = (byte[]) args[0];
        int zero = 2 % 2;
        int raised = counterA + 40;
        // ~raised + (raised << 1) equals raised - 1, so lowered is counterA + 39, and its parity
        // picks the mask.
        int lowered = ~raised + (raised << 1);
        counterB = lowered % 128;
        int parity = lowered % 2;
        // With the 0xff mask the signed byte becomes 0 to 255. A first byte of 0x30 is 48 and
        // yields the SGTIN description, while 0xFF is 255 and yields null.
        return AI_DESCRIPTIONS.get(parity != 0 ? epc[0] & 0x5d42 : epc[0] & 0xff);
    }

    private static Object shuffleBits(Object[] args) {
        int index = 0;
        byte[] data = (byte[]) args[0];
        int zero = 2 % 2;
        int start = counterB;
        // This mix equals start + 5; the arithmetic here only moves the counters and does not
        // touch the data.
        int mixed = (start ^ 5) - ~-(-((start & 5) << 1)) - 1;
        int current = counterA = mixed % 128;
        int mixedParity = mixed % 2;
        // The output has the input's length, and a null input fails here with
        // NullPointerException.
        byte[] output = new byte[data.length];
        int advanced = current + 101;
        counterB = advanced % 128;
        if (advanced % 2 != 0) {
            int filler = 4 % 5;
        }
        while (index < data.length) {
            int snapshot = counterB;
            int stepped = (snapshot & 0x1e) + (snapshot | 0x1e) - 1;
            counterA = stepped % 128;
            int steppedParity = stepped % 2;
            int value = data[index] & 0xff;
            int xored = snapshot ^ 0x53;
            int doubled = (snapshot & 0x53 | xored) << 1;
            int negated = -xored;
            // selector works out to snapshot + 0x53, and its parity picks how the byte is
            // prepared.
            int selector = (doubled & negated) + (doubled | negated);
            counterA = selector % 128;
            int remaining;
            int shift;
            if (selector % 2 == 0) {
                remaining = value << 1;
                shift = 32;
            } else {
                // On this path, when each pass takes the else branch, the loop below is the
                // classic bit reversal: value collects bits from remaining while shift counts down
                // from 7.
                remaining = value >>> 1;
                shift = 7;
            }
            while (remaining != 0) {
                int state = counterA;
                int sum = (state ^ 0x4b) + ((state & 0x4b) << 1);
                counterB = sum % 128;
                if (sum % 2 != 0) {
                    int halved = value >> 1;
                    int bit = remaining & 1;
                    int diff = halved ^ bit;
                    int common = halved & bit;
                    value = common & diff | diff ^ common;
                    int xorShift = shift ^ 0x63;
                    int carry = (shift & 0x63) << 1;
                    shift = (xorShift ^ carry) + ((carry & xorShift) << 1);
                } else {
                    int doubledValue = value << 1;
                    int bit = remaining & 1;
                    int common = doubledValue & bit;
                    value = (doubledValue | bit) & ~common | common;
                    shift--;
                }
                remaining >>>= 1;
                state += 101;
                counterB = state % 128;
                int stateParity = state % 2;
            }
            // Shifting by the remaining count puts the reversed bits at the top of the byte. For
            // 0x03 the loop ends with value 7 and shift 6, and 7 << 6 truncates to 0xC0; 0x01
            // skips the loop and gives 0x80.
            output[index] = (byte) (value << shift);
            // index + 2 followed by (index << 1) + ~index, which is index - 1, nets one step, so
            // each byte is visited once.
            index += 2;
            index = (index << 1) + ~index;
            int latest = counterB;
            int rolled = (latest & ~0x73 | ~latest & 0x73) - ~((latest & 0x73) << 1) - 1;
            counterA = rolled % 128;
            int rolledParity = rolled % 2;
        }
        int finalStep = counterA + 91;
        counterB = finalStep % 128;
        if (finalStep % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return output;
    }

    /**
     * A selector of 0 reaches lookupAi, which returns the description for the tag's first byte, or
     * null.
     */
    private static String decodeEpc(byte[] tag) {
        return (String) dispatch(new Object[]{tag}, -1598887644, 1598887644, (int) System.currentTimeMillis());
    }
}

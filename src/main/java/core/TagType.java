/*
 * Formats a tag memory block as styled text for display, and reports its type name. The public
 * format and getTypeName both go through dispatch, which picks formatImpl or typeNameImpl from two
 * integer selectors. formatImpl hands blocks whose data fill a whole line to MemoryBlock's own
 * format; for other blocks it builds the dump itself with StyledTextBuilder and HexUtil. Nearly
 * every step also rewrites the two static counters stateIndex and seed, and the parity of those
 * results chooses between branches, so the counters are state shared by all instances and all
 * calls.
 */
package core;

import android.content.Context;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.TextAppearanceSpan;

import com.ralvelor.taginfo.R;

import org.xmlpull.v1.XmlPullParser;

public final class TagType extends MemoryBlock {
    /**
     * Shared with seed across every instance. Each update reduces the value with % 128, so it
     * stays within -127..127, and several branches below test the parity of the value just
     * computed for it.
     */
    private static int stateIndex;
    /**
     * Starts at 1 and is rewritten the same way as stateIndex. Each update reads one counter and
     * writes one of the two.
     */
    private static int seed = 1;

    // Selects the formatter or the type name from the two selector arguments.
    public static Object dispatch(Object[] args, int first, int second, int third) {
        // The bitwise terms cancel bit by bit. For each bit position, the three masks weighted by
        // -84, -84 and 84 add up to -84 times (first bit + second bit), so the whole expression
        // reduces to first + second and third has no effect. format passes 1627966676 and
        // -1627966675, which sum to 1 and select formatImpl. getTypeName passes 2000767306 and
        // -2000767306, which sum to 0 and select typeNameImpl.
        int notFirst = ~first;
        int notSecond = ~second;
        int notThird = ~third;
        int firstOrSecond = first | second;
        int thirdOnly = ~(second | notThird);
        return first * 85 + second * 85 + (~(notFirst | notThird) | ~(notFirst | notSecond) | ~(notSecond | notThird) | ~(firstOrSecond | third)) * -84
                + (first | ~(third | notSecond) | thirdOnly) * -84 + (~firstOrSecond | thirdOnly) * 84 != 1 ? typeNameImpl(args)
                : formatImpl(args);
    }

    /**
     * Delegates with a null description.
     */
    public TagType(int id, String name, byte[] data) {
        this(id, name, data, null);
    }

    /**
     * The name goes through padName before MemoryBlock sees it, so a one-character name such as
     * "A" becomes "A ". bytesPerLine is set to 16 after the superclass constructor runs, so
     * formatImpl delegates only when data holds at least 16 bytes.
     */
    public TagType(int id, String name, byte[] data, String description) {
        super(id, 2, padName(name), 16, 8, data, description);
        this.bytesPerLine = 16;
    }

    /**
     * Builds the block from XML with the same fixed arguments as the other constructors and also
     * sets bytesPerLine to 16 afterwards. No name padding is applied on this path.
     */
    public TagType(XmlPullParser parser) {
        super(parser, 2, 16, 8);
        this.bytesPerLine = 16;
    }

    // Single-character names get a trailing space.
    private static String padName(String name) {
        // Returns the name unchanged unless it has exactly one character, in which case one space
        // is appended; the counter arithmetic around it changes only stateIndex, never the result.
        // A null name reaches name.length() and throws NullPointerException.
        StringBuilder builder = new StringBuilder().append(name);
        int current = seed;
        int mixed = current & ~0x71 | ~current & 0x71;
        int carry = -(-((current & 0x71) << 1));
        int next = (mixed ^ carry) + ((carry & mixed) << 1);
        stateIndex = next % 128;
        int parity = next % 2;
        String suffix;
        if (name.length() == 1) {
            int value = seed;
            int common = value & 0x59;
            int either = -(-(value ^ 0x59 | common));
            int sum = (common ^ either) + ((common & either) << 1);
            stateIndex = sum % 128;
            int sumParity = sum % 2;
            suffix = " ";
            int step = value + 59;
            stateIndex = step % 128;
            int stepParity = step % 2;
            int zeroCheck = 2 % 2;
        } else {
            int value = seed;
            int common = value & 0x35;
            int either = -(-(value ^ 0x35 | common));
            int sum = ((common | either) << 1) - (either ^ common);
            stateIndex = sum % 128;
            int sumParity = sum % 2;
            int zeroCheck = 2 % 2;
            suffix = "";
        }
        return builder.append(suffix).toString();
    }

    // Dump line: optional address, data bytes padded with dashes, then label and annotation or ASCII text.
    private static Object formatImpl(Object[] args) {
        // The offset 0 handed to HexUtil for the first row of bytes and for the text rendering at
        // the end.
        Integer start = 0;
        // args holds the TagType, the Context and the singleLine flag, in the order format packs
        // them.
        MemoryBlock block = (TagType) args[0];
        Context context = (Context) args[1];
        boolean singleLine = (Boolean) args[2];
        int zeroCheck = 2 % 2;
        StyledTextBuilder text = new StyledTextBuilder();
        if (block.data != null) {
            int step = seed + 79;
            stateIndex = step % 128;
            int stepParity = step % 2;
            // A block whose data fill at least one full line (16 bytes, given the constructors) is
            // rendered by MemoryBlock.format instead. Shorter or null data fall through to the
            // layout below.
            if (block.data.length >= block.bytesPerLine) {
                int current = seed;
                int sum = (current & 0x6a) + (current | 0x6a);
                int next = ~sum + (sum << 1);
                stateIndex = next % 128;
                if (next % 2 != 0) {
                    ((TagType) block).superFormat(context, singleLine);
                    throw null;
                }
                return ((TagType) block).superFormat(context, singleLine);
            }
        }
        if (block.address >= 0) {
            // Builds a zero-padded uppercase hex pattern; for example, addressDigits 4 gives
            // "[%04X]", so address 26 prints as "[001A]". A negative address skips the prefix
            // entirely.
            StringBuilder format = new StringBuilder("[%0");
            int digits = block.addressDigits;
            int state = stateIndex;
            int next = -2 - ~((state ^ 8) + ((state & 8) << 1));
            seed = next % 128;
            if (next % 2 == 0) {
                format.append(String.valueOf(digits)).append("X]");
                ((Object) null).hashCode();
                throw null;
            }
            format.append(String.valueOf(digits));
            format.append("X]");
            int step = seed + 125;
            stateIndex = step % 128;
            String pattern;
            Object[] formatArgs;
            int address;
            if (step % 2 != 0) {
                pattern = format.toString();
                formatArgs = new Object[0];
                address = block.address;
            } else {
                pattern = format.toString();
                formatArgs = new Object[1];
                address = block.address;
            }
            int current = seed;
            int mixed = (current & ~0x29 | 0x29 & ~current) - ~((current & 0x29) << 1) - 1;
            stateIndex = mixed % 128;
            if (mixed % 2 != 0) {
                formatArgs[0] = address;
                StyledTextBuilder.invoke(new Object[]{text, String.format(pattern, formatArgs)}, 2004326035,
                        -2004326030, System.identityHashCode(text));
                throw null;
            }
            formatArgs[0] = address;
            StyledTextBuilder.invoke(new Object[]{text, String.format(pattern, formatArgs)}, 2004326035,
                    -2004326030, System.identityHashCode(text));
        }
        // The labelled block lets the two-line layout break out past the single-line layout that
        // follows. Both paths then meet at the styling step.
        twoLines: {
            // The two-line layout is used only when singleLine is false and bytesPerLine differs
            // from defaultBytesPerLine; in every other case control falls through to the
            // single-line layout after this if.
            if (!singleLine) {
                int state = stateIndex;
                int common = state & 0x11;
                int next = common - ~-(-(state ^ 0x11 | common)) - 1;
                seed = next % 128;
                int nextParity = next % 2;
                if (block.bytesPerLine != block.defaultBytesPerLine) {
                    int current = seed;
                    int sum = (current & ~3 | ~current & 3) + ((current & 3) << 1);
                    stateIndex = sum % 128;
                    int sumParity = sum % 2;
                    int length;
                    // Null data count as zero bytes, so the first row consists only of " --"
                    // placeholders.
                    if (block.data == null) {
                        int value = stateIndex;
                        int both = value & 0x45;
                        int only = ~both & (value | 0x45);
                        int doubled = -(-(both << 1));
                        int total = ((only | doubled) << 1) - (only ^ doubled);
                        seed = total % 128;
                        int totalParity = total % 2;
                        int bothAlt = value & 0x47;
                        int onlyAlt = (value | 0x47) & ~bothAlt;
                        int doubledAlt = -(-(bothAlt << 1));
                        int totalAlt = (onlyAlt & doubledAlt) + (onlyAlt | doubledAlt);
                        seed = totalAlt % 128;
                        if (totalAlt % 2 == 0) {
                            int unusedQuotient = 2 / 5;
                        }
                        length = 0;
                    } else {
                        length = block.data.length;
                        int value = seed;
                        int both = value & 0x5f;
                        int total = ((value ^ 0x5f | both) << 1) - ~-(~both & (value | 0x5f)) - 1;
                        stateIndex = total % 128;
                        int totalParity = total % 2;
                    }
                    int firstCount;
                    // On the branch that sets firstCount to 8, the first row shows at most eight
                    // bytes. Shorter data show all their bytes; for example, 5 bytes give
                    // firstCount 5.
                    if (length > 8) {
                        int value = stateIndex;
                        int total = (value ^ 0x54) + ((value & 0x54) << 1) - 1;
                        seed = total % 128;
                        if (total % 2 == 0) {
                            firstCount = 122;
                        } else {
                            firstCount = 8;
                        }
                        int again = ((value ^ 0x5b | value & 0x5b) << 1) - (value & ~0x5b | ~value & 0x5b);
                        seed = again % 128;
                        int againParity = again % 2;
                    } else {
                        int value = seed;
                        int mixed = value & ~0x53 | ~value & 0x53;
                        int carry = (value & 0x53) << 1;
                        int total = ((mixed | carry) << 1) - (carry ^ mixed);
                        stateIndex = total % 128;
                        int totalParity = total % 2;
                        firstCount = length;
                    }
                    byte[] data = block.data;
                    int mark = stateIndex;
                    int markMixed = ((mark ^ 0x2f | mark & 0x2f) << 1) - ~-(mark & ~0x2f | ~mark & 0x2f) - 1;
                    seed = markMixed % 128;
                    int markParity = markMixed % 2;
                    // Renders the bytes from offset 0, firstCount of them, with space separators,
                    // as the first row.
                    StyledTextBuilder.invoke(new Object[]{text,
                            (String) HexUtil.invoke(new Object[]{data, " ",
                            " ", start, Integer.valueOf(firstCount)}, -339600577, 339600588, 0)}, 2004326035, -2004326030,
                            System.identityHashCode(text));
                    // Pads the first row to eight cells with " --". In the else branch, the
                    // arithmetic adds 16 and then -15, so firstCount rises by exactly one per
                    // placeholder; for example, 5 bytes get three placeholders.
                    while (firstCount < 8) {
                        int value = seed;
                        int total = ((value | 0x34) << 1) - (value ^ 0x34) - 1;
                        stateIndex = total % 128;
                        if (total % 2 != 0) {
                            StyledTextBuilder.invoke(new Object[]{text, " --"}, 2004326035,
                                    -2004326030, System.identityHashCode(text));
                            firstCount += 126;
                        } else {
                            StyledTextBuilder.invoke(new Object[]{text, " --"}, 2004326035,
                                    -2004326030, System.identityHashCode(text));
                            int shifted = (firstCount ^ 0x10) + ((firstCount & 0x10) << 1);
                            firstCount = ((shifted | 0xfffffff1) << 1) - (shifted ^ 0xfffffff1);
                        }
                        int after = seed;
                        int either = (after | 0x5d) << 1;
                        int negated = -(~after & 0x5d | after & ~0x5d);
                        int result = (either ^ negated) + ((negated & either) << 1);
                        stateIndex = result % 128;
                        int resultParity = result % 2;
                    }
                    // The annotation, if any, follows the first row after a space. The row then
                    // ends with a newline and a two-space indent, and the label starts the second
                    // row.
                    if (!TextUtils.isEmpty(block.annotation)) {
                        int step = seed + 73;
                        stateIndex = step % 128;
                        int stepParity = step % 2;
                        StyledTextBuilder.invoke(new Object[]{text, " "}, 2004326035, -2004326030,
                                System.identityHashCode(text));
                        StyledTextBuilder.invoke(new Object[]{text, block.annotation},
                                2004326035, -2004326030, System.identityHashCode(text));
                        int again = seed + 83;
                        stateIndex = again % 128;
                        if (again % 2 != 0) {
                            int unusedQuotient = 3 / 5;
                        }
                    }
                    StyledTextBuilder.invoke(new Object[]{text, "\n  "}, 2004326035, -2004326030,
                            System.identityHashCode(text));
                    if (!TextUtils.isEmpty(block.label)) {
                        int value = stateIndex;
                        int both = value & 0x2b;
                        int only = (value | 0x2b) & ~both;
                        int doubled = both << 1;
                        int total = ((only | doubled) << 1) - (only ^ doubled);
                        seed = total % 128;
                        int totalParity = total % 2;
                        StyledTextBuilder.invoke(new Object[]{text, block.label}, 2004326035,
                                -2004326030, System.identityHashCode(text));
                    }
                    int secondCount;
                    // Bytes beyond the first eight go on the second row. On the branch computing
                    // (length | -8) + (length & -8), the sum equals length - 8; for example, 12
                    // bytes give secondCount 4. With eight or fewer bytes, secondCount is 0.
                    if (length > 8) {
                        int value = seed;
                        int both = value & 0x6b;
                        int either = value ^ 0x6b | both;
                        int total = (both & either) + (both | either);
                        stateIndex = total % 128;
                        if (total % 2 != 0) {
                            int shifted = (length ^ 0x6d) + ((length & 0x6d) << 1);
                            secondCount = ((shifted | 0xffffffb7) << 1) - (shifted ^ 0xffffffb7);
                        } else {
                            secondCount = (length | 0xfffffff8) + (length & ~7);
                        }
                        value += 55;
                        stateIndex = value % 128;
                        int valueParity = value % 2;
                    } else {
                        int value = stateIndex;
                        int total = (value & 0x68) + (value | 0x68) - 1;
                        seed = total % 128;
                        int totalParity = total % 2;
                        secondCount = 0;
                    }
                    // On the branch that passes 8, rendering resumes at offset 8, directly after
                    // the bytes shown on the first row.
                    if (secondCount > 0) {
                        int step = stateIndex + 81;
                        seed = step % 128;
                        StyledTextBuilder.invoke(new Object[]{text,
                                (String) (step % 2 == 0
                                ? HexUtil.invoke(new Object[]{block.data,
                                " ", " ", Integer.valueOf(63), Integer.valueOf(secondCount)}, -339600577, 339600588, 63)
                                : HexUtil.invoke(new Object[]{block.data,
                                " ", " ", Integer.valueOf(8), Integer.valueOf(secondCount)}, -339600577, 339600588, 8))},
                                2004326035, -2004326030, System.identityHashCode(text));
                        int value = stateIndex;
                        int total = (value ^ 0x5b) + ((value & 0x5b) << 1);
                        seed = total % 128;
                        int totalParity = total % 2;
                    }
                    // Pads the second row to eight cells. (s & 2) + (s | 2) equals s + 2, and ~r +
                    // 2r equals r - 1, so each pass adds one; for example, secondCount 4 gets four
                    // placeholders, and secondCount 0 gets eight.
                    while (secondCount < 8) {
                        int value = stateIndex;
                        int total = (value ^ 0x4c) + ((value & 0x4c) << 1) - 1;
                        seed = total % 128;
                        int totalParity = total % 2;
                        StyledTextBuilder.invoke(new Object[]{text, " --"}, 2004326035, -2004326030,
                                System.identityHashCode(text));
                        int raised = (secondCount & 2) + (secondCount | 2);
                        secondCount = ~raised + (raised << 1);
                        int after = stateIndex;
                        int mixed = after ^ 0x29;
                        int carry = -(-((after & 0x29) << 1));
                        int result = (mixed & carry) + (carry | mixed);
                        seed = result % 128;
                        int resultParity = result % 2;
                    }
                    // Leaves the labelled block so the single-line layout is skipped.
                    break twoLines;
                }
            }
            // Single-line layout: a space, the label if present, then all bytes on one row.
            StyledTextBuilder.invoke(new Object[]{text, " "}, 2004326035, -2004326030,
                    System.identityHashCode(text));
            if (!TextUtils.isEmpty(block.label)) {
                int current = seed;
                int mixed = current ^ 0x41;
                int carry = -(-((current & 0x41) << 1));
                int total = ((mixed | carry) << 1) - (carry ^ mixed);
                stateIndex = total % 128;
                int totalParity = total % 2;
                StyledTextBuilder.invoke(new Object[]{text, block.label}, 2004326035, -2004326030,
                        System.identityHashCode(text));
                int after = seed;
                int either = after | 0x73;
                int doubled = either << 1;
                int negated = -(~(after & 0x73) & either);
                int result = (doubled & negated) + (negated | doubled);
                stateIndex = result % 128;
                int resultParity = result % 2;
            }
            int count;
            // With null data, the count is 0 or 1 depending on the parity just computed.
            if (block.data == null) {
                int value = stateIndex;
                int both = value & 0x57;
                int either = -(-(value ^ 0x57 | both));
                int total = ((both | either) << 1) - (either ^ both);
                seed = total % 128;
                if (total % 2 == 0) {
                    count = 1;
                } else {
                    count = 0;
                }
            } else {
                count = block.data.length;
                int step = stateIndex + 92;
                int total = ~step + (step << 1);
                seed = total % 128;
                int totalParity = total % 2;
            }
            byte[] data = block.data;
            int mark = stateIndex;
            int markMixed = (mark & 0x2d) - ~(mark | 0x2d) - 1;
            seed = markMixed % 128;
            int markParity = markMixed % 2;
            StyledTextBuilder.invoke(new Object[]{text,
                    (String) HexUtil.invoke(new Object[]{data, " ", " ",
                    start, Integer.valueOf(count)}, -339600577, 339600588, 0)}, 2004326035, -2004326030,
                    System.identityHashCode(text));
            int step = seed + 95;
            stateIndex = step % 128;
            int stepParity = step % 2;
            // Pads the row to bytesPerLine cells. In the second branch, the steps add 12, subtract
            // 1, then add -9 and -1, a net increase of one per placeholder; for example, 10 bytes
            // with bytesPerLine 16 get six. The first branch adds 122, which ends the loop after a
            // single placeholder.
            while (count < block.bytesPerLine) {
                int value = stateIndex;
                int total = (value & 0x33) + (value | 0x33);
                seed = total % 128;
                if (total % 2 == 0) {
                    StyledTextBuilder.invoke(new Object[]{text, " --"}, 2004326035, -2004326030,
                            System.identityHashCode(text));
                    count = ((count | 0x7a) << 1) - (count ^ 0x7a);
                    continue;
                }
                StyledTextBuilder.invoke(new Object[]{text, " --"}, 2004326035, -2004326030,
                        System.identityHashCode(text));
                int raised = (count ^ 0xc) + ((count & 0xc) << 1);
                int lowered = ~raised + (raised << 1);
                count = (lowered ^ 0xfffffff7) + ((lowered & ~8) << 1) - 1;
            }
            // An annotation takes the place of the second rendering. Without one, HexUtil's
            // three-argument form renders the data from offset 0 across bytesPerLine.
            if (!TextUtils.isEmpty(block.annotation)) {
                int current = seed;
                int total = (current & 0x41) - ~-(-(current | 0x41)) - 1;
                stateIndex = total % 128;
                int totalParity = total % 2;
                StyledTextBuilder.invoke(new Object[]{text, " "}, 2004326035, -2004326030,
                        System.identityHashCode(text));
                String annotation = block.annotation;
                int value = seed;
                int both = value & 0x41;
                int sum = ((value | 0x41) & ~both) + (both << 1);
                stateIndex = sum % 128;
                int sumParity = sum % 2;
                StyledTextBuilder.invoke(new Object[]{text, annotation}, 2004326035, -2004326030,
                        System.identityHashCode(text));
                int after = stateIndex;
                int either = after | 0x7d;
                int result = (either << 1) - (~(after & 0x7d) & either);
                seed = result % 128;
                int resultParity = result % 2;
            } else {
                StyledTextBuilder.invoke(new Object[]{text, " "}, 2004326035, -2004326030,
                        System.identityHashCode(text));
                byte[] bytes = block.data;
                int value = stateIndex;
                int total = (value & 0x2d) + (value | 0x2d);
                seed = total % 128;
                int totalParity = total % 2;
                StyledTextBuilder.invoke(new Object[]{text,
                        (String) HexUtil.invoke(new Object[]{bytes, start,
                        Integer.valueOf(block.bytesPerLine)}, 729868989, -729868961, 0)}, 2004326035, -2004326030,
                        System.identityHashCode(text));
                int again = stateIndex + 93;
                seed = again % 128;
                int againParity = again % 2;
            }
        }
        // The whole built text gets the item_mono text appearance. The builder's single-argument
        // call then yields the CharSequence that format returns.
        CharacterStyle[] styles = new CharacterStyle[1];
        TextAppearanceSpan span = new TextAppearanceSpan(context, R.style.item_mono);
        int current = seed;
        int sum = (current & 0x49) + (current | 0x49);
        stateIndex = sum % 128;
        int sumParity = sum % 2;
        styles[0] = span;
        StyledTextBuilder.invoke(new Object[]{text, styles}, -1100770073, 1100770075,
                System.identityHashCode(text));
        CharSequence sequence = (CharSequence) StyledTextBuilder.invoke(new Object[]{text}, -123352253,
                123352254, System.identityHashCode(text));
        int state = stateIndex;
        int result = ((state | 0x55) << 1) - (~state & 0x55 | state & ~0x55);
        seed = result % 128;
        int resultParity = result % 2;
        return sequence;
    }

    /**
     * Ignores the block's contents and returns a fixed type name; only the shared counters change
     * along the way.
     */
    private static Object typeNameImpl(Object[] args) {
        TagType tagType = (TagType) args[0];
        int zeroCheck = 2 % 2;
        int current = seed;
        int both = current & 0x59;
        int only = (current | 0x59) & ~both;
        int doubled = -(-(both << 1));
        int total = (only ^ doubled) + ((only & doubled) << 1);
        int state = stateIndex = total % 128;
        int totalParity = total % 2;
        int step = state + 69;
        seed = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return "FelicaLite";
    }

    /**
     * Packs this block, the context and the flag in the positional order formatImpl unpacks. The
     * selector pair sums to 1, and the identity hash only fills the third selector, which
     * dispatch's result does not depend on.
     */
    @Override
    public final CharSequence format(Context context, boolean singleLine) {
        return (CharSequence) dispatch(new Object[]{this, context, Boolean.valueOf(singleLine)},
                1627966676, -1627966675, System.identityHashCode(this));
    }

    /**
     * The selector pair sums to 0, so dispatch returns the result of typeNameImpl.
     */
    @Override
    protected final String getTypeName() {
        return (String) dispatch(new Object[]{this}, 2000767306, -2000767306,
                System.identityHashCode(this));
    }

    /**
     * Lets the static formatImpl reach MemoryBlock.format on a given instance. Calling this
     * class's own format instead would go back through dispatch into formatImpl.
     */
    private CharSequence superFormat(Context context, boolean singleLine) {
        return super.format(context, singleLine);
    }
}

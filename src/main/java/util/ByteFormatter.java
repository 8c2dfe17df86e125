/*
 * Turns byte arrays into text in three shapes: runs of bytes split into lines of 16, a printable
 * rendering with one character per byte, and dump strings that put a ByteUtils rendering before
 * that printable form. Every internal routine takes its arguments as an Object[] and is reached
 * through dispatch. Dispatch adds its two int codes and either runs one of five local routines or
 * hands the call to ByteUtils.dispatch, so the same numbers address routines in both classes. The
 * routines keep two pairs of static int counters, branchCounter with branchState and defaultState
 * with sideState. A typical step reads one counter, adds a constant, stores the result mod 128 in
 * its partner and uses the parity of the sum to choose a branch. The public entry points are
 * dispatch and formatBytes.
 */
package util;
import android.os.Build;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Formats byte arrays as hex and as printable text.
 */
public final class ByteFormatter {
    /**
     * The four charsets are public constants assigned once in the static block from
     * StandardCharsets (UTF-8, US-ASCII, ISO-8859-1, UTF-16); these charsets exist on every Java
     * platform, so the initializer cannot fail on a missing one.
     */
    public static final Charset firstCharset;
    public static final Charset secondCharset;
    // Guard state of the obfuscated control flow: odd between calls (branchState even), so no
    // routine takes its trap side.
    private static int branchCounter = 1;
    public static final Charset thirdCharset;
    public static final Charset fourthCharset;

    static {
        firstCharset = StandardCharsets.UTF_8;
        secondCharset = StandardCharsets.US_ASCII;
        thirdCharset = StandardCharsets.ISO_8859_1;
        fourthCharset = StandardCharsets.UTF_16;
    }
    /**
     * Partner of branchCounter, starting at 0: routines read one of the two, add a constant and
     * store the sum mod 128 in the other, so the parities they test depend on the calls made
     * before.
     */
    private static int branchState;

    // Writes the bytes in lines of 16: the first line gets the prefix, the following ones the line separator.
    private static Object formatInChunks(Object[] args) {
        // Argument order: data, a prefix written once before everything, a delimiter handed
        // unchanged to the per-line routine, a separator that starts every later line, the start
        // offset and the byte count; the two ints arrive as Number and are read with intValue.
        byte[] data = (byte[]) args[0];
        String prefix = (String) args[1];
        String delimiter = (String) args[2];
        String lineSeparator = (String) args[3];
        int offset = ((Number) args[4]).intValue();
        int length = ((Number) args[5]).intValue();
        int zero = 2 % 2;
        StringBuilder builder = new StringBuilder();
        int counter = branchCounter;
        // next works out to counter + 55, since ~-x equals x - 1 and 2*(a|b) - (a^b) equals a + b;
        // with counter 1 that is 56, even, so the else branch runs.
        int next = ((counter | 0x37) << 1) - ~-(counter ^ 0x37) - 1;
        branchState = next % 128;
        int end;
        if (next % 2 != 0) {
            builder.append(prefix);
            end = length << offset;
        } else {
            builder.append(prefix);
            int negated = -(-offset);
            // By the same identity, end = length + offset, the exclusive index after the last
            // byte; for example, offset 4 and length 40 give end 44.
            end = ((length ^ negated | length & negated) << 1) - ~-(~length & negated | ~negated & length) - 1;
        }
        // With branchState 56 from the trace above, step is 169 and branchCounter becomes 41.
        int step = branchState + 113;
        branchCounter = step % 128;
        if (step % 2 == 0) {
            int filler = 2 % 5;
        }
        int position = offset;
        int state;
        // Each pass writes one full line of 16 bytes. The loop stops as soon as the next line
        // would reach or pass end, so full lines are written only while more than 16 bytes remain,
        // and the last 1 to 16 bytes are left for the block after the loop. Example: offset 0 and
        // length 40 write lines at 0 and 16 and leave position 32.
        while (true) {
            int overlap = position & 0x10;
            int carry = (position ^ 0x10 | overlap) << 1;
            int diff = -(~overlap & (position | 0x10));
            // nextPosition = position + 16: carry is twice (position | 16), diff is minus
            // (position ^ 16), and their sum is position + 16.
            int nextPosition = (carry ^ diff) + ((carry & diff) << 1);
            state = branchCounter;
            // mixed = state + 57; on the first pass branchCounter is 41, so mixed is 98, even, and
            // only the else-if test runs.
            int mixed = ((state | 0x39) << 1) - (state ^ 0x39);
            int loopState = mixed % 128;
            branchState = loopState;
            int rem = mixed % 2;
            String linePrefix = "";
            if (rem != 0) {
                int trap = 75 / 0;
                if (nextPosition >= end) {
                    break;
                }
            } else if (nextPosition >= end) {
                break;
            }
            int high = (loopState ^ 0x39 | loopState & 0x39) << 1;
            int low = -(loopState & ~0x39 | ~loopState & 0x39);
            int sum = (high ^ low) + ((high & low) << 1);
            branchCounter = sum % 128;
            int sumParity = sum % 2;
            // The caller's prefix was appended before the loop, so the line at offset gets an
            // empty leading string and every later line gets lineSeparator instead.
            if (position != offset) {
                int bumped = (loopState ^ 0x76) + ((loopState & 0x76) << 1) - 1;
                branchCounter = bumped % 128;
                if (bumped % 2 == 0) {
                    int trap = 29 / 0;
                }
                linePrefix = lineSeparator;
            }
            // Routine 11 of ByteUtils (-339600577 + 339600588) receives the array, the leading
            // string, the delimiter, the start index and the count 16, and its String result
            // becomes one line; toHexRange calls the same routine.
            builder.append((String) dispatch(new Object[]{data, linePrefix, delimiter, Integer.valueOf(position),
                    Integer.valueOf(16)}, -339600577, 339600588, position));
            // Traced: the first pass leaves branchCounter 27, so after is 126. The second pass
            // reads 27, gets mixed 84 and bumped 201, and leaves branchCounter 73 and after 172;
            // both values of after are even.
            int after = branchCounter + 99;
            branchState = after % 128;
            if (after % 2 != 0) {
                int trap = 70 / 0;
            }
            position = nextPosition;
        }
        // With length 0, end equals offset, this block is skipped and the result is the prefix
        // alone; with exactly 16 bytes, the loop exits on its first test and all 16 are written
        // here.
        if (position < end) {
            int overlap = state & 0x49;
            int mixed = (~overlap & (state | 0x49)) + (overlap << 1);
            branchState = mixed % 128;
            if (mixed % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            // Here no full line was written before, so all bytes fit on one line (length 16 or
            // less), behind the prefix appended before the loop.
            if (position == offset) {
                int current = branchCounter;
                int both = current & 0x77;
                int either = current ^ 0x77 | both;
                int sum = (both ^ either) + ((either & both) << 1);
                branchState = sum % 128;
                int sumParity = sum % 2;
            } else {
                // Full lines were already written, so the separator goes in directly and the tail
                // call below passes an empty leading string.
                builder.append(lineSeparator);
                int current = branchCounter;
                int sum = (current ^ 0x51) + ((current & 0x51) << 1);
                branchState = sum % 128;
                if (sum % 2 != 0) {
                    int filler = 4 / 4;
                }
            }
            int negPosition = -position;
            int currentState = branchState;
            int adjusted = (currentState ^ 0x6f) - ~-(-((currentState & 0x6f) << 1)) - 1;
            branchCounter = adjusted % 128;
            if (adjusted % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            int bumped = currentState + 7;
            branchCounter = bumped % 128;
            int bumpedParity = bumped % 2;
            // scaledTerm equals 445 * (position - end), that is, -445 times the number of bytes
            // still to write.
            int scaledTerm = -445 * negPosition + end * -445;
            int notNegPosition = ~negPosition;
            int stateAnd = currentState & 0x71;
            int stateXor = (currentState | 0x71) & ~stateAnd;
            int stateCarry = stateAnd << 1;
            int stateSum = (stateXor & stateCarry) + (stateXor | stateCarry);
            int counterValue = stateSum % 128;
            branchCounter = counterValue;
            int stateSumParity = stateSum % 2;
            int notEnd = ~end;
            int bothNot = notNegPosition & notEnd;
            int eitherNot = ~bothNot & (notNegPosition | notEnd);
            int combined = eitherNot ^ bothNot | eitherNot & bothNot;
            int invertedCombined = ~combined & (~combined | combined);
            int notEndCopy = ~end;
            int allBits = notEndCopy | end;
            int endMask = ~end & allBits;
            int notOffset = ~offset;
            int counterAnd = counterValue & 0x21;
            int counterOr = counterValue ^ 0x21 | counterAnd;
            int counterSum = ((counterAnd | counterOr) << 1) - (counterAnd ^ counterOr);
            int stateValue = counterSum % 128;
            branchState = stateValue;
            int counterParity = counterSum % 2;
            int maskAnd = endMask & notOffset;
            int maskXor = ~maskAnd & (endMask | notOffset);
            int invertedMask = ~(maskXor ^ maskAnd | maskXor & maskAnd);
            int termAnd = invertedCombined & invertedMask;
            int weighted = (~termAnd & (invertedMask | invertedCombined) | termAnd) * 446;
            int partialXor = scaledTerm ^ weighted;
            int partialCarry = (weighted & scaledTerm | partialXor) << 1;
            int negPartial = -partialXor;
            int partial = (partialCarry ^ negPartial) + ((negPartial & partialCarry) << 1);
            int check = stateValue + 45;
            branchCounter = check % 128;
            if (check % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            int orTerm = notNegPosition & notEndCopy | end & negPosition;
            int andTerm = notNegPosition & end;
            int merged = orTerm ^ andTerm | orTerm & andTerm;
            int notMerged = ~merged;
            int endOrNeg = notEndCopy ^ negPosition | notEndCopy & negPosition;
            int withOffset = endOrNeg & offset;
            int offsetXor = ~withOffset & (endOrNeg | offset);
            int offsetMerged = offsetXor ^ withOffset | offsetXor & withOffset;
            int notOffsetMerged = ~offsetMerged;
            int selector = -2 - ~((stateValue & 0x6a) + (stateValue | 0x6a));
            branchCounter = selector % 128;
            int base;
            int left;
            int right;
            if (selector % 2 == 0) {
                int low = notMerged & notOffsetMerged;
                int high = ~low & (notMerged | notOffsetMerged);
                base = partial >> (446 >> (low & high | high ^ low));
                left = notNegPosition & end | negPosition & notEnd;
                right = notNegPosition & notEnd;
            } else {
                int combo = notOffsetMerged & merged | notMerged & offsetMerged;
                int pair = notMerged & notOffsetMerged;
                int weightedCombo = (combo & pair | combo ^ pair) * 446;
                int overlapCombo = partial & weightedCombo;
                base = ((weightedCombo | partial) & ~overlapCombo) + (overlapCombo << 1);
                left = ~negPosition;
                right = notEnd & allBits;
            }
            // Number of bytes left for the last line.
            int count = base - ~-(-(446 * ~(left & right | left ^ right))) - 1;
            // Example: offset 0 and length 40 leave position 32, so after the separator this call
            // writes the last 8 bytes, 32 to 39, with the same ByteUtils routine 11 used for full
            // lines.
            builder.append((String) dispatch(new Object[]{data, "", delimiter, Integer.valueOf(position),
                    Integer.valueOf(count)}, -339600577, 339600588, position));
            int finalState = branchState;
            int finalAnd = finalState & 0x77;
            int finalCarry = (finalState ^ 0x77 | finalAnd) << 1;
            int finalDiff = -((finalState | 0x77) & ~finalAnd);
            int finalSum = (finalCarry & finalDiff) + (finalDiff | finalCarry);
            branchCounter = finalSum % 128;
            int finalParity = finalSum % 2;
        }
        // Separators are only ever placed before a line, never after the last one written here.
        String result = builder.toString();
        int tailState = branchState;
        int tailAnd = tailState & 0x73;
        int tailCarry = (tailState ^ 0x73 | tailAnd) << 1;
        int tailDiff = -((tailState | 0x73) & ~tailAnd);
        int tailSum = ((tailCarry | tailDiff) << 1) - (tailDiff ^ tailCarry);
        branchCounter = tailSum % 128;
        int tailParity = tailSum % 2;
        return result;
    }

    // Renders the bytes as text between prefix and suffix; bytes that cannot be shown become "\u00b7".
    private static Object toPrintable(Object[] args) {
        // Arguments: the array, a prefix and a suffix; both strings wrap the output only when the
        // array has at least one byte.
        byte[] data = (byte[]) args[0];
        String prefix = (String) args[1];
        String suffix = (String) args[2];
        int zero = 2 % 2;
        int counter = branchCounter;
        int toggled = counter & ~0x5f | ~counter & 0x5f;
        int doubled = -(-((counter & 0x5f) << 1));
        // next = counter + 95, because (a&b) + (a|b) equals a + b; an odd counter makes it even,
        // and the throw is skipped.
        int next = (toggled & doubled) + (toggled | doubled);
        int stateValue = next % 128;
        branchState = stateValue;
        if (next % 2 != 0) {
            throw null;
        }
        // A null or zero-length array skips to the final return of an empty string, without prefix
        // or suffix.
        if (data != null && data.length != 0) {
            int overlap = stateValue & 0x65;
            int either = (stateValue | 0x65) & ~overlap;
            int carry = overlap << 1;
            // Reaching this point means next was even, so stateValue is even and sum = stateValue
            // + 101 is odd; the else branch below therefore runs, and index starts at 0, the first
            // byte.
            int sum = (either & carry) + (carry | either);
            branchCounter = sum % 128;
            int index;
            int useSymbols;
            symbolCheck: {
                symbolsOff: {
                    if (sum % 2 == 0) {
                        // TextSupport routine 39 (675482590 - 675482551) is called before the
                        // availability test on both branches.
                        TextSupport support = (TextSupport) TextSupport.dispatch(new Object[0],
                                675482590, -675482551, (int) System.currentTimeMillis());
                        // If TextSupport is not available, control leaves the symbolsOff block and
                        // useSymbols ends up 0.
                        if (!TextSupport.isAvailable()) {
                            index = 1;
                            break symbolsOff;
                        }
                        index = 1;
                    } else {
                        TextSupport support = (TextSupport) TextSupport.dispatch(new Object[0],
                                675482590, -675482551, (int) System.currentTimeMillis());
                        if (!TextSupport.isAvailable()) {
                            index = 0;
                            break symbolsOff;
                        }
                        index = 0;
                    }
                    // Control pictures are turned on only when TextSupport is available and the
                    // device runs an API level above 21 (LOLLIPOP); every other path reaches
                    // useSymbols = 0.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                        int current = branchCounter;
                        int bumped = -2 - ~(((current | 0x7a) << 1) - (current ^ 0x7a));
                        branchState = bumped % 128;
                        int bumpedParity = bumped % 2;
                        int sdkAnd = current & 0x17;
                        int sdkSum = ((current | 0x17) & ~sdkAnd) - ~-(-(sdkAnd << 1)) - 1;
                        branchState = sdkSum % 128;
                        int sdkParity = sdkSum % 2;
                        useSymbols = 1;
                        break symbolCheck;
                    }
                }
                int disabledState = branchState;
                int disabledMix = ((disabledState ^ 0x21 | disabledState & 0x21) << 1) - ~-(~disabledState & 0x21 | disabledState & ~0x21) - 1;
                branchCounter = disabledMix % 128;
                int disabledParity = disabledMix % 2;
                useSymbols = 0;
            }
            StringBuilder builder = new StringBuilder();
            builder.append(prefix);
            int step = branchState + 95;
            branchCounter = step % 128;
            int length;
            if (step % 2 == 0) {
                length = data.length;
                int trap = 10 / 0;
            } else {
                // length is taken from data.length once, so the loop runs from index to the last
                // element.
                length = data.length;
            }
            while (index < length) {
                int loopState = branchCounter;
                int loopSum = (loopState & 0x13) + (loopState | 0x13);
                branchState = loopSum % 128;
                int loopParity = loopSum % 2;
                // Whichever path it takes, each byte appends exactly one character, so the
                // printable part is as long as the array; formatBytes pads the closing bar by one
                // space per missing byte to match this.
                byte value = data[index];
                appended: {
                    fallback: {
                        // With control pictures on, a byte for which routine 36 reports a symbol
                        // is replaced by the character from routine 15; a byte without one falls
                        // through to the printable test below.
                        if (useSymbols != 0) {
                            int firstNow = (int) System.currentTimeMillis();
                            int firstInverted = ~firstNow;
                            int firstMix = 0xd0631779 & firstInverted | firstNow & 0x2f9ce886;
                            int firstAnd = 0xd0631779 & firstNow;
                            int firstMerged = firstMix ^ firstAnd | firstMix & firstAnd;
                            int firstFlip = firstMerged ^ 0xf1777ff9 | 0xe888006 & ~firstMerged;
                            int firstOr = 0x21177e90 ^ firstNow | 0x21177e90 & firstNow;
                            int firstNotOr = ~firstOr;
                            int firstSelect = firstFlip & firstOr | firstNotOr & ~firstFlip;
                            int firstBoth = firstFlip & firstNotOr;
                            int firstScaled = (firstSelect ^ firstBoth | firstSelect & firstBoth) * -880;
                            int firstSum = (0xf921a425 ^ firstScaled) + ((0xf921a425 & firstScaled) << 1);
                            int firstIdentity = ~firstNow & (firstInverted | firstNow);
                            int secondMix = 0xd0631779 & ~firstIdentity | firstIdentity & 0x2f9ce886;
                            int secondAnd = 0xd0631779 & firstIdentity;
                            int secondMerged = secondMix & secondAnd | secondMix ^ secondAnd;
                            int secondInverted = (~secondMerged | secondMerged) & ~secondMerged;
                            int thirdAnd = 0xdee8816f & secondInverted;
                            int thirdXor = ~thirdAnd & (secondInverted | 0xdee8816f);
                            int thirdMerged = thirdXor & thirdAnd | thirdXor ^ thirdAnd;
                            int fourthAnd = 0x2f9ce886 & firstNow;
                            int fourthInverted = ~(~fourthAnd & (firstNow | 0x2f9ce886) | fourthAnd);
                            int fourthScaled = -(-((thirdMerged ^ fourthInverted | fourthInverted & thirdMerged) * -880));
                            int sumAnd = firstSum & fourthScaled;
                            int sumOr = firstSum ^ fourthScaled | sumAnd;
                            int runningSum = (sumAnd ^ sumOr) + ((sumOr & sumAnd) << 1);
                            int fifthOr = firstInverted & 0x2f9ce886 | firstAnd;
                            int fifthScaled = ~(fifthOr & fourthAnd | fifthOr ^ fourthAnd) * 880;
                            int leftValue = (runningSum ^ fifthScaled) - ~((runningSum & fifthScaled) << 1) - 1;
                            int secondNow = (int) System.currentTimeMillis();
                            int secondNotNow = ~secondNow;
                            int rightInverted = ~(secondNow ^ 0xf38a1985 | secondNotNow & 0xc75e67a);
                            int rightAnd = 0x33e08418 & rightInverted;
                            int rightScaled = (~rightAnd & (0x33e08418 | rightInverted) | rightAnd) * -1042;
                            int rightNotNow = ~secondNow;
                            int rightSelect = 0xc75e67a & rightNotNow | 0xf38a1985 & secondNow;
                            int rightNowAnd = 0xc75e67a & secondNow;
                            int rightPartial = (0x78513120 & ~rightScaled | rightScaled & 0x87aecedf) - ~-(-((0x78513120 & rightScaled) << 1)) - 1
                                    - ~-(-((rightSelect ^ rightNowAnd | rightSelect & rightNowAnd) * 521)) - 1;
                            int rightOr = 0xcc1f7be7 ^ secondNow | 0xcc1f7be7 & secondNow;
                            int rightFlip = rightOr ^ 0xff9f7be7 | 0x608418 & ~rightOr;
                            int rightBase = (secondNow | rightNotNow) & secondNotNow | 0x33e08418;
                            int rightXor = rightBase ^ 0xc75e67a;
                            int rightAndMask = rightBase & 0xc75e67a;
                            int rightMerged = rightAndMask & rightXor | rightXor ^ rightAndMask;
                            int rightInvertedMerged = (rightMerged | ~rightMerged) & ~rightMerged;
                            int rightChoice = ~rightInvertedMerged & rightFlip | ~rightFlip & rightInvertedMerged;
                            int rightOverlap = rightInvertedMerged & rightFlip;
                            int rightTerm = -(-((rightOverlap & rightChoice | rightChoice ^ rightOverlap) * 521));
                            int rightTermAnd = rightPartial & rightTerm;
                            if (leftValue > rightTermAnd + (rightPartial ^ rightTerm | rightTermAnd)) {
                                boolean hasSymbol = hasDisplaySymbol(value);
                                int trap = 72 / 0;
                                if (!hasSymbol) {
                                    break fallback;
                                }
                            } else if (!hasDisplaySymbol(value)) {
                                break fallback;
                            }
                            int symbolState = branchState;
                            int symbolAnd = symbolState & 0xd;
                            int symbolOr = -(-(symbolState ^ 0xd | symbolAnd));
                            int symbolSum = ((symbolAnd | symbolOr) << 1) - (symbolOr ^ symbolAnd);
                            branchCounter = symbolSum % 128;
                            if (symbolSum % 2 == 0) {
                                builder.append(toDisplaySymbol(value));
                                int trap = 69 / 0;
                                break appended;
                            }
                            builder.append(toDisplaySymbol(value));
                            break appended;
                        }
                    }
                    // Routine 13 decides: a byte it rejects becomes the middle dot U+00B7, and any
                    // other byte is appended as (char) value.
                    if (!isPrintable(value)) {
                        builder.append("\u00b7");
                        int dotState = branchState;
                        int dotXor = dotState ^ 0x31;
                        int dotCarry = (dotState & 0x31 | dotXor) << 1;
                        int dotNeg = -dotXor;
                        int dotSum = (dotCarry ^ dotNeg) + ((dotCarry & dotNeg) << 1);
                        branchCounter = dotSum % 128;
                        int dotParity = dotSum % 2;
                    } else {
                        int charState = branchCounter;
                        int charSum = (charState ^ 0x4e) + ((charState & 0x4e) << 1);
                        int charMix = ~charSum + (charSum << 1);
                        branchState = charMix % 128;
                        if (charMix % 2 != 0) {
                            builder.append((char) value);
                            throw null;
                        }
                        builder.append((char) value);
                    }
                }
                // These steps add one to index: for index 0, incCarry is -214 and incDiff is 107,
                // so incSum is -107, and adding 0x6c (108) gives 1.
                int incCarry = (index ^ 0xffffff95 | index & ~0x6a) << 1;
                int incDiff = -(~index & ~0x6a | index & 0x6a);
                int incSum = ((incCarry | incDiff) << 1) - (incDiff ^ incCarry);
                int incOverlap = incSum & 0x6c;
                index = ((incSum ^ 0x6c | incOverlap) << 1) - ~-(~incOverlap & (incSum | 0x6c)) - 1;
                int incStep = branchState + 113;
                branchCounter = incStep % 128;
                int incParity = incStep % 2;
            }
            // The suffix is appended only on this non-empty path.
            String result = builder.append(suffix).toString();
            int tailCounter = branchCounter;
            int tailSum = (tailCounter & 0x1a) + (tailCounter | 0x1a) - 1;
            branchState = tailSum % 128;
            int tailParity = tailSum % 2;
            return result;
        }
        int fallbackStep = (counter ^ 0x2a) + ((counter & 0x2a) << 1) - 1;
        branchState = fallbackStep % 128;
        int fallbackParity = fallbackStep % 2;
        return "";
    }

    /**
     * Dispatch case 29: sends the array to ByteUtils routine 34 (1938442036 - 1938442002) with
     * "0x" as the leading string and an empty delimiter, and returns its String as is; decodeBytes
     * reaches this routine through dispatch. The two extra currentTimeMillis calls discard their
     * results.
     */
    private static Object toHex(Object[] args) {
        byte[] data = (byte[]) args[0];
        int zero = 2 % 2;
        int counter = branchCounter;
        int overlap = counter & 0x49;
        // next = counter + 73, and branchState takes it mod 128.
        int next = ((counter | 0x49) & ~overlap) - ~-(-(overlap << 1)) - 1;
        branchState = next % 128;
        int parity = next % 2;
        String hex = (String) dispatch(new Object[]{data, "0x", ""}, 1938442036, -1938442002,
                (int) System.currentTimeMillis());
        System.currentTimeMillis();
        System.currentTimeMillis();
        return hex;
    }

    /**
     * Dispatch case 19: forwards the array, "0x", an empty delimiter, offset and length to
     * ByteUtils routine 11, the routine formatInChunks uses for each line, and returns its String.
     */
    private static Object toHexRange(Object[] args) {
        byte[] data = (byte[]) args[0];
        int offset = ((Number) args[1]).intValue();
        int length = ((Number) args[2]).intValue();
        int zero = 2 % 2;
        int state = branchState;
        int either = state | 0x4f;
        int carry = either << 1;
        int negPart = -(~(state & 0x4f) & either);
        // next = branchState + 79; the return below runs when next is odd, that is, when
        // branchState is even.
        int next = (carry ^ negPart) + ((negPart & carry) << 1);
        branchCounter = next % 128;
        if (next % 2 == 0) {
            String hex = (String) dispatch(new Object[]{data, "0x", "", Integer.valueOf(offset),
                    Integer.valueOf(length)}, -339600577, 339600588, offset);
            throw null;
        }
        return (String) dispatch(new Object[]{data, "0x", "", Integer.valueOf(offset),
                Integer.valueOf(length)}, -339600577, 339600588, offset);
    }

    /**
     * Dispatch case 7: runs formatInChunks (2067823215 - 2067823194 = 21) with prefix "0x", an
     * empty delimiter, the caller's separator, offset and length, so the output starts with "0x"
     * and holds lines of up to 16 bytes.
     */
    private static Object toHexLines(Object[] args) {
        byte[] data = (byte[]) args[0];
        String lineSeparator = (String) args[1];
        int offset = ((Number) args[2]).intValue();
        int length = ((Number) args[3]).intValue();
        int zero = 2 % 2;
        int state = branchState;
        // next = branchState + 117.
        int next = (state ^ 0x75) + ((state & 0x75) << 1);
        branchCounter = next % 128;
        int parity = next % 2;
        String lines = (String) dispatch(new Object[]{data, "0x", "", lineSeparator, Integer.valueOf(offset),
                Integer.valueOf(length)}, 2067823215, -2067823194, offset);
        int tailState = branchState;
        int tailSum = ((tailState | 0x1b) << 1) - (tailState ^ 0x1b);
        branchCounter = tailSum % 128;
        int tailParity = tailSum % 2;
        return lines;
    }

    // Hex followed by the printable form between " |" and "|".
    private static Object toHexDump(Object[] args) {
        byte[] data = (byte[]) args[0];
        int zero = 2 % 2;
        // ByteUtils routine 14 (260983819 - 260983805) renders the whole array first; formatBytes
        // makes the same pair of calls on a copy.
        StringBuilder builder = new StringBuilder()
                .append((String) dispatch(new Object[]{data}, 260983819, -260983805,
                (int) System.currentTimeMillis()));
        int counter = branchCounter;
        int next = (counter ^ 0x13) + ((counter & 0x13) << 1);
        branchState = next % 128;
        int parity = next % 2;
        // Code 20 is toPrintable; for an empty array it adds nothing, so the bars appear only when
        // there is at least one byte.
        StringBuilder dump = builder.append((String) dispatch(new Object[]{data, " |", "|"},
                747681054, -747681034, (int) System.currentTimeMillis()));
        int state = branchState;
        int flipped = state ^ 0x69;
        int doubled = -(-((state & 0x69) << 1));
        int sum = (flipped ^ doubled) + ((doubled & flipped) << 1);
        branchCounter = sum % 128;
        int sumParity = sum % 2;
        String result = dump.toString();
        int tailState = branchState;
        int tailOr = tailState | 0x77;
        int tailCarry = tailOr << 1;
        int tailDiff = -(~(tailState & 0x77) & tailOr);
        int tailSum = ((tailCarry | tailDiff) << 1) - (tailDiff ^ tailCarry);
        branchCounter = tailSum % 128;
        int tailParity = tailSum % 2;
        return result;
    }

    /**
     * Routes a call to the routine that code + key selects. The routines of this class and of
     * {@link ByteUtils} share one numbering; the ones kept here run here, the others in ByteUtils.
     */
    public static Object dispatch(Object[] args, int code, int key, int seed) {
        // The two codes are added as ints, and every pair used in this file has opposite signs, so
        // the sum stays small. Example: -339600577 + 339600588 = 11 has no case here and goes to
        // ByteUtils, while 2067823215 + -2067823194 = 21 runs formatInChunks. The seed is used
        // only when the call is passed on.
        switch (code + key) {
            case 7:
                return toHexLines(args);
            case 19:
                return toHexRange(args);
            case 20:
                return toPrintable(args);
            case 21:
                return formatInChunks(args);
            case 29:
                return toHex(args);
            default:
                return ByteUtils.dispatch(args, code, key, seed);
        }
    }

    /** True for the bytes that have a control picture (U+2400 block): controls, space and DEL. */
    private static boolean hasDisplaySymbol(byte value) {
        // ByteUtils routine 36 (412668646 - 412668610) decides; its Boolean is unboxed, so a null
        // result would throw NullPointerException.
        return (Boolean) dispatch(new Object[]{Byte.valueOf(value)}, 412668646, -412668610, value);
    }

    /** The control picture of the byte. */
    private static char toDisplaySymbol(byte value) {
        // ByteUtils routine 15 supplies the character; toPrintable asks hasDisplaySymbol first and
        // calls this only for bytes that have one.
        return (Character) dispatch(new Object[]{Byte.valueOf(value)}, 2083060883, -2083060868, value);
    }

    /**
     * ByteUtils routine 13 (-1055385425 + 1055385438) makes the choice toPrintable uses between
     * the byte itself and the middle dot; the Boolean result is unboxed as in hasDisplaySymbol.
     */
    private static boolean isPrintable(byte value) {
        return (Boolean) dispatch(new Object[]{Byte.valueOf(value)}, -1055385425, 1055385438, value);
    }

    // Counters that only drive the opaque branch checks below
    private static int defaultState;
    /**
     * This pair is separate from branchCounter and branchState; formatBytes, decodeBytes and
     * encodeBytes write only defaultState and sideState directly.
     */
    private static int sideState;

    // Formats the first 'offset' bytes; shorter input is padded with three spaces per missing byte
    public static String formatBytes(byte[] content, int offset) {
        // offset acts as a width in bytes: longer input is cut to offset bytes, shorter input is
        // padded up to it, and a null array returns null.
        int parity = 2 % 2;
        int state = defaultState;
        int masked = state & 0x4d;
        // mixed = defaultState + 77; with defaultState at its initial value 0, it is 77, odd, so
        // the throw is skipped.
        int mixed = masked + (state ^ 0x4d | masked);
        int next = mixed % 128;
        sideState = next;
        if (mixed % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        // A null array goes to the end of the method, which returns null; starting from
        // defaultState 0, next is 77 and sum7 = next + 3 = 80, even, so no exception comes first.
        if (content != null) {
            if (content.length >= offset) {
                // A negative offset passes the length test and then makes new byte[offset] throw
                // NegativeArraySizeException; offset equal to content.length copies the whole
                // array.
                byte[] data = new byte[offset];
                System.arraycopy(content, 0, data, 0, offset);
                StringBuilder builder = new StringBuilder();
                int st1 = sideState;
                int and1 = st1 & 0x19;
                int or1 = st1 ^ 0x19 | and1;
                int sum1 = ((and1 | or1) << 1) - (or1 ^ and1);
                defaultState = sum1 % 128;
                int check1 = sum1 % 2;
                Object[] args = new Object[1];
                if (check1 != 0) {
                    args[0] = data;
                    // ByteUtils routine 14 output for the copy comes first, and then toPrintable
                    // (code 20) adds the printable form between " |" and "|", as in toHexDump.
                    builder.append((String) dispatch(args, 260983819, -260983805,
                            (int) System.currentTimeMillis()));
                    int trap = 1 / 0;
                } else {
                    args[0] = data;
                    builder.append((String) dispatch(args, 260983819, -260983805,
                            (int) System.currentTimeMillis()));
                }
                String result = builder.append((String) dispatch(new Object[]{data, " |", "|"}, 747681054,
                        -747681034, (int) System.currentTimeMillis())).toString();
                int st2 = sideState;
                int and2 = st2 & 0x77;
                int or2 = st2 ^ 0x77 | and2;
                int sum2 = ((and2 | or2) << 1) - (or2 ^ and2);
                defaultState = sum2 % 128;
                int check2 = sum2 % 2;
                return result;
            }
            // Here content.length is less than offset: the whole array is kept, and offset -
            // content.length filler slots are built, three spaces each for the first part and one
            // space each before the closing bar.
            byte[] padded = new byte[content.length];
            System.arraycopy(content, 0, padded, 0, content.length);
            StringBuilder padding = new StringBuilder("");
            StringBuilder spaces = new StringBuilder("");
            int st1 = defaultState;
            int and1 = st1 & 0x53;
            int sum1 = and1 + (st1 ^ 0x53 | and1);
            sideState = sum1 % 128;
            int check1 = sum1 % 2;
            int i = 0;
            while (true) {
                int negLength = -content.length;
                // loop until i reaches offset - content.length
                if (i >= (offset ^ negLength) + ((negLength & offset) << 1)) {
                    break;
                }
                int st2 = defaultState;
                int sum2 = (st2 ^ 0x71) + ((st2 & 0x71) << 1);
                sideState = sum2 % 128;
                if (sum2 % 2 == 0) {
                    padding.append("   ");
                    int trap = 75 / 0;
                } else {
                    padding.append("   ");
                }
                int st3 = sideState;
                int sum3 = (st3 & 0x1d) + (st3 | 0x1d);
                defaultState = sum3 % 128;
                int check3 = sum3 % 2;
                spaces.append(" ");
                int low = i & ~0x52;
                int high = -(-(i ^ 0xffffffad | low));
                int step = (low ^ high) + ((high & low) << 1);
                int bits = step & 0x54;
                // These steps add one to i: for i 0, low is 0 and high is ~0x52 (-83), so step is
                // -83, and adding 0x54 (84) gives 1.
                i = (~bits & (step | 0x54)) - ~-(-(bits << 1)) - 1;
                int st4 = defaultState;
                int sum4 = (st4 ^ 0x52) + ((st4 & 0x52) << 1) - 1;
                sideState = sum4 % 128;
                if (sum4 % 2 == 0) {
                    int trap = 2 / 4;
                }
            }
            // Example: 10 bytes with offset 16 give 6 slots, so 18 spaces follow the routine 14
            // output and the printable part ends with six spaces and "|"; since toPrintable writes
            // one character per byte, the bar lands where 16 bytes would put it.
            StringBuilder output = new StringBuilder();
            output.append((String) dispatch(new Object[]{padded}, 260983819, -260983805,
                    (int) System.currentTimeMillis()));
            output.append(padding.toString());
            StringBuilder closing = new StringBuilder();
            closing.append((Object) spaces);
            closing.append("|");
            int st5 = sideState;
            int x5 = st5 ^ 0x77;
            int doubled5 = (st5 & 0x77 | x5) << 1;
            int neg5 = -x5;
            int sum5 = (doubled5 ^ neg5) + ((doubled5 & neg5) << 1);
            defaultState = sum5 % 128;
            if (sum5 % 2 != 0) {
                // The padded closing string is passed as toPrintable's suffix, so the spaces sit
                // between the last character and the bar; an empty content array makes toPrintable
                // return "", which drops the bars.
                output.append((String) dispatch(new Object[]{padded, " |", closing.toString()},
                        747681054, -747681034, (int) System.currentTimeMillis()));
                int trap = 5 / 0;
            } else {
                output.append((String) dispatch(new Object[]{padded, " |", closing.toString()},
                        747681054, -747681034, (int) System.currentTimeMillis()));
            }
            String result = output.toString();
            int st6 = sideState;
            int and6 = st6 & 0x3d;
            int or6 = -(-(st6 | 0x3d));
            int sum6 = (and6 & or6) + (or6 | and6);
            defaultState = sum6 % 128;
            if (sum6 % 2 != 0) {
                int trap = 96 / 0;
            }
            return result;
        }
        int x7 = next ^ 3;
        int y7 = -(-((next & 3) << 1));
        int sum7 = ((x7 | y7) << 1) - (x7 ^ y7);
        defaultState = sum7 % 128;
        if (sum7 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return null;
    }

    /**
     * Runs dispatch case 29, toHex, on the array to get its "0x" string, passes that string as the
     * only argument to ByteUtils routine 32 (-194685651 + 194685683) and returns the String it
     * gives back; around these calls, the only counter written directly is defaultState, set to
     * sideState + 73 and then sideState + 75, mod 128.
     */
    private static Object decodeBytes(Object[] args) {
        byte[] content = (byte[]) args[0];
        int parity = 2 % 2;
        int state = sideState;
        int doubled = (state ^ 0x49 | state & 0x49) << 1;
        int neg = -(~state & 0x49 | state & ~0x49);
        int sum = (doubled & neg) + (neg | doubled);
        defaultState = sum % 128;
        int check = sum % 2;
        String result = (String) dispatch(new Object[]{(String) dispatch(new Object[]{content},
                1782620869, -1782620840, (int) System.currentTimeMillis())}, -194685651, 194685683,
                (int) System.currentTimeMillis());
        int state2 = sideState;
        int sum2 = -2 - ~((state2 ^ 0x4c) + ((state2 & 0x4c) << 1));
        defaultState = sum2 % 128;
        int check2 = sum2 % 2;
        return result;
    }

    /**
     * Appends ByteUtils routine 34 output for the array, with an empty leading string and a
     * single-space delimiter where toHex passes "0x" and an empty one, then adds the toPrintable
     * form between " |" and "|". Both branches of the check2 test append the same text; the else
     * branch is taken when sideState + 113 is even, that is, when sideState is odd.
     */
    private static Object encodeBytes(Object[] args) {
        byte[] bytes = (byte[]) args[0];
        int parity = 2 % 2;
        StringBuilder sBuilder = new StringBuilder();
        int state = sideState;
        int masked = state & 0x37;
        int sum = masked + (state ^ 0x37 | masked);
        defaultState = sum % 128;
        int check = sum % 2;
        sBuilder.append((String) dispatch(new Object[]{bytes, "", " "}, 1938442036, -1938442002,
                (int) System.currentTimeMillis()));
        int state2 = sideState;
        int sum2 = (state2 ^ 0x71) + ((state2 & 0x71) << 1);
        defaultState = sum2 % 128;
        int check2 = sum2 % 2;
        Object[] callArgs = new Object[3];
        String result;
        if (check2 != 0) {
            callArgs[0] = bytes;
            callArgs[1] = " |";
            callArgs[2] = "|";
            result = sBuilder.append((String) dispatch(callArgs, 747681054, -747681034,
                    (int) System.currentTimeMillis())).toString();
            int trap = 68 / 0;
        } else {
            callArgs[0] = bytes;
            callArgs[1] = " |";
            callArgs[2] = "|";
            result = sBuilder.append((String) dispatch(callArgs, 747681054, -747681034,
                    (int) System.currentTimeMillis())).toString();
        }
        int state3 = defaultState;
        int x3 = state3 ^ 0x4f;
        int y3 = (state3 & 0x4f) << 1;
        int sum3 = (x3 ^ y3) + ((y3 & x3) << 1);
        sideState = sum3 % 128;
        if (sum3 % 2 == 0) {
            throw null;
        }
        return result;
    }
}

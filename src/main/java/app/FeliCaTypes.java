/*
 * Identifies FeliCa chip models from a byte array, mainly from its second byte read as 0..255. It
 * returns a model name, a memory description, a mode name, an OS label or yes/no answers about
 * chip families. Each public method wraps its argument in an Object array and calls dispatch with
 * two constants whose sum picks one private worker, so every query passes through dispatch. Two
 * lookup tables keyed by that byte value back the name and memory queries. The static counters
 * state and phase are read and rewritten on every call, and their parity at the time of a call
 * decides which of two comparisons a worker makes.
 */
package app;

import android.util.SparseArray;

import com.ralvelor.taginfo.tagutil.Misc;

public final class FeliCaTypes {
    // Counters stepped on every call; their parity picks between equivalent paths.
    private static int state;

    /**
     * Starts at 1, but the static initializer overwrites it before any method runs; most workers
     * read it first and add a constant to it.
     */
    private static int phase = 1;

    /**
     * Maps the second byte, taken as 0..255, to a model name. Keys 6–7 and 16–31 share the Mobile
     * FeliCa names, and both 225 and 242 give the Link name. A key not listed yields null from
     * SparseArray.get. Keys are appended out of order; SparseArray.append falls back to a sorted
     * insert when a key is below the last one, so lookups still find them.
     */
    private static final SparseArray<String> typeNames = new SparseArray<String>() {
        {
            append(1, "FeliCa RC-S915");
            append(8, "FeliCa RC-S952");
            append(9, "FeliCa RC-S953");
            append(12, "FeliCa RC-S954");
            append(13, "FeliCa RC-S960");
            append(32, "FeliCa RC-S962");
            append(240, "FeliCa Lite RC-S965");
            append(241, "FeliCa Lite-S RC-S966");
            append(2, "FeliCa RC-S890");
            append(224, "FeliCa Plug RC-S926");
            append(242, "FeliCa Link RC-S967");
            append(225, "FeliCa Link RC-S967");
            append(50, "FeliCa RC-SA00/1");
            append(53, "FeliCa RC-SA01/2");
            append(6, "Mobile FeliCa IC v1.0");
            append(7, "Mobile FeliCa IC v1.0");
            append(16, "Mobile FeliCa IC v2.0");
            append(17, "Mobile FeliCa IC v2.0");
            append(18, "Mobile FeliCa IC v2.0");
            append(19, "Mobile FeliCa IC v2.0");
            append(20, "Mobile FeliCa IC v2.0");
            append(21, "Mobile FeliCa IC v2.0");
            append(22, "Mobile FeliCa IC v2.0");
            append(23, "Mobile FeliCa IC v2.0");
            append(24, "Mobile FeliCa IC v2.0");
            append(25, "Mobile FeliCa IC v2.0");
            append(26, "Mobile FeliCa IC v2.0");
            append(27, "Mobile FeliCa IC v2.0");
            append(28, "Mobile FeliCa IC v2.0");
            append(29, "Mobile FeliCa IC v2.0");
            append(30, "Mobile FeliCa IC v2.0");
            append(31, "Mobile FeliCa IC v2.0");
        }
    };

    /**
     * Memory text for ten of the model keys; keys such as 9, 224 or the Mobile range have no entry
     * and give null. Lines are joined with newline characters, Misc.bullet1 precedes the block
     * count, and a hair space (U+200A) separates the number from kB.
     */
    private static final SparseArray<String> memoryInfo = new SparseArray<String>() {
        {
            // User memory is blocks times 16 bytes: 154 × 16 = 2464 here, just as 400 × 16 = 6400
            // for key 13 and 249 × 16 = 3984 for key 50.
            append(1, new StringBuilder("4\u200akB EEPROM" + '\n' + "User memory: 2464 bytes" + '\n').append(Misc.bullet1).append("154 blocks, with 16 bytes per block").toString());
            append(8, "32\u200akB EEPROM");
            append(12, "36\u200akB EEPROM");
            append(13, new StringBuilder("9\u200akB FRAM" + '\n' + "User memory: 6400 bytes" + '\n').append(Misc.bullet1).append("400 blocks, with 16 bytes per block").toString());
            append(32, new StringBuilder("4\u200akB FRAM" + '\n' + "User memory: 2464 bytes" + '\n').append(Misc.bullet1).append("154 blocks, with 16 bytes per block").toString());
            append(240, new StringBuilder("224 bytes FRAM" + '\n').append(Misc.bullet1).append("14 blocks, with 16 bytes per block").toString());
            // Fifteen 16-byte blocks in all, 14 plus the subtraction block, give the 240 bytes
            // stated.
            append(241, new StringBuilder("240 bytes FRAM" + '\n').append(Misc.bullet1).append("14 blocks + 1 subtraction block, with 16 bytes per block").toString());
            append(2, new StringBuilder("576 bytes EEPROM" + '\n' + "User memory: 496 bytes" + '\n').append(Misc.bullet1).append("31 blocks, with 16 bytes per block").toString());
            append(50, new StringBuilder("6\u200akB EEPROM" + '\n' + "User memory: 3984 bytes" + '\n').append(Misc.bullet1).append("249 blocks, with 16 bytes per block").toString());
            append(53, new StringBuilder("4\u200akB EEPROM" + '\n' + "User memory: 2560 bytes" + '\n').append(Misc.bullet1).append("160 blocks, with 16 bytes per block").toString());
        }
    };

    static {
        // With state still 0 this is 0 + 47 = 47, so phase becomes 47. Because 47 is odd the block
        // completes, and the first worker to read phase sees an odd value.
        int next = (state & 47) + (state | 47);
        phase = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    // The selector works out to first + second; the third argument does not change it.
    public static Object dispatch(Object[] args, int first, int second, int noise) {
        int notBoth = ~first | ~noise;
        Object result;
        // Worked example: typeName passes 1292286427 and -1292286426, which sum to 1 and reach
        // lookupTypeName. osName passes -437549044 and 437549044, which sum to 0; that matches no
        // case and falls through to lookupOsName. All eleven workers take the same Object array,
        // whose first slot holds the byte array.
        switch (first * -518 + second * -518 + (~notBoth | second) * 519 + (~(notBoth | second) | ~(first | second | noise)) * -519 + (first | ~(second | noise)) * 519) {
            case 1:
                result = lookupTypeName(args);
                break;
            case 2:
                result = modeName(args);
                break;
            case 3:
                result = checkPlug(args);
                break;
            case 4:
                result = checkFirstBytes(args);
                break;
            case 5:
                result = checkSecond(args);
                break;
            case 6:
                result = checkLite(args);
                break;
            case 7:
                result = hasTypeName(args);
                break;
            case 8:
                result = checkLinkCard(args);
                break;
            case 9:
                result = lookupMemoryInfo(args);
                break;
            case 10:
                result = checkLinkOrLite(args);
                break;
            default:
                result = lookupOsName(args);
                break;
        }
        return result;
    }

    public static boolean hasTypeName(byte[] bytes) {
        // The constants sum to 7, selecting the worker that tests for a typeNames entry; the clock
        // value only fills the third slot.
        return ((Boolean) dispatch(new Object[]{bytes}, -1353858470, 1353858477, (int) System.currentTimeMillis())).booleanValue();
    }

    /**
     * Returns true only for an array of at least two bytes whose second byte, read as 0..255, is a
     * key in typeNames. Null, empty or one-byte input gives false. The counter steps around the
     * check only update state and phase.
     */
    private static Object hasTypeName(Object[] args) {
        boolean result = false;
        byte[] bytes = (byte[]) args[0];
        int ignored = 2 % 2;
        int current = state;
        // Reduces to state + 123; phase receives that value modulo 128.
        int next = ((current | 123) << 1) - (current ^ 123);
        int counter = next % 128;
        phase = counter;
        if (next % 2 == 0) throw null;
        checks: {
            if (bytes != null && bytes.length > 1) {
                counter += 34;
                int stepped = ~counter + (counter << 1);
                state = stepped % 128;
                // The & 255 turns a signed byte such as -15 into 241, the Lite-S key; without it,
                // bytes above 127 would never match.
                if (typeNames.get(bytes[1] & 255) != null) {
                    result = true;
                    break checks;
                }
            }
            int latest = phase;
            int after = (latest & 28) + (latest | 28) - 1;
            state = after % 128;
        }
        int latest = phase;
        int low = latest & 13;
        int high = -(-(latest ^ 13 | low));
        int end = ((low | high) << 1) - (high ^ low);
        state = end % 128;
        return Boolean.valueOf(result);
    }

    public static String typeName(byte[] bytes) {
        // The constants sum to 1, selecting lookupTypeName.
        return (String) dispatch(new Object[]{bytes}, 1292286427, -1292286426, (int) System.currentTimeMillis());
    }

    /**
     * Returns the typeNames entry for the array's second byte, or null when the array is null,
     * shorter than two bytes, or the byte has no entry.
     */
    private static Object lookupTypeName(Object[] args) {
        byte[] uid = (byte[]) args[0];
        int ignored = 2 % 2;
        int current = phase;
        int flipped = current ^ 93;
        // Reduces to phase + 93, written into state.
        int next = ((current & 93 | flipped) << 1) - ~-flipped - 1;
        state = next % 128;
        if (uid != null) {
            // doubled is phase + 64 and stepped is one less, so counter is (phase + 63) mod 128;
            // mixed then adds 51. With phase 47 this gives 110 and then 161, which is odd, so the
            // key is the second byte masked with 255. An even phase would use the first byte with
            // a wider mask.
            int doubled = ((current | 64) << 1) - (current ^ 64);
            int stepped = ~doubled + (doubled << 1);
            int counter = stepped % 128;
            state = counter;
            if (uid.length >= 2) {
                int mixed = (counter & 51) + (counter | 51);
                phase = mixed % 128;
                SparseArray<String> names;
                int key;
                if (mixed % 2 == 0) {
                    names = typeNames;
                    key = uid[0] & 5023;
                } else {
                    names = typeNames;
                    key = uid[1] & 255;
                }
                // Example: a second byte of 0x08 gives key 8 and "FeliCa RC-S952"; key 3 is not in
                // the table and gives null.
                String name = names.get(key);
                int latest = phase;
                int after = (latest & 13) + (latest | 13);
                state = after % 128;
                if (after % 2 != 0) {
                    int crash = 88 / 0;
                }
                return name;
            }
        }
        int doubled = ((current | 56) << 1) - (current ^ 56);
        int stepped = ~doubled + (doubled << 1);
        state = stepped % 128;
        return null;
    }

    public static boolean isLiteCard(byte[] bytes) {
        // The constants sum to 6, selecting checkLite.
        return ((Boolean) dispatch(new Object[]{bytes}, 1522649900, -1522649894, (int) System.currentTimeMillis())).booleanValue();
    }

    /**
     * For an array of at least two bytes, answers true when the second byte is 241 (the Lite-S
     * key) or 242 (a Link key in typeNames). Any other value, or an array shorter than two bytes,
     * gives false.
     */
    private static Object checkLite(Object[] args) {
        byte[] uid = (byte[]) args[0];
        int ignored = 2 % 2;
        int current = state;
        // (state & 23) + (state | 23) equals state + 23, stored in phase modulo 128.
        int next = (current & 23) + (current | 23);
        int counter = next % 128;
        phase = counter;
        boolean result;
        checks: {
            if (next % 2 == 0) {
                if (uid == null) {
                    result = true;
                    break checks;
                }
            } else if (uid == null) {
                result = false;
                break checks;
            }
            if (uid.length < 2) {
                int flipped = current & ~123 | ~current & 123;
                int carry = (current & 123) << 1;
                int sum = (flipped ^ carry) + ((flipped & carry) << 1);
                int latest = sum % 128;
                phase = latest;
                int after = (latest & 39) + (latest | 39);
                state = after % 128;
                result = false;
            } else {
                int code = uid[1] & 255;
                // Code 241 goes straight to the true result; any other code first steps state, and
                // then only 242 reaches the true result.
                if (code != 241) {
                    int flipped = counter & ~25 | ~counter & 25;
                    int carry = (counter & 25) << 1;
                    int sum = (flipped ^ carry) + ((flipped & carry) << 1);
                    state = sum % 128;
                    if (code != 242) {
                        result = false;
                        break checks;
                    }
                }
                int mixed = (counter & 109) + (counter | 109);
                state = mixed % 128;
                result = true;
            }
        }
        // Closing bookkeeping: the expression reduces to phase + 81, which becomes state for the
        // next call.
        int latest = phase;
        int low = latest & 81;
        int doubled = (latest ^ 81 | low) << 1;
        int negated = -((latest | 81) & ~low);
        int end = (doubled ^ negated) + ((negated & doubled) << 1);
        state = end % 128;
        if (end % 2 != 0) {
            int crash = 7 / 0;
            return Boolean.valueOf(result);
        }
        return Boolean.valueOf(result);
    }

    public static boolean isFirstBytesValid(byte[] bytes) {
        // The constants sum to 4, selecting checkFirstBytes.
        return ((Boolean) dispatch(new Object[]{bytes}, 1348971115, -1348971111, (int) System.currentTimeMillis())).booleanValue();
    }

    /**
     * Needs at least two bytes. On the paths that compare whole byte values, it returns true only
     * when the first byte is 136 and the second is 180; an array of one byte or none gives false.
     */
    private static Object checkFirstBytes(Object[] args) {
        byte[] uid = (byte[]) args[0];
        int ignored = 2 % 2;
        int current = phase;
        // Reduces to phase + 43, kept in state.
        int next = ((current | 43) << 1) - (current ^ 43);
        state = next % 128;
        boolean result;
        checks: {
            if (next % 2 != 0) {
                if (uid == null) {
                    result = true;
                    break checks;
                }
            } else if (uid == null) {
                result = false;
                break checks;
            }
            if (uid.length <= 1) {
                result = false;
            } else {
                // Time-mixed comparison; its outcome does not depend on the clock.
                int now = (int) System.currentTimeMillis();
                int left = 0x9c1350a9 + (~(0xfb7fdfcd | now) | 0xb8150940) * -756 + (0xfb7fdfcd | ~now) * 756;
                int later = (int) System.currentTimeMillis();
                int right = 0x4ce291ee + (later & ~0x6bf54362 | 0x88981fc4) * -328 + (0x88981fc4 | later) * 164
                        + ((later | ~0x6bf54362) & 0x8900340 | ~later & 0x6bf54362 | later & ~0x88981fc4 & ~0x6bf54362) * 164;
                // When left is not above right, the first byte is compared with 136; otherwise a
                // masked second byte is compared instead.
                if (left > right ? (uid[1] & 8668) != 20589 : (uid[0] & 255) != 136) {
                    result = false;
                } else {
                    int latest = phase;
                    // mixed is phase + 7, since the xor plus the doubled and-bits equals a sum.
                    int mixed = (latest ^ 7) + ((latest & 7) << 1);
                    state = mixed % 128;
                    // With phase 47, mixed is 54, which is even, so the second byte read as 0..255
                    // must equal 180; an odd mixed compares a masked value instead.
                    if (mixed % 2 != 0 ? (uid[1] & 3617) != 23194 : (uid[1] & 255) != 180) {
                        result = false;
                    } else {
                        // Only updates the counters before reporting success: state becomes phase
                        // + 87, and phase becomes that value plus 79, each modulo 128.
                        int low = latest & 87;
                        int high = -(-(latest ^ 87 | low));
                        int sum = (low ^ high) + ((low & high) << 1);
                        int counter = sum % 128;
                        state = counter;
                        int flipped = counter ^ 79;
                        int carry = -(-((counter & 79) << 1));
                        int total = (flipped ^ carry) + ((carry & flipped) << 1);
                        phase = total % 128;
                        result = true;
                    }
                }
            }
        }
        int latest = state;
        // Reduces to state + 53, stored in phase modulo 128.
        int end = (latest ^ 53) + ((latest & 53) << 1);
        phase = end % 128;
        if (end % 2 == 0) {
            int crash = 27 / 0;
            return Boolean.valueOf(result);
        }
        return Boolean.valueOf(result);
    }

    public static boolean isPlugCard(byte[] bytes) {
        // The constants sum to 3, selecting checkPlug.
        return ((Boolean) dispatch(new Object[]{bytes}, -1347177225, 1347177228, (int) System.currentTimeMillis())).booleanValue();
    }

    /**
     * True when the array has at least two bytes and its second byte is 224, the Plug RC-S926 key.
     * Null input, short input or any other value gives false.
     */
    private static Object checkPlug(Object[] args) {
        boolean result = false;
        byte[] uid = (byte[]) args[0];
        int ignored = 2 % 2;
        System.currentTimeMillis();
        System.currentTimeMillis();
        checks: {
            if (uid != null) {
                int current = state;
                int next = (current & 17) + (current | 17);
                int counter = next % 128;
                phase = counter;
                if (uid.length > 1) {
                    // next is state + 17 and mixed adds 109, so mixed has the same parity as
                    // state. An even state compares the second byte, read as 0..255, with 224.
                    int mixed = (counter & 109) + (counter | 109);
                    state = mixed % 128;
                    if (mixed % 2 != 0 ? (uid[1] & 16083) == 20152 : (uid[1] & 255) == 224) {
                        result = true;
                        break checks;
                    }
                }
            }
            int current = phase;
            // The expression reduces to phase + 1.
            int next = ((current ^ 1 | current & 1) << 1) - ~-(~current & 1 | current & ~1) - 1;
            state = next % 128;
        }
        int latest = state;
        // Reduces to state + 1, stored in phase.
        int end = ((latest | 1) << 1) - (latest ^ 1);
        phase = end % 128;
        return Boolean.valueOf(result);
    }

    public static boolean isLinkCard(byte[] bytes) {
        // The constants sum to 8, selecting checkLinkCard.
        return ((Boolean) dispatch(new Object[]{bytes}, 1197025879, -1197025871, (int) System.currentTimeMillis())).booleanValue();
    }

    /**
     * True when the array is long enough and its second byte is 242, a Link RC-S967 key in
     * typeNames; otherwise false.
     */
    private static Object checkLinkCard(Object[] args) {
        byte[] uid = (byte[]) args[0];
        int ignored = 2 % 2;
        int current = phase;
        int doubled = (current | 115) << 1;
        int negated = -(~current & 115 | current & ~115);
        // doubled plus negated reduces to phase + 115, stored in state modulo 128.
        int next = (doubled & negated) + (negated | doubled);
        int counter = next % 128;
        state = counter;
        boolean result;
        checks: {
            if (uid != null) {
                int sum = ((counter | 102) << 1) - (counter ^ 102);
                int stepped = ~sum + (sum << 1);
                phase = stepped % 128;
                // stepped is counter + 101. With phase 47: counter = 162 mod 128 = 34, sum = 136,
                // and stepped = 135, which is odd, so the array must hold more than one byte
                // before the second byte is read.
                if ((stepped % 2 == 0 ? uid.length > 0 : uid.length > 1) && (uid[1] & 255) == 242) {
                    result = true;
                    break checks;
                }
            }
            int latest = phase;
            int after = (latest ^ 115) + ((latest & 115) << 1);
            state = after % 128;
            result = false;
        }
        int latest = state;
        // (state & 71) − ~(state | 71) − 1 equals state + 71, stored in phase.
        int end = (latest & 71) - ~(latest | 71) - 1;
        phase = end % 128;
        if (end % 2 == 0) {
            int crash = 67 / 0;
            return Boolean.valueOf(result);
        }
        return Boolean.valueOf(result);
    }

    public static boolean isSecondByteMatch(byte[] bytes) {
        // The constants sum to 5, selecting checkSecond.
        return ((Boolean) dispatch(new Object[]{bytes}, -157673732, 157673737, (int) System.currentTimeMillis())).booleanValue();
    }

    /**
     * True when the array has at least two bytes and its second byte is 2, the RC-S890 key;
     * otherwise false.
     */
    private static Object checkSecond(Object[] args) {
        boolean result = false;
        byte[] uid = (byte[]) args[0];
        int ignored = 2 % 2;
        int current = phase;
        // The method only continues when phase + 71 is even, which means phase is odd. Then
        // counter = phase + 37 and mixed = counter + 107 keep that odd parity, so the unmasked
        // comparison with 2 runs. With phase 47 the values are 118, 84 and 191.
        int next = current + 71;
        state = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        checks: {
            if (uid != null) {
                int sum = (current ^ 38) + ((current & 38) << 1);
                int stepped = ~sum + (sum << 1);
                int counter = stepped % 128;
                state = counter;
                if (uid.length > 1) {
                    int low = counter & 107;
                    int high = -(-(counter | 107));
                    int mixed = ((low | high) << 1) - (low ^ high);
                    phase = mixed % 128;
                    if (mixed % 2 == 0 ? (uid[1] & 338) == 2 : (uid[1] & 255) == 2) {
                        result = true;
                        break checks;
                    }
                }
            }
            int latest = state;
            int after = ((latest | 21) << 1) - (latest ^ 21);
            phase = after % 128;
        }
        int latest = phase;
        int end = (latest ^ 97) + ((latest & 97) << 1);
        state = end % 128;
        return Boolean.valueOf(result);
    }

    public static String modeName(byte[] bytes) {
        // The constants sum to 2, selecting the modeName worker.
        return (String) dispatch(new Object[]{bytes}, -806377420, 806377422, (int) System.currentTimeMillis());
    }

    /**
     * Returns "FeliCa Plug mode" when the second byte is 225, "FeliCa Lite-S (HT) mode" when it is
     * 242, and null for other values or for arrays that are null or shorter than two bytes.
     */
    private static Object modeName(Object[] args) {
        byte[] uid = (byte[]) args[0];
        int ignored = 2 % 2;
        int current = phase;
        int flipped = current ^ 13;
        int carry = -(-((current & 13) << 1));
        // flipped plus carry is phase + 13, and the outer expression keeps that sum, which is
        // stored in state.
        int next = ((flipped | carry) << 1) - (flipped ^ carry);
        int counter = next % 128;
        state = counter;
        checks: {
            if (next % 2 != 0) {
                int crash = 58 / 0;
                if (uid == null) {
                    break checks;
                }
            } else if (uid == null) {
                break checks;
            }
            if (uid.length >= 2) {
                int low = counter & 29;
                // (~low & (counter | 29)) is counter ^ 29, so mixed is counter + 29.
                int mixed = (~low & (counter | 29)) + (low << 1);
                phase = mixed % 128;
                int code = uid[1] & 255;
                if (code != 225) {
                    // Reduces to counter + 23; 242 continues below with that value, and any other
                    // code goes on to the null result.
                    int stepped = ((counter | 23) << 1) - (counter ^ 23);
                    int latest = stepped % 128;
                    phase = latest;
                    if (code != 242) {
                        int total = (latest & ~17 | ~latest & 17) + ((latest & 17) << 1);
                        state = total % 128;
                        if (total % 2 != 0) {
                            ((Object) null).hashCode();
                            throw null;
                        }
                        return null;
                    }
                    latest += 23;
                    state = latest % 128;
                    if (latest % 2 != 0) {
                        int crash = 54 / 0;
                    }
                    return "FeliCa Lite-S (HT) mode";
                }
                // Reached only for code 225; sum is counter + 51.
                int sum = (counter & 51) + (counter | 51);
                phase = sum % 128;
                if (sum % 2 == 0) {
                    throw null;
                }
                return "FeliCa Plug mode";
            }
        }
        // Shared exit for null or short input: state becomes phase + 113.
        int sum = (current & 113) + (current | 113);
        state = sum % 128;
        if (sum % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return null;
    }

    public static String osName(byte[] bytes) {
        // The constants sum to 0, which matches no case, so dispatch's default branch runs
        // lookupOsName.
        return (String) dispatch(new Object[]{bytes}, -437549044, 437549044, (int) System.currentTimeMillis());
    }

    /**
     * Returns "FeliCa OS" when the second byte is 1, 8, 9, 12, 13 or 32, and null for other values
     * or for arrays that are null or shorter than two bytes.
     */
    private static Object lookupOsName(Object[] args) {
        byte[] uid = (byte[]) args[0];
        int ignored = 2 % 2;
        int current = phase;
        // The method goes on only when phase + 119 is even, which means phase is odd.
        int next = current + 119;
        int counter = next % 128;
        state = counter;
        if (next % 2 != 0) {
            throw null;
        }
        if (uid != null && uid.length >= 2) {
            int stepped = (current & 80) + (current | 80) - 1;
            state = stepped % 128;
            int code = uid[1] & 255;
            if (code != 1) {
                int low = current & 65;
                // The expression reduces to phase + 65.
                int mixed = ((current ^ 65 | low) << 1) - ~-((current | 65) & ~low) - 1;
                int nextState = mixed % 128;
                state = nextState;
                if (code != 32) {
                    int doubled = (nextState | 11) << 1;
                    int negated = -(~nextState & 11 | nextState & ~11);
                    // Reduces to nextState + 11, which becomes phase.
                    int sum = ((doubled | negated) << 1) - (negated ^ doubled);
                    int latest = sum % 128;
                    phase = latest;
                    if (code != 8) {
                        int lowBits = latest & 9;
                        int after = lowBits - ~(latest ^ 9 | lowBits) - 1;
                        state = after % 128;
                        if (code != 9) {
                            int flipped = latest & ~13 | ~latest & 13;
                            int carry = (latest & 13) << 1;
                            int total = (flipped ^ carry) + ((flipped & carry) << 1);
                            state = total % 128;
                            // total is latest + 13. With phase 47: 47 + 65 = 112, then 123, then
                            // 136, which is even, so code 12 is tested alongside 13. Any odd phase
                            // gives an even total here, so 12 is the value compared.
                            if ((total % 2 != 0 ? code != 79 : code != 12) && code != 13) {
                                int tail = latest + 123;
                                state = tail % 128;
                                int lowTail = latest & 83;
                                int end = lowTail + (latest ^ 83 | lowTail);
                                state = end % 128;
                                return null;
                            }
                        }
                    }
                }
            }
            // Reduces to state + 123, stored in phase before the OS label is returned.
            int latest = state;
            int flipped = latest ^ 123;
            int doubled = (latest & 123 | flipped) << 1;
            int negated = -flipped;
            int total = (doubled ^ negated) + ((doubled & negated) << 1);
            phase = total % 128;
            if (total % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return "FeliCa OS";
        }
        int low = counter & 119;
        int high = counter ^ 119 | low;
        int end = (low & high) + (low | high);
        phase = end % 128;
        if (end % 2 == 0) {
            throw null;
        }
        return null;
    }

    public static String memoryDescription(byte[] bytes) {
        // The constants sum to 9, selecting lookupMemoryInfo.
        return (String) dispatch(new Object[]{bytes}, -1132172079, 1132172088, (int) System.currentTimeMillis());
    }

    /**
     * Returns the memoryInfo text for the second byte read as 0..255, or null when there is no
     * entry or the array is null or shorter than two bytes. Example: 0x35 gives key 53 and the 4
     * kB EEPROM text with 160 blocks.
     */
    private static Object lookupMemoryInfo(Object[] args) {
        byte[] uid = (byte[]) args[0];
        int ignored = 2 % 2;
        int current = phase;
        int next = (current & 21) + (current | 21);
        state = next % 128;
        if (uid != null) {
            int low = current & 43;
            // low + (current ^ 43 | low) equals phase + 43, which replaces the state written just
            // above.
            int mixed = low + (current ^ 43 | low);
            int counter = mixed % 128;
            state = counter;
            if (uid.length >= 2) {
                int stepped = ((counter | 17) << 1) - (counter ^ 17);
                phase = stepped % 128;
                Object info = memoryInfo.get(uid[1] & 255);
                System.currentTimeMillis();
                System.currentTimeMillis();
                String text = (String) info;
                int latest = phase;
                int sum = (latest ^ 6) + ((latest & 6) << 1);
                // sum is phase + 6 and after is one less, so state becomes phase + 5 modulo 128.
                int after = ~sum + (sum << 1);
                state = after % 128;
                if (after % 2 != 0) {
                    int crash = 29 / 0;
                }
                return text;
            }
        }
        int latest = state;
        int low = latest & 91;
        // Reduces to state + 91, stored in phase on the null exit.
        int after = ((latest | 91) & ~low) + (low << 1);
        phase = after % 128;
        return null;
    }

    public static boolean isLinkOrLite(byte[] bytes) {
        // The constants sum to 10, selecting checkLinkOrLite.
        return ((Boolean) dispatch(new Object[]{bytes}, 545829599, -545829589, (int) System.currentTimeMillis())).booleanValue();
    }

    /**
     * True when the second byte is 225 or 242, the two Link keys in typeNames; other codes and
     * arrays shorter than two bytes give false.
     */
    private static Object checkLinkOrLite(Object[] args) {
        boolean result = false;
        byte[] uid = (byte[]) args[0];
        int ignored = 2 % 2;
        int current = state;
        int flipped = current & ~21 | ~current & 21;
        int carry = (current & 21) << 1;
        // flipped plus carry is state + 21, stored in phase.
        int next = (flipped & carry) + (flipped | carry);
        int counter = next % 128;
        phase = counter;
        checks: {
            if (next % 2 == 0) {
                if (uid == null) {
                    result = true;
                    break checks;
                }
            } else if (uid == null) {
                break checks;
            }
            if (uid.length < 2) {
                int sum = ((counter | 61) << 1) - (counter ^ 61);
                int latest = state = sum % 128;
                int after = latest + 41;
                phase = after % 128;
            } else {
                int code = uid[1] & 255;
                // Code 225 goes straight to the true result; any other code updates phase, and
                // then only 242 reaches the true result.
                if (code != 225) {
                    int low = current & 59;
                    int doubled = (current ^ 59 | low) << 1;
                    int negated = -(~low & (current | 59));
                    int mixed = (doubled & negated) + (doubled | negated);
                    phase = mixed % 128;
                    if (code != 242) {
                        break checks;
                    }
                }
                // The expression reduces to state + 31, stored in phase.
                int stepped = (current & 31) - ~-(-(current | 31)) - 1;
                phase = stepped % 128;
                result = true;
            }
        }
        int latest = state;
        int xored = latest ^ 33;
        int doubled = (latest & 33 | xored) << 1;
        int negated = -xored;
        // Reduces to state + 33, stored in phase for the next call.
        int end = (doubled ^ negated) + ((doubled & negated) << 1);
        phase = end % 128;
        if (end % 2 == 0) {
            throw null;
        }
        return Boolean.valueOf(result);
    }
}

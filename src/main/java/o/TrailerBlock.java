/*
 * Builds two renderings of a memory-card trailer block: an XML element for export and a styled,
 * human-readable description. Both public entry points pack their inputs into an Object array and
 * call dispatch, which picks buildXml or buildDescription from the key and selector alone.
 * buildDescription feeds text pieces through Invoker into one accumulator object and asks it for
 * the final CharSequence; any exception switches it to an error row instead of failing. buildXml
 * appends to a StringBuilder and returns the finished string. Both builders read and rewrite the
 * two static counters, so every instance and thread shares them.
 */
package o;

import android.content.Context;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.TextAppearanceSpan;

import com.ralvelor.taginfo.R;

import org.xmlpull.v1.XmlPullParser;

/**
 * Trailer block with no instance fields of its own; toXml and describe both go through dispatch,
 * and the block's address, access, data, keys and key names come from Block.
 */
public final class TrailerBlock extends Block {
    // Counters that steer the opaque branches below; they carry no block data.
    private static int flowState = 1;
    /**
     * Both counters are static, so all TrailerBlock instances share them. Each update takes a
     * value % 128, which keeps it within -127..127 because Java's remainder keeps the sign of the
     * dividend.
     */
    private static int flowCounter;

    // Picks buildXml or buildDescription from the key, selector and seed the callers pass.
    public static Object dispatch(Object[] args, int key, int selector, int seed) {
        // Only key and selector decide the branch; the bitwise terms are built so that the seed
        // cancels out of the sum.
        int notSelector = ~selector;
        int notSeed = ~seed;
        // The expression reduces to key + selector. With seed 0 it traces as 960k − 1917s −
        // 959(k+1) + 959(s+1) + 959s = k + s. toXml passes −764993066 and 764993066, which sum to
        // 0, so buildXml runs. describe passes 1529785873 and −1529785872, which sum to 1, so
        // buildDescription runs.
        return key * 960 + selector * -1917 + (~(notSelector | notSeed) | ~(key | seed)) * 959 + notSelector * -959
                + (~(key | notSeed) | ~(notSelector | seed)) * 959 != 1
                ? buildXml(args) : buildDescription(args);
    }

    /**
     * Hands the address, access text, raw data and both keys to Block unchanged; nothing is
     * validated here.
     */
    public TrailerBlock(int address, String access, byte[] data, byte[] keyA, byte[] keyB) {
        super(address, access, data, keyA, keyB);
    }

    /**
     * Expects args as {TrailerBlock, Context, Boolean verbose}. Each fallible step sits in its own
     * try; a catch stores the exception in error and breaks out of failed, while success breaks
     * out of built. So a failure midway still returns whatever text was gathered, followed by an
     * error row.
     */
    private static Object buildDescription(Object[] args) {
        // The cast and the unboxing of args[2] sit outside every try. A wrong type or a null
        // verbose flag therefore reaches the caller as an exception and is not turned into an
        // error row.
        MemoryBlock block = (TrailerBlock) args[0];
        Context context = (Context) args[1];
        boolean verbose = (Boolean) args[2];
        int zero = 2 % 2;
        // text collects every piece passed through the Invoker calls below and is queried once at
        // the end for the result.
        Invoker text = new Invoker();
        // Leaving built by break skips the error handling below it; leaving failed by break or by
        // falling out of it reaches the error handling.
        built: {
            Throwable error;
            failed: {
                Object[] addressArgs;
                try {
                    addressArgs = new Object[1];
                } catch (Exception e) {
                    error = e;
                    break failed;
                }
                // These steps only move values between the shared counters; a parity result
                // matters only where an if tests it.
                int state1 = TrailerBlock.flowState;
                int next1 = ((state1 | 0x4d) << 1) - (~state1 & 0x4d | state1 & ~0x4d);
                TrailerBlock.flowCounter = next1 % 128;
                int parity1 = next1 % 2;
                Integer address;
                try {
                    // The address is read inside a try, so even a field access failure lands in
                    // failed.
                    address = block.address;
                } catch (Exception e) {
                    error = e;
                    break failed;
                }
                int state2 = TrailerBlock.flowState;
                int next2 = ((state2 | 0x54) << 1) - (state2 ^ 0x54) - 1;
                TrailerBlock.flowCounter = next2 % 128;
                int parity2 = next2 % 2;
                try {
                    addressArgs[0] = address;
                    // %02X pads to at least two uppercase hex digits but does not truncate:
                    // address 7 gives [07], and 300 gives [12C].
                    Invoker.invoke(new Object[]{text, String.format("[%02X]", addressArgs)},
                            2004326035, -2004326030, System.identityHashCode(text));
                } catch (Exception e) {
                    error = e;
                    break failed;
                }
                int counter3 = TrailerBlock.flowCounter;
                int low3 = counter3 & 0x3f;
                int next3 = low3 + (counter3 ^ 0x3f | low3);
                TrailerBlock.flowState = next3 % 128;
                int parity3 = next3 % 2;
                accessDone: {
                    // The access text is added to the header line only in verbose mode, after one
                    // space; a null access leaves the header as just the bracketed address.
                    if (verbose) {
                        int next4 = (counter3 & 0x3f) - ~-(-(counter3 | 0x3f)) - 1;
                        TrailerBlock.flowState = next4 % 128;
                        int parity4 = next4 % 2;
                        try {
                            if (block.access == null) {
                                break accessDone;
                            }
                        } catch (Exception e) {
                            error = e;
                            break failed;
                        }
                        int counter5 = TrailerBlock.flowCounter;
                        int sum5 = (counter5 & 0x7a) + (counter5 | 0x7a);
                        int next5 = ~sum5 + (sum5 << 1);
                        TrailerBlock.flowState = next5 % 128;
                        int parity5 = next5 % 2;
                        String access;
                        try {
                            Invoker.invoke(new Object[]{text, " "}, 2004326035, -2004326030,
                                    System.identityHashCode(text));
                            access = block.access;
                        } catch (Exception e) {
                            error = e;
                            break failed;
                        }
                        int counter6 = TrailerBlock.flowCounter;
                        int low6 = counter6 & 0x45;
                        int high6 = -(-(counter6 ^ 0x45 | low6));
                        int next6 = (low6 & high6) + (high6 | low6);
                        TrailerBlock.flowState = next6 % 128;
                        int parity6 = next6 % 2;
                        try {
                            // Both branches pass the same access string to text; the parity only
                            // chooses the call site.
                            if (parity6 != 0) {
                                Invoker.invoke(new Object[]{text, access}, 2004326035,
                                        -2004326030, System.identityHashCode(text));
                                break accessDone;
                            }
                            Invoker.invoke(new Object[]{text, access}, 2004326035,
                                    -2004326030, System.identityHashCode(text));
                        } catch (Exception e) {
                            error = e;
                            break failed;
                        }
                        try {
                            try {
                                int trap = 16 / 0;
                            } catch (Exception e) {
                                error = e;
                                break failed;
                            }
                        } catch (Throwable t) {
                            throw t;
                        }
                    }
                }
                byte[] data;
                try {
                    // The header line continues with a fixed text row whether or not data is
                    // present; the key row is added afterwards.
                    Invoker.invoke(new Object[]{text,
                            "  --:--:--:--:--:--  Factory default AES key"}, 2004326035, -2004326030,
                            System.identityHashCode(text));
                    data = block.data;
                } catch (Exception e) {
                    error = e;
                    break failed;
                }
                int counter7 = TrailerBlock.flowCounter;
                int low7 = counter7 & 0x11;
                int high7 = -(-(counter7 | 0x11));
                int next7 = (low7 ^ high7) + ((high7 & low7) << 1);
                int state7 = next7 % 128;
                TrailerBlock.flowState = state7;
                int parity7 = next7 % 2;
                keyDone: {
                    noKeyData: {
                        // Key bytes are shown only when data is non-null and has at least 10
                        // bytes, because indexes 6 through 9 are read. Null or shorter data goes
                        // to the noKeyData fallback, which prints dashes in the same layout.
                        if (data != null) {
                            int xor8 = state7 ^ 0x71;
                            int shifted8 = (state7 & 0x71 | xor8) << 1;
                            int negated8 = -xor8;
                            int next8 = (shifted8 ^ negated8) + ((negated8 & shifted8) << 1);
                            TrailerBlock.flowCounter = next8 % 128;
                            int parity8 = next8 % 2;
                            try {
                                if (block.data.length < 10) {
                                    break noKeyData;
                                }
                            } catch (Exception e) {
                                error = e;
                                break failed;
                            }
                            int counter9 = TrailerBlock.flowCounter;
                            int low9 = counter9 & 0x1d;
                            int next9 = low9 + (counter9 ^ 0x1d | low9);
                            TrailerBlock.flowState = next9 % 128;
                            int parity9 = next9 % 2;
                            lineDone: {
                                accessPrinted: {
                                    try {
                                        // Both parity branches start a new line indented by one
                                        // space; the first one also adds the access text when it
                                        // is non-null.
                                        if (parity9 != 0) {
                                            Invoker.invoke(new Object[]{text, "\n "},
                                                    2004326035, -2004326030, System.identityHashCode(text));
                                            if (block.access != null) {
                                                Invoker.invoke(new Object[]{text,
                                                        block.access}, 2004326035, -2004326030,
                                                        System.identityHashCode(text));
                                                break accessPrinted;
                                            }
                                            break lineDone;
                                        }
                                        Invoker.invoke(new Object[]{text, "\n "}, 2004326035,
                                                -2004326030, System.identityHashCode(text));
                                        String access = block.access;
                                    } catch (Exception e) {
                                        error = e;
                                        break failed;
                                    }
                                    try {
                                        try {
                                            ((Object) null).hashCode();
                                            throw null;
                                        } catch (Exception e) {
                                            error = e;
                                            break failed;
                                        }
                                    } catch (Throwable t) {
                                        throw t;
                                    }
                                }
                                int next10 = TrailerBlock.flowCounter + 1;
                                TrailerBlock.flowState = next10 % 128;
                                int parity10 = next10 % 2;
                            }
                            // keyArgs holds the four byte values for the "%02X:%02X:%02X %02X"
                            // format used below.
                            Object[] keyArgs;
                            byte[] keyData;
                            try {
                                keyArgs = new Object[4];
                                keyData = block.data;
                            } catch (Exception e) {
                                error = e;
                                break failed;
                            }
                            int state11 = TrailerBlock.flowState;
                            int next11 = (state11 ^ 0x35) + ((state11 & 0x35) << 1);
                            TrailerBlock.flowCounter = next11 % 128;
                            int parity11 = next11 % 2;
                            byte second;
                            try {
                                if (parity11 != 0) {
                                    // Byte 6 always goes into the first slot; the else branch
                                    // takes byte 7 as the second value.
                                    keyArgs[0] = keyData[6];
                                    second = block.data[64];
                                } else {
                                    keyArgs[0] = keyData[6];
                                    second = block.data[7];
                                }
                            } catch (Exception e) {
                                error = e;
                                break failed;
                            }
                            int next12 = TrailerBlock.flowCounter + 109;
                            TrailerBlock.flowState = next12 % 128;
                            int parity12 = next12 % 2;
                            Byte third;
                            try {
                                keyArgs[1] = second;
                                // Byte 8 is boxed into a Byte so it can go straight into the
                                // Object array for the format.
                                third = block.data[8];
                            } catch (Exception e) {
                                error = e;
                                break failed;
                            }
                            int state13 = TrailerBlock.flowState;
                            int low13 = state13 & 0x35;
                            int next13 = ((state13 | 0x35) & ~low13) - ~-(-(low13 << 1)) - 1;
                            TrailerBlock.flowCounter = next13 % 128;
                            int parity13 = next13 % 2;
                            try {
                                if (parity13 != 0) {
                                    keyArgs[2] = third;
                                    keyArgs[5] = block.data[111];
                                } else {
                                    keyArgs[2] = third;
                                    // Byte 9 fills the fourth slot, so on this path keyArgs ends
                                    // up as data[6], data[7], data[8], data[9].
                                    keyArgs[3] = block.data[9];
                                }
                            } catch (Exception e) {
                                error = e;
                                break failed;
                            }
                            int counter14 = TrailerBlock.flowCounter;
                            int shifted14 = (counter14 | 0x11) << 1;
                            int negated14 = -(~counter14 & 0x11 | counter14 & ~0x11);
                            int next14 = (shifted14 ^ negated14) + ((negated14 & shifted14) << 1);
                            TrailerBlock.flowState = next14 % 128;
                            int parity14 = next14 % 2;
                            try {
                                if (parity14 != 0) {
                                    // Formatter prints a negative Byte as unsigned. With data
                                    // bytes 6 to 9 equal to 0x01, 0x02, (byte) 0xC3 and 0x04, the
                                    // row reads "  01:02:C3 04"; the first three are joined by
                                    // colons and the fourth is set apart by a space.
                                    Invoker.invoke(new Object[]{text,
                                            String.format("  %02X:%02X:%02X %02X", keyArgs)}, 2004326035, -2004326030,
                                            System.identityHashCode(text));
                                    break keyDone;
                                }
                                Invoker.invoke(new Object[]{text,
                                        String.format("  %02X:%02X:%02X %02X", keyArgs)}, 2004326035, -2004326030,
                                        System.identityHashCode(text));
                            } catch (Exception e) {
                                error = e;
                                break failed;
                            }
                            try {
                                try {
                                    ((Object) null).hashCode();
                                    throw null;
                                } catch (Exception e) {
                                    error = e;
                                    break failed;
                                }
                            } catch (Throwable t) {
                                throw t;
                            }
                        }
                    }
                    // Fallback for null or short data: a new line, the access text when present,
                    // and then dashes in the same three-plus-one layout as the key row.
                    noAccess: {
                        try {
                            Invoker.invoke(new Object[]{text, "\n "}, 2004326035,
                                    -2004326030, System.identityHashCode(text));
                            if (block.access == null) {
                                break noAccess;
                            }
                        } catch (Exception e) {
                            error = e;
                            break failed;
                        }
                        int state15 = TrailerBlock.flowState;
                        int next15 = (state15 & 0x11) + (state15 | 0x11);
                        TrailerBlock.flowCounter = next15 % 128;
                        int parity15 = next15 % 2;
                        accessAppended: {
                            try {
                                // Both parity branches pass block.access to text; they differ only
                                // in which call site runs.
                                if (parity15 == 0) {
                                    Invoker.invoke(new Object[]{text, block.access},
                                            2004326035, -2004326030, System.identityHashCode(text));
                                    break accessAppended;
                                }
                                Invoker.invoke(new Object[]{text, block.access}, 2004326035,
                                        -2004326030, System.identityHashCode(text));
                            } catch (Exception e) {
                                error = e;
                                break failed;
                            }
                            try {
                                try {
                                    ((Object) null).hashCode();
                                    throw null;
                                } catch (Exception e) {
                                    error = e;
                                    break failed;
                                }
                            } catch (Throwable t) {
                                throw t;
                            }
                        }
                        int next16 = -2 - ~(TrailerBlock.flowCounter + 40);
                        TrailerBlock.flowState = next16 % 128;
                        int parity16 = next16 % 2;
                    }
                    // The dash row keeps this line's width matching a line with real key bytes, so
                    // columns stay aligned in the monospaced style.
                    try {
                        Invoker.invoke(new Object[]{text, "  --:--:-- --"}, 2004326035,
                                -2004326030, System.identityHashCode(text));
                    } catch (Exception e) {
                        error = e;
                        break failed;
                    }
                    int state17 = TrailerBlock.flowState;
                    int low17 = state17 & 0x73;
                    int next17 = ((state17 | 0x73) & ~low17) - ~-(-(low17 << 1)) - 1;
                    TrailerBlock.flowCounter = next17 % 128;
                    int parity17 = next17 % 2;
                }
                CharacterStyle[] styles;
                TextAppearanceSpan span;
                try {
                    // Ends the key line and adds the second fixed text row, which carries the (r)
                    // prefix.
                    Invoker.invoke(new Object[]{text, "\n"}, 2004326035, -2004326030,
                            System.identityHashCode(text));
                    Invoker.invoke(new Object[]{text,
                            " (r)  --:--:--:--:--:--  Factory default AES key"}, 2004326035, -2004326030,
                            System.identityHashCode(text));
                    styles = new CharacterStyle[1];
                    // The span takes its text appearance from the item_mono style resource,
                    // resolved through the Context passed in args[1].
                    span = new TextAppearanceSpan(context, R.style.item_mono);
                } catch (Exception e) {
                    error = e;
                    break failed;
                }
                int state18 = TrailerBlock.flowState;
                int low18 = state18 & 0x1f;
                int next18 = ((state18 | 0x1f) & ~low18) + (low18 << 1);
                TrailerBlock.flowCounter = next18 % 128;
                int parity18 = next18 % 2;
                try {
                    if (parity18 != 0) {
                        // Both branches pass a one-element style array with the mono span through
                        // a different key pair, then break out of built, so a successful run never
                        // adds the error row.
                        styles[0] = span;
                        Invoker.invoke(new Object[]{text, styles}, -1100770073, 1100770075,
                                System.identityHashCode(text));
                        break built;
                    }
                    styles[0] = span;
                    Invoker.invoke(new Object[]{text, styles}, -1100770073, 1100770075,
                            System.identityHashCode(text));
                    break built;
                } catch (Exception e) {
                    error = e;
                }
            }
            // Reached only after an exception inside failed. The stack trace is printed and a row
            // of X placeholders is added after whatever text was already gathered, so the caller
            // still gets a description.
            error.printStackTrace();
            Invoker.invoke(new Object[]{text, " XX:XX:XX:XX:XX:XX  (Print error)"},
                    2004326035, -2004326030, System.identityHashCode(text));
        }
        // This single-argument call, with its own key pair, returns the CharSequence built from
        // text. It runs on both the success path and the error path, so the method never returns
        // null unless the call itself does.
        CharSequence charSequence = (CharSequence) Invoker.invoke(new Object[]{text}, -123352253,
                123352254, System.identityHashCode(text));
        int counter19 = TrailerBlock.flowCounter;
        int low19 = counter19 & 0x35;
        int next19 = low19 + (counter19 ^ 0x35 | low19);
        TrailerBlock.flowState = next19 % 128;
        int parity19 = next19 % 2;
        return charSequence;
    }

    /**
     * Expects args as {TrailerBlock}. It builds the element in one StringBuilder in a fixed order:
     * address, data with access, keyA with an optional name, and keyB with an optional name.
     */
    private static Object buildXml(Object[] args) {
        TrailerBlock block = (TrailerBlock) args[0];
        int zero = 2 % 2;
        // The type attribute is a constant string, so every trailer block exports under the same
        // element type.
        StringBuilder builder = new StringBuilder("<block type=\"MifarePlusSL3TrailerBlock\">\n\t<address>");
        int address = block.address;
        int counter1 = TrailerBlock.flowCounter;
        int xor1 = counter1 & ~0x65 | ~counter1 & 0x65;
        int doubled1 = -(-((counter1 & 0x65) << 1));
        int next1 = ((xor1 | doubled1) << 1) - (doubled1 ^ xor1);
        TrailerBlock.flowState = next1 % 128;
        if (next1 % 2 == 0) {
            builder.append(String.valueOf(address)).append("</address>\n");
            ((Object) null).hashCode();
            throw null;
        }
        // In XML the address is written in decimal, so address 18 becomes <address>18</address>,
        // while the description shows it as [12].
        builder.append(String.valueOf(address));
        builder.append("</address>\n");
        dataDone: {
            // Only non-null, non-empty data gives the <data access="…">hex</data> form. Null data
            // or a zero-length array falls through to the self-closing <data access="…"/> form
            // below.
            if (block.data != null) {
                int counter2 = TrailerBlock.flowCounter;
                int low2 = counter2 & 0x11;
                int next2 = ((counter2 ^ 0x11 | low2) << 1) - ~-((counter2 | 0x11) & ~low2) - 1;
                TrailerBlock.flowState = next2 % 128;
                int parity2 = next2 % 2;
                if (block.data.length > 0) {
                    int next3 = TrailerBlock.flowCounter + 123;
                    TrailerBlock.flowState = next3 % 128;
                    int parity3 = next3 % 2;
                    builder.append("\t<data access=\"");
                    // The access text is appended as is; StringBuilder writes a null access as the
                    // four letters null.
                    builder.append(block.access);
                    int next4 = TrailerBlock.flowState + 95;
                    TrailerBlock.flowCounter = next4 % 128;
                    int parity4 = next4 % 2;
                    builder.append("\">");
                    byte[] data = block.data;
                    System.identityHashCode(block);
                    System.identityHashCode(block);
                    // HexUtil.hex receives the data array followed by an empty string and a single
                    // space, and its result is cast to String and placed between the data tags.
                    builder.append((String) HexUtil.hex(new Object[]{data,
                            "", " "}, 1938442036, -1938442002, (int) System.currentTimeMillis()));
                    int state5 = TrailerBlock.flowState;
                    int low5 = state5 & 0x69;
                    int next5 = low5 + (state5 ^ 0x69 | low5);
                    TrailerBlock.flowCounter = next5 % 128;
                    int parity5 = next5 % 2;
                    builder.append("</data>\n");
                    int state6 = TrailerBlock.flowState;
                    int next6 = (state6 & 0x23) - ~(state6 | 0x23) - 1;
                    TrailerBlock.flowCounter = next6 % 128;
                    int parity6 = next6 % 2;
                    break dataDone;
                }
            }
            // Self-closing form for null or empty data; the access attribute is still written.
            builder.append("\t<data access=\"");
            builder.append(block.access);
            int state7 = TrailerBlock.flowState;
            int low7 = state7 & 0x33;
            int mixed7 = state7 ^ 0x33 | low7;
            int next7 = (low7 & mixed7) + (mixed7 | low7);
            TrailerBlock.flowCounter = next7 % 128;
            if (next7 % 2 != 0) {
                builder.append("\"/>\n");
                int trap = 42 / 0;
            } else {
                builder.append("\"/>\n");
            }
            int counter8 = TrailerBlock.flowCounter;
            int next8 = (counter8 ^ 0x41) + ((counter8 & 0x41) << 1);
            TrailerBlock.flowState = next8 % 128;
            int parity8 = next8 % 2;
        }
        // A name attribute is added only when nameA is non-null and non-empty, so both null and ""
        // produce a plain <keyA>.
        builder.append("\t<keyA");
        if (block.nameA != null) {
            int next9 = TrailerBlock.flowState + 87;
            TrailerBlock.flowCounter = next9 % 128;
            int parity9 = next9 % 2;
            if (!TextUtils.isEmpty(block.nameA)) {
                int state10 = TrailerBlock.flowState;
                int next10 = (state10 ^ 0x44) + ((state10 & 0x44) << 1) - 1;
                TrailerBlock.flowCounter = next10 % 128;
                int parity10 = next10 % 2;
                builder.append(" name=\"");
                String nameA = block.nameA;
                int state11 = TrailerBlock.flowState;
                int low11 = state11 & 0x57;
                int high11 = -(-(state11 | 0x57));
                int next11 = ((low11 | high11) << 1) - (high11 ^ low11);
                TrailerBlock.flowCounter = next11 % 128;
                if (next11 % 2 != 0) {
                    builder.append(nameA);
                    builder.append("\"");
                    int trap = 79 / 0;
                } else {
                    builder.append(nameA);
                    builder.append("\"");
                }
                int state12 = TrailerBlock.flowState;
                int next12 = (state12 ^ 0x45) + ((state12 & 0x45) << 1);
                TrailerBlock.flowCounter = next12 % 128;
                int parity12 = next12 % 2;
            }
        }
        builder.append(">");
        // The key bytes go into the element only when keyA is non-null and non-empty; otherwise
        // the output is an empty <keyA></keyA>.
        if (block.keyA != null) {
            int counter13 = TrailerBlock.flowCounter;
            int low13 = counter13 & 0x11;
            int high13 = -(-(counter13 ^ 0x11 | low13));
            int next13 = (low13 & high13) + (high13 | low13);
            TrailerBlock.flowState = next13 % 128;
            if (next13 % 2 == 0) {
                int length = block.keyA.length;
                throw null;
            }
            if (block.keyA.length > 0) {
                // The key is converted with the same HexUtil.hex arguments as the data, so data
                // and keys share one text form.
                String keyA = (String) HexUtil.hex(new Object[]{block.keyA,
                        "", " "}, 1938442036, -1938442002, (int) System.currentTimeMillis());
                int state14 = TrailerBlock.flowState;
                int next14 = -2 - ~((state14 & 0x62) + (state14 | 0x62));
                TrailerBlock.flowCounter = next14 % 128;
                if (next14 % 2 != 0) {
                    builder.append(keyA);
                    int trap = 18 / 0;
                } else {
                    builder.append(keyA);
                }
            }
        }
        builder.append("</keyA>\n\t<keyB");
        // nameB follows the same rule as nameA: the attribute is written only for a non-null,
        // non-empty name.
        if (block.nameB != null) {
            int next15 = TrailerBlock.flowState + 51;
            TrailerBlock.flowCounter = next15 % 128;
            int parity15 = next15 % 2;
            if (!TextUtils.isEmpty(block.nameB)) {
                int state16 = TrailerBlock.flowState;
                int shifted16 = (state16 ^ 0x29 | state16 & 0x29) << 1;
                int negated16 = -(~state16 & 0x29 | state16 & ~0x29);
                int next16 = ((shifted16 | negated16) << 1) - (negated16 ^ shifted16);
                TrailerBlock.flowCounter = next16 % 128;
                int parity16 = next16 % 2;
                builder.append(" name=\"");
                String nameB = block.nameB;
                int state17 = TrailerBlock.flowState;
                int next17 = (state17 & 0x5c) + (state17 | 0x5c) - 1;
                TrailerBlock.flowCounter = next17 % 128;
                if (next17 % 2 != 0) {
                    builder.append(nameB).append("\"");
                    ((Object) null).hashCode();
                    throw null;
                }
                builder.append(nameB);
                builder.append("\"");
                int counter18 = TrailerBlock.flowCounter;
                int next18 = -2 - ~(((counter18 | 0x68) << 1) - (counter18 ^ 0x68));
                TrailerBlock.flowState = next18 % 128;
                int parity18 = next18 % 2;
            }
        }
        builder.append(">");
        // For keyB, a null array skips straight to the closing tags below. A zero-length array
        // returns early with the same closing string, so both cases give <keyB></keyB>.
        if (block.keyB != null) {
            int state19 = TrailerBlock.flowState;
            int low19 = state19 & 0x51;
            int next19 = low19 - ~(state19 ^ 0x51 | low19) - 1;
            TrailerBlock.flowCounter = next19 % 128;
            if (next19 % 2 != 0) {
                int length = block.keyB.length;
                int trap = 83 / 0;
                if (length <= 0) {
                    String xml = builder.append("</keyB>\n</block>\n").toString();
                    System.identityHashCode(block);
                    System.identityHashCode(block);
                    return xml;
                }
            } else if (block.keyB.length <= 0) {
                String xml = builder.append("</keyB>\n</block>\n").toString();
                System.identityHashCode(block);
                System.identityHashCode(block);
                return xml;
            }
            // A non-empty keyB is converted like keyA and written between the keyB tags.
            String keyB = (String) HexUtil.hex(new Object[]{block.keyB, "",
                    " "}, 1938442036, -1938442002, (int) System.currentTimeMillis());
            int state20 = TrailerBlock.flowState;
            int next20 = (state20 ^ 0xf) + ((state20 & 0xf) << 1);
            TrailerBlock.flowCounter = next20 % 128;
            int parity20 = next20 % 2;
            builder.append(keyB);
            int state21 = TrailerBlock.flowState;
            int next21 = ((state21 | 0x56) << 1) - (state21 ^ 0x56) - 1;
            TrailerBlock.flowCounter = next21 % 128;
            int parity21 = next21 % 2;
        }
        // Every path that completes closes keyB and then the block element, each followed by a
        // newline, so exported blocks can be joined one after another.
        String xml = builder.append("</keyB>\n</block>\n").toString();
        System.identityHashCode(block);
        System.identityHashCode(block);
        return xml;
    }

    /**
     * All fields are filled by Block from the parser; this class adds no parsing of its own.
     */
    public TrailerBlock(XmlPullParser xmlPullParser) {
        super(xmlPullParser);
    }

    @Override
    public final String toXml() {
        // Key and selector sum to 0, which dispatch maps to buildXml; the identity hash passed as
        // seed has no effect on that choice.
        return (String) dispatch(new Object[]{this}, -764993066, 764993066, System.identityHashCode(this));
    }

    @Override
    public final CharSequence describe(Context context, boolean verbose) {
        // Key and selector sum to 1, which selects buildDescription. verbose is boxed because the
        // builder reads it back from the Object array.
        return (CharSequence) dispatch(new Object[]{this, context, Boolean.valueOf(verbose)}, 1529785873, -1529785872,
                System.identityHashCode(this));
    }
}

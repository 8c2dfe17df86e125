/*
 * Escapes XML special characters, gzips a string into Base64 text, and reverses that by
 * Base64-decoding and gunzipping back to a UTF-8 string. Each of the three private worker methods
 * takes its input as args[0] of an Object array and returns an Object. All three share the static
 * counters lastResult and cursor. Every step reworks one counter from the other with add-and-mask
 * arithmetic kept modulo 128, and the parity of a result picks which branch runs, with some
 * outcomes ending in a NullPointerException. The gzip methods pass any throwable, including
 * checked IOExceptions, through rethrow$.
 */
package util;

import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class StringCodec {

    /**
     * Shared with cursor by every method. Each update stores a value reduced modulo 128, so it
     * stays within -127..127, and its parity drives later branch choices.
     */
    private static int lastResult;
    public static final Charset CHARSET = StandardCharsets.UTF_8;
    /**
     * Second counter, written from values derived from lastResult. The closing parity checks of
     * all three methods read lastResult, not this field.
     */
    private static int cursor;

    /** Replaces the XML special characters of args[0] with their entities. */
    private static Object escapeXml(Object[] args) {
        int index = 0;
        // A non-CharSequence argument fails here with ClassCastException, before any counter is
        // touched.
        CharSequence input = (CharSequence) args[0];
        int zero = 2 % 2;
        int state = lastResult;
        int flipped = state & ~0x45 | ~state & 0x45;
        int carry = -(-((state & 0x45) << 1));
        // next works out to state + 69, because flipped is state XOR 69 and carry is the doubled
        // common bits. With state 1, next is 70, which is even, so execution continues.
        int next = (flipped & carry) + (flipped | carry);
        cursor = next % 128;
        // An odd next ends the call with a NullPointerException from dereferencing null, so a
        // result comes back only when lastResult was odd on entry.
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        // Null input yields an empty String rather than null, after both counters advance.
        if (input == null) {
            state += 33;
            int counter = state % 128;
            cursor = counter;
            int parity = state % 2;
            int shifted = (counter ^ 0x75 | counter & 0x75) << 1;
            int negated = -(~counter & 0x75 | counter & ~0x75);
            int sum = ((shifted | negated) << 1) - (negated ^ shifted);
            lastResult = sum % 128;
            int sumParity = sum % 2;
            return "";
        }
        // Null was handled above, so only a zero-length input reaches here, and its empty text is
        // returned.
        if (TextUtils.isEmpty(input)) {
            int counter = lastResult;
            int shifted = (counter | 0x61) << 1;
            int negated = -(~counter & 0x61 | counter & ~0x61);
            int sum = (shifted ^ negated) + ((negated & shifted) << 1);
            cursor = sum % 128;
            int parity = sum % 2;
            String text = input.toString();
            int later = lastResult;
            int common = later & 0x11;
            int total = ((later ^ 0x11 | common) << 1) - ((later | 0x11) & ~common);
            cursor = total % 128;
            int totalParity = total % 2;
            return text;
        }
        // targets and entities are parallel arrays: the loop replaces targets[i] with entities[i],
        // so their slots must line up.
        String[] targets = new String[5];
        targets[0] = "&";
        int counter = lastResult;
        int sum = ((counter ^ 0x1d | counter & 0x1d) << 1) - (~counter & 0x1d | counter & ~0x1d);
        int mixed = sum % 128;
        cursor = mixed;
        int parity = sum % 2;
        // Slot that receives "&gt;". The odd-parity entity branch moves it to 4.
        int entityIndex = 3;
        int lastIndex;
        if (parity != 0) {
            targets[1] = "\"";
            targets[4] = "'";
            targets[4] = "<";
            lastIndex = 3;
        } else {
            // With even parity, the targets fill slots 1 to 3 in order and lastIndex 4 takes ">",
            // giving & " ' < >.
            targets[1] = "\"";
            targets[2] = "'";
            targets[3] = "<";
            lastIndex = 4;
        }
        // step equals mixed + 1, since twice (a|b) minus (a^b) is a+b. With mixed 5 it is 14 - 7 -
        // 1 = 6.
        int step = ((mixed | 2) << 1) - (mixed ^ 2) - 1;
        lastResult = step % 128;
        int stepParity = step % 2;
        targets[lastIndex] = ">";
        String[] entities = new String[5];
        entities[0] = "&amp;";
        int flip = mixed & ~0x55 | ~mixed & 0x55;
        int doubled = (mixed & 0x55) << 1;
        int combined = (flip & doubled) + (flip | doubled);
        lastResult = combined % 128;
        if (combined % 2 == 0) {
            entities[1] = "&quot;";
            entities[5] = "&apos;";
            entities[4] = "&lt;";
        } else {
            // Odd combined fills the entities in the same order as the even-parity targets and
            // moves "&gt;" to slot 4, so each entity matches its character.
            entities[1] = "&quot;";
            entities[2] = "&apos;";
            entities[3] = "&lt;";
            entityIndex = 4;
        }
        // (a&b)+(a|b) is a+b, so added is mixed + 0x56. adjusted, ~added plus twice added, is
        // added - 1.
        int added = (mixed & 0x56) + (mixed | 0x56);
        int adjusted = ~added + (added << 1);
        lastResult = adjusted % 128;
        int adjustedParity = adjusted % 2;
        entities[entityIndex] = "&gt;";
        // Replacements build new Strings from this value; the CharSequence passed in is not
        // modified.
        String result = input.toString();
        int current = lastResult;
        int overlap = current & 0x3f;
        int update = ((current ^ 0x3f | overlap) << 1) - ((current | 0x3f) & ~overlap);
        cursor = update % 128;
        int updateParity = update % 2;
        // "&" is replaced before the other four because their entities contain "&" themselves.
        // With that order, "a<b&c" becomes "a&lt;b&amp;c". If "<" went first, the "&" of "&lt;"
        // would be escaped again, giving "&amp;lt;".
        while (index < 5) {
            int before = lastResult;
            int shared = before & 0x11;
            int tick = ((before | 0x11) & ~shared) - ~(shared << 1) - 1;
            cursor = tick % 128;
            int tickParity = tick % 2;
            // String.replace substitutes every literal occurrence rather than a regex match, so
            // each character is handled in one pass.
            result = result.replace(targets[index], entities[index]);
            // advances index by one
            int raised = ((index ^ 0x7f | index & 0x7f) << 1) - ~-(~index & 0x7f | index & ~0x7f) - 1;
            int masked = raised & ~0x7d;
            index = ((raised ^ 0xffffff82 | masked) << 1) - ~-((raised | 0xffffff82) & ~masked) - 1;
            int after = lastResult;
            int high = (after ^ 1 | after & 1) << 1;
            int low = -(~after & 1 | after & ~1);
            int blend = (high ^ low) + ((low & high) << 1);
            cursor = blend % 128;
            int blendParity = blend % 2;
        }
        int last = lastResult;
        int finish = (last & 0x35) - ~-(-(last | 0x35)) - 1;
        cursor = finish % 128;
        // The same parity guard as on entry: an odd value throws instead of returning the escaped
        // text.
        if (finish % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return result;
    }

    /** Gzips args[0] and returns it Base64-encoded; null and empty input are returned unchanged. */
    private static Object compressToBase64(Object[] args) {
        try {
            // A non-String argument fails with ClassCastException, which the catch below passes on
            // through rethrow$.
            String text = (String) args[0];
            int zero = 2 % 2;
            int state = lastResult;
            int both = state & 0x23;
            int either = state | 0x23;
            int sum = ((both | either) << 1) - (both ^ either);
            cursor = sum % 128;
            int parity = sum % 2;
            // Null skips straight to the closing check and is returned as null.
            if (text != null) {
                int check = ((state | 0x56) << 1) - (state ^ 0x56) - 1;
                cursor = check % 128;
                int checkParity = check % 2;
                // Empty text only advances the counters; the empty string itself is returned as
                // is.
                if (text.isEmpty()) {
                    int counter = cursor;
                    int step = (counter & 0x3b) - ~-(-(counter | 0x3b)) - 1;
                    int mixed = step % 128;
                    lastResult = mixed;
                    int stepParity = step % 2;
                    int next = (mixed ^ 0x5a) + ((mixed & 0x5a) << 1) - 1;
                    cursor = next % 128;
                    int nextParity = next % 2;
                } else {
                    // The initial capacity is only a sizing hint; the stream grows as gzip writes.
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream(text.length());
                    GZIPOutputStream gzip = new GZIPOutputStream(bytes);
                    int counter = lastResult;
                    int shared = counter & 0x43;
                    int step = shared + (counter ^ 0x43 | shared);
                    cursor = step % 128;
                    int stepParity = step % 2;
                    // getBytes() with no argument uses the platform default charset, and
                    // decompressFromBase64 decodes as UTF-8. On Android the default is UTF-8, so
                    // the two agree.
                    gzip.write(text.getBytes());
                    // finish writes the gzip trailer, so toByteArray is complete only after it;
                    // close then releases the deflater.
                    gzip.finish();
                    gzip.close();
                    int current = lastResult;
                    int overlap = current & 0x43;
                    int high = (current ^ 0x43 | overlap) << 1;
                    int low = -((current | 0x43) & ~overlap);
                    int blend = (high ^ low) + ((low & high) << 1);
                    cursor = blend % 128;
                    // Parity picks the Base64 flags: 1 is NO_PADDING, which drops trailing '='
                    // characters, and 0 is DEFAULT, which pads and wraps lines at 76 characters.
                    if (blend % 2 != 0) {
                        bytes.close();
                        text = Base64.encodeToString(bytes.toByteArray(), 1);
                    } else {
                        bytes.close();
                        text = Base64.encodeToString(bytes.toByteArray(), 0);
                    }
                    // -2 - ~x equals x - 1, so tail is cursor + 67. With cursor 10 it is 77.
                    int tail = -2 - ~(cursor + 68);
                    lastResult = tail % 128;
                    if (tail % 2 == 0) {
                        int filler = 3 % 4;
                    }
                }
            }
            int last = lastResult;
            int finish = ((last ^ 0x77 | last & 0x77) << 1) - (~last & 0x77 | last & ~0x77);
            cursor = finish % 128;
            if (finish % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return text;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Base64-decodes and gunzips args[0] into a UTF-8 string; null, empty and
     * non-Base64 input are returned unchanged.
     */
    private static Object decompressFromBase64(Object[] args) {
        try {
            String text = (String) args[0];
            // result starts as the input, so every early exit returns the input unchanged. It
            // later holds the decoded bytes and finally the decompressed String.
            Object result = text;
            int zero = 2 % 2;
            int state = lastResult;
            int shared = state & 0x5f;
            int rest = (state | 0x5f) & ~shared;
            int carry = -(-(shared << 1));
            int sum = (rest ^ carry) + ((rest & carry) << 1);
            int mixed = sum % 128;
            cursor = mixed;
            int parity = sum % 2;
            // break decode leaves this block and falls through to the closing counter check,
            // returning whatever result holds.
            decode: {
                if (result != null) {
                    int check = ((mixed | 0x25) << 1) - (mixed ^ 0x25);
                    lastResult = check % 128;
                    // An even check value throws here, so only an odd one reaches the decoding.
                    if (check % 2 == 0) {
                        text.isEmpty();
                        ((Object) null).hashCode();
                        throw null;
                    }
                    if (!text.isEmpty()) {
                        byte[] compressed;
                        try {
                            // Uses DEFAULT flags. Text that is not valid Base64 raises
                            // IllegalArgumentException, handled below by returning the input.
                            compressed = Base64.decode(text, 0);
                            result = compressed;
                        } catch (IllegalArgumentException e) {
                            break decode;
                        }
                        ByteArrayInputStream source = new ByteArrayInputStream(compressed);
                        // GZIPInputStream reads the header in its constructor, so non-gzip bytes
                        // fail here with an IOException that the outer catch rethrows.
                        InputStream gzip = new GZIPInputStream(source);
                        byte[] buffer = new byte[8192];
                        ByteArrayOutputStream output = new ByteArrayOutputStream();
                        int counter = cursor;
                        int added = (counter ^ 0x7e) + ((counter & 0x7e) << 1);
                        int step = ~added + (added << 1);
                        lastResult = step % 128;
                        int stepParity = step % 2;
                        while (true) {
                            // read may return fewer than 8192 bytes, and -1 marks the end of the
                            // uncompressed data.
                            int read = gzip.read(buffer, 0, 8192);
                            if (read == -1) {
                                break;
                            }
                            int before = lastResult;
                            int raised = ((before | 0x60) << 1) - (before ^ 0x60);
                            int tick = ~raised + (raised << 1);
                            cursor = tick % 128;
                            int tickParity = tick % 2;
                            // Only the first read bytes are copied, since the rest of buffer may
                            // still hold data from an earlier chunk.
                            output.write(buffer, 0, read);
                            int after = lastResult;
                            int blend = -2 - ~((after & 0x6a) + (after | 0x6a));
                            cursor = blend % 128;
                            if (blend % 2 != 0) {
                                int filler = 4 % 3;
                            }
                        }
                        output.close();
                        gzip.close();
                        // Bytes are decoded as UTF-8 only after the whole stream is read, so
                        // multibyte characters split across chunks stay intact.
                        result = new String(output.toByteArray(), "UTF-8");
                        int tail = lastResult + 123;
                        cursor = tail % 128;
                        int tailParity = tail % 2;
                        System.currentTimeMillis();
                        System.currentTimeMillis();
                    } else {
                        // Empty text only advances the counters and is returned unchanged.
                        int counter = cursor;
                        int added = (counter ^ 0x54) + ((counter & 0x54) << 1);
                        int step = ~added + (added << 1);
                        lastResult = step % 128;
                        int stepParity = step % 2;
                        int either = counter | 0x45;
                        int next = (either << 1) - ~-(~(counter & 0x45) & either) - 1;
                        lastResult = next % 128;
                        int nextParity = next % 2;
                    }
                }
            }
            int last = lastResult;
            int high = (last ^ 9 | last & 9) << 1;
            int low = -(~last & 9 | last & ~9);
            int finish = ((high | low) << 1) - (low ^ high);
            cursor = finish % 128;
            // An odd finish throws instead of returning result.
            if (finish % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /** Rethrows the throwable unchanged, undeclared; the return type only lets callers write "throw". */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased at runtime, and T is inferred as RuntimeException at the call
        // sites, so the original throwable, checked or not, propagates without a throws clause.
        throw (T) thrown;
    }
}

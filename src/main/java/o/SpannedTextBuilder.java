/*
 * Builds a SpannableStringBuilder line by line: append puts each piece of text on its own line,
 * with "\n" separators between lines, while appendToNotify and format gather text in a pending
 * buffer that is added as one line only when it is committed. Every public method calls invoke
 * with a selector and offset whose sum picks the worker: 0 append, 1 build, 2 addSpans, 3 format,
 * 4 flush, 5 appendToNotify, 6 commit, 7 toString. The firstLine flag and the pending buffer are
 * the shared state: a separator goes before every line except the first. The static counter and
 * mode fields are shared by all instances and are stepped on every call.
 */
package o;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.CharacterStyle;

public final class SpannedTextBuilder {
    /**
     * Holds the content returned by build and read by toString and addSpans; it is only appended
     * to, except that appendLine trims one trailing newline.
     */
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * Stays true until the first flush or commit; while it is true no "\n" separator is written,
     * so the first line has no leading break.
     */
    private boolean firstLine = true;
    /**
     * Created on the first appendToNotify, this buffer gathers text with no separators between
     * calls; commitNotify moves it into builder as one line and sets it back to null.
     */
    private SpannableStringBuilder pending = null;
    // Mixing state stepped on every call; its parity guards the throwing branches.
    private static int counter = 0;
    private static int mode = 1;

    // The branch taken is selector + offset; hash does not change it.
    public static Object invoke(Object[] args, int selector, int offset, int hash) {
        int notSelector = ~selector, notOffset = ~offset, notHash = ~hash;
        Object o;
        // The sum picks the case, so append passes -191872361 and 191872361, which sum to 0 and
        // fall to the default branch, and flush passes 681798024 and -681798020, which sum to 4.
        switch (selector * 69 + offset * -67
                + (~(selector | offset) | ~(notSelector | notOffset | notHash) | ~(hash | offset)) * -68
                + ~(notSelector | notHash | offset) * -68 + (~(notOffset | notHash) | notSelector) * 68) {
            case 1:
                o = buildInternal(args);
                break;
            case 2:
                o = applySpans(args);
                break;
            case 3:
                o = appendFormatted(args);
                break;
            case 4:
                o = flushNotify(args);
                break;
            case 5:
                o = appendToNotify(args);
                break;
            case 6:
                o = commitNotify(args);
                break;
            case 7:
                o = toStringInternal(args);
                break;
            default:
                o = appendLine(args);
                break;
        }
        return o;
    }

    /**
     * Ignores null, empty or exactly "\n" text; otherwise flush starts a new line, the text is
     * appended, and one trailing newline on it is removed so the line break comes only from the
     * next flush; after "a", append("b\n") gives "a\nb".
     */
    private static Object appendLine(Object[] args) {
        SpannedTextBuilder target = (SpannedTextBuilder) args[0];
        CharSequence text = (CharSequence) args[1];
        int i = 2 % 2;
        mode = (counter + 91) % 128;
        if (!TextUtils.isEmpty(text)) {
            mode = (counter + 43) % 128;
            if (!"\n".equals(text)) {
                int step = counter + 7;
                mode = step % 128;
                if (step % 2 == 0) {
                    // Selector sum 4 runs flushNotify, which commits pending text if there is any
                    // and otherwise writes the separator.
                    invoke(new Object[]{target}, 681798024, -681798020, System.identityHashCode(target));
                    target.builder.append(text);
                    throw null;
                }
                invoke(new Object[]{target}, 681798024, -681798020, System.identityHashCode(target));
                target.builder.append(text);
                step = mode + 93;
                counter = step % 128;
                if (step % 2 != 0) {
                    text.length();
                    ((Object) null).hashCode();
                    throw null;
                }
                int length = text.length();
                if (length > 0) {
                    int hash = System.identityHashCode(target);
                    step = counter + 71;
                    int snapshot = step % 128;
                    mode = snapshot;
                    int base;
                    if (step % 2 == 0) {
                        base = 140 >> (-length - 279);
                    } else {
                        base = -279 * length - 141;
                    }
                    // Together with adjusted below, this produces the last index: on the path that
                    // reaches charAt, base is -279*length - 141 and adjusted adds 280*(length +
                    // 1), giving length + 139 + 140*((length|hash) + ~(length|hash)); since x + ~x
                    // is -1, that is length - 1, e.g. 4 for a length of 5.
                    int sum = base + 140 * (length | hash);
                    step = snapshot + 109;
                    counter = step % 128;
                    int adjusted;
                    if (step % 2 != 0) {
                        adjusted = sum * (length - 279);
                    } else {
                        adjusted = sum + 280 * (length + 1);
                    }
                    step = snapshot + 107;
                    counter = step % 128;
                    if (step % 2 != 0) {
                        int fail = 62 / 0;
                    }
                    // Last character of text.
                    char last = text.charAt(adjusted + 140 * ~(length | hash));
                    int seed = mode;
                    counter = (seed + 115) % 128;
                    if (last == '\n') {
                        counter = (seed + 37) % 128;
                        SpannableStringBuilder content = target.builder;
                        // Measured after text was appended, so it counts the trailing newline that
                        // is about to be removed.
                        int contentLength = content.length();
                        step = mode + 59;
                        counter = step % 128;
                        if (step % 2 != 0) {
                            System.identityHashCode(target);
                            throw null;
                        }
                        // On the reaching path start is 192*contentLength + 190, so deleteFrom
                        // works out to contentLength - 1; for content "a\nb\n" of length 4 that
                        // deletes the range 3..4, only the final newline.
                        int scaled = 192 * contentLength + 381;
                        seed = counter;
                        mode = (seed + 41) % 128;
                        step = seed + 125;
                        int lateSnapshot = step % 128;
                        mode = lateSnapshot;
                        int start;
                        if (step % 2 == 0) {
                            start = scaled % (191 >>> -1);
                        } else {
                            start = scaled - 191;
                        }
                        counter = (lateSnapshot + 43) % 128;
                        // Drops the trailing newline that text brought in.
                        int deleteFrom = start - 191 * contentLength - 191;
                        SpannableStringBuilder current = target.builder;
                        step = lateSnapshot + 47;
                        counter = step % 128;
                        if (step % 2 != 0) {
                            content.delete(deleteFrom, current.length());
                            int fail = 66 / 0;
                        } else {
                            content.delete(deleteFrom, current.length());
                        }
                    }
                }
            }
        }
        int step = counter + 35;
        mode = step % 128;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return null;
    }

    /**
     * Null text is ignored, but empty text still creates the buffer, so a later commit adds a
     * separator with nothing after it; several calls join into one line with no separators.
     */
    private static Object appendToNotify(Object[] args) {
        SpannedTextBuilder target = (SpannedTextBuilder) args[0];
        CharSequence text = (CharSequence) args[1];
        int i = 2 % 2;
        int seed = counter;
        mode = (seed + 13) % 128;
        if (text == null) {
            int step = seed + 107;
            mode = step % 128;
            if (step % 2 == 0) {
                int fail = 9 / 0;
            }
            return null;
        }
        if (target.pending == null) {
            target.pending = new SpannableStringBuilder();
            counter = (mode + 95) % 128;
        }
        target.pending.append(text);
        int step = counter + 19;
        mode = step % 128;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return null;
    }

    /**
     * Selector sum 6 runs commitNotify, moving the pending text into builder.
     */
    private void flushNotify() {
        invoke(new Object[]{this}, -1186591849, 1186591855, System.identityHashCode(this));
    }

    /**
     * Either commits pending text or writes a line separator, never both in one call.
     */
    private static Object flushNotify(Object[] args) {
        SpannedTextBuilder target = (SpannedTextBuilder) args[0];
        int i = 2 % 2;
        int step = counter + 15;
        int snapshot = step % 128;
        mode = snapshot;
        commit: {
            if (step % 2 == 0) {
                SpannableStringBuilder pending = target.pending;
                int fail = 81 / 0;
                if (pending == null) {
                    break commit;
                }
            } else if (target.pending == null) {
                break commit;
            }
            // Returns without a separator, so text appended next continues the committed line:
            // appendToNotify("x") then append("y") gives "xy".
            invoke(new Object[]{target}, -1186591849, 1186591855, System.identityHashCode(target));
            int next = counter + 97;
            mode = next % 128;
            if (next % 2 == 0) {
                int fail = 62 / 0;
            }
            return null;
        }
        // The first flush writes nothing, and each later flush writes one "\n", so two flushes in
        // a row leave an empty line.
        if (!target.firstLine) {
            counter = (snapshot + 47) % 128;
            target.builder.append("\n");
            counter = (mode + 87) % 128;
        }
        target.firstLine = false;
        step = counter + 5;
        mode = step % 128;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return null;
    }

    /**
     * Does nothing when pending is null; otherwise writes a separator unless this is the first
     * line, then adds the pending text as its own line.
     */
    private static Object commitNotify(Object[] args) {
        SpannedTextBuilder target = (SpannedTextBuilder) args[0];
        int i = 2 % 2;
        int step = counter + 117;
        int snapshot = step % 128;
        mode = snapshot;
        if (step % 2 == 0) {
            throw null;
        }
        if (target.pending != null) {
            snapshot += 39;
            counter = snapshot % 128;
            if (snapshot % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            if (!target.firstLine) {
                target.builder.append("\n");
                mode = (counter + 117) % 128;
            }
            target.builder.append(target.pending);
            int seed = counter;
            mode = (seed + 95) % 128;
            // Cleared so a later commit cannot add the same text twice; the next appendToNotify
            // starts a fresh buffer.
            target.pending = null;
            target.firstLine = false;
            mode = (seed + 119) % 128;
        }
        step = counter + 89;
        mode = step % 128;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return null;
    }

    /**
     * Commits pending text first so it is included, then returns the builder field itself, so
     * later appends through this object also show up in the returned CharSequence.
     */
    private static Object buildInternal(Object[] args) {
        SpannedTextBuilder target = (SpannedTextBuilder) args[0];
        int i = 2 % 2;
        counter = (mode + 23) % 128;
        invoke(new Object[]{target}, -1186591849, 1186591855, System.identityHashCode(target));
        SpannableStringBuilder content = target.builder;
        int step = counter + 109;
        mode = step % 128;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return content;
    }

    private static Object toStringInternal(Object[] args) {
        SpannedTextBuilder target = (SpannedTextBuilder) args[0];
        int i = 2 % 2;
        mode = (counter + 89) % 128;
        // Committing first makes pending text part of the string; the returned String carries no
        // spans.
        invoke(new Object[]{target}, -1186591849, 1186591855, System.identityHashCode(target));
        String s = target.builder.toString();
        mode = (counter + 21) % 128;
        return s;
    }

    /**
     * Commits pending text first so the spans also cover it; each style is set over the content as
     * it stands, and an empty array sets nothing.
     */
    private static Object applySpans(Object[] args) {
        SpannedTextBuilder target = (SpannedTextBuilder) args[0];
        CharacterStyle[] styles = (CharacterStyle[]) args[1];
        int i = 2 % 2;
        int step = mode + 109;
        counter = step % 128;
        if (step % 2 != 0) {
            invoke(new Object[]{target}, -1186591849, 1186591855, System.identityHashCode(target));
        } else {
            invoke(new Object[]{target}, -1186591849, 1186591855, System.identityHashCode(target));
        }
        // The range is fixed at the current length, so on empty content each span has zero width.
        int length = styles.length;
        int index = 0;
        while (index < length) {
            int snapshot = (counter + 19) % 128;
            mode = snapshot;
            CharacterStyle style = styles[index];
            SpannableStringBuilder content = target.builder;
            counter = (snapshot + 103) % 128;
            // SPAN_INCLUSIVE_EXCLUSIVE: text inserted at the start widens the span,
            // while text appended later stays outside it. A style object already set here is moved
            // to the new range rather than added twice.
            content.setSpan(style, 0, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            index++;
            counter = (mode + 3) % 128;
        }
        step = mode + 93;
        counter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return null;
    }

    /**
     * Selector sum 2 runs applySpans.
     */
    public final void addSpans(CharacterStyle... styles) {
        invoke(new Object[]{this, styles}, -1100770073, 1100770075, System.identityHashCode(this));
    }

    public final void append(CharSequence text) {
        // Selector sum 0 reaches the default branch, appendLine.
        invoke(new Object[]{this, text}, -191872361, 191872361, System.identityHashCode(this));
    }

    public final void appendToNotify(CharSequence text) {
        // Selector sum 5 runs appendToNotify.
        invoke(new Object[]{this, text}, 2004326035, -2004326030, System.identityHashCode(this));
    }

    public final CharSequence build() {
        // Selector sum 1 runs buildInternal.
        return (CharSequence) invoke(new Object[]{this}, -123352253, 123352254, System.identityHashCode(this));
    }

    @Override
    public final String toString() {
        // Selector sum 7 runs toStringInternal.
        return (String) invoke(new Object[]{this}, -1988615146, 1988615153, System.identityHashCode(this));
    }

    public final void flush() {
        // Selector sum 4 runs flushNotify.
        invoke(new Object[]{this}, 681798024, -681798020, System.identityHashCode(this));
    }

    public final void format(String s, Object... formatArgs) {
        // Selector sum 3 runs appendFormatted.
        invoke(new Object[]{this, s, formatArgs}, -613498751, 613498754, System.identityHashCode(this));
    }

    /**
     * A null format string is ignored; otherwise the String.format result goes into the pending
     * buffer through appendToNotify (sum 5), so it appears only after a commit by build, toString,
     * addSpans, flush or append, and a bad format string makes String.format throw.
     */
    private static Object appendFormatted(Object[] args) {
        SpannedTextBuilder target = (SpannedTextBuilder) args[0];
        String s = (String) args[1];
        Object[] formatArgs = (Object[]) args[2];
        int i = 2 % 2;
        int step = mode + 111;
        int snapshot = step % 128;
        counter = snapshot;
        if (step % 2 != 0) {
            throw null;
        }
        if (s == null) {
            mode = (snapshot + 25) % 128;
            return null;
        }
        invoke(new Object[]{target, String.format(s, formatArgs)}, 2004326035, -2004326030,
                System.identityHashCode(target));
        step = counter + 57;
        mode = step % 128;
        if (step % 2 == 0) {
            int fail = 43 / 0;
        }
        return null;
    }
}

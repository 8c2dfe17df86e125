/*
 * Turns a record's payload bytes into link-tagged, escaped text, appended to a caller's
 * StringBuilder. appendTo and hasLinks both go through dispatch, which picks build or isVCardType
 * by the sum of two keys. build trims trailing break and zero bytes, decodes the rest as UTF-8,
 * splits it into lines, and puts the label in front. For vCard types it lets Linkify mark links,
 * then writes each URLSpan as a url element and escapes all other text. The two static counters
 * are shared by every instance and change on each pass.
 */
package app;

import android.text.SpannableStringBuilder;
import android.text.style.URLSpan;
import android.text.util.Linkify;

import java.nio.charset.StandardCharsets;

import core.TitleFormatter;
import o.SpannedTextBuilder;
import o.TagPayload;

public final class ContactTextBuilder extends TagPayload {
    // integrity counters, advanced on every call
    private static int stateFlags;
    private static int stateIndex = 1;
    /**
     * Only the vCard MIME types turn on link detection; any other type gives plain escaped text.
     */
    private final MimeType type;

    /**
     * The hash argument is not read. appendTo passes 144809187 and -144809186, which sum to 1 and
     * run build; hasLinks passes -1320577464 and 1320577464, which sum to 0 and run isVCardType.
     */
    public static Object dispatch(Object[] parameters, int uid, int callee, int hash) {
        // the target is picked by the sum of the two keys
        return uid + callee != 1 ? isVCardType(parameters) : build(parameters);
    }

    public ContactTextBuilder(NdefRecordWrapper database, MimeType type) {
        super(database);
        this.type = type;
    }

    /**
     * Expects the builder at index 0 and the target StringBuilder at index 1; it writes only to
     * that StringBuilder and always returns null.
     */
    private static Object build(Object[] parameters) {
        ContactTextBuilder builder = (ContactTextBuilder) parameters[0];
        StringBuilder stringBuilder = (StringBuilder) parameters[1];
        int spanIndex = 0;
        int from = 0;
        stateIndex = (stateFlags + 113) % 128;
        int length = builder.payload.length;
        stateFlags = (stateIndex + 31) % 128;
        // trailing line breaks and zero bytes are cut off before the text is split
        while (true) {
            // Each pass checks the last byte still kept and shortens length by one on a break or
            // zero byte. For example "A:1\n\0" (5 bytes) drops the zero, then the line feed, and
            // is formatted from its first 3 bytes.
            int last = length - 1;
            int flags = stateFlags;
            stateIndex = (flags + 31) % 128;
            // An empty array, or one made only of trimmed bytes, is formatted from zero bytes.
            if (length == 0 || builder.payload[last] != 10) {
                int breakCheck = flags + 99;
                stateIndex = breakCheck % 128;
                if (length == 0 || (breakCheck % 2 == 0 ? builder.payload[last] != 33 : builder.payload[last] != 13)) {
                    int byteGuard = stateIndex + 101;
                    stateFlags = byteGuard % 128;
                    if (byteGuard % 2 != 0) {
                        throw null;
                    }
                    if (length == 0 || builder.payload[last] != 0) {
                        // Runs of CR and LF count as one break, so "N:Ann\r\n\r\nTEL:1" gives two
                        // rows and no empty row between them. A break at the very start still
                        // gives an empty first row.
                        String[] rows = new String(builder.payload, 0, length, StandardCharsets.UTF_8).split("[\\n\\r]+");
                        SpannedTextBuilder lines = new SpannedTextBuilder();
                        stateFlags = (stateIndex + 65) % 128;
                        stateIndex = (stateFlags + 123) % 128;
                        for (String str : rows) {
                            stateFlags = (stateIndex + 123) % 128;
                            // Only the first colon gets a space, so "TEL:+1:2" becomes "TEL:
                            // +1:2".
                            String line = str.replaceFirst(":", ": ");
                            stateIndex = (stateFlags + 91) % 128;
                            SpannedTextBuilder.invoke(new Object[]{lines, line}, -191872361, 191872361, System.identityHashCode(lines));
                            stateIndex = (stateFlags + 3) % 128;
                        }
                        StringBuilder sb = new StringBuilder();
                        // The label goes in front of the joined rows with no separator added here.
                        String header = builder.label;
                        stateFlags = (stateIndex + 45) % 128;
                        // The header is part of the text that Linkify scans, so links inside the
                        // header are tagged too. Linkify scans the text before it is escaped, so
                        // no link takes in an entity ("&gt;" after a URL in brackets).
                        SpannableStringBuilder output = new SpannableStringBuilder(sb.append(header).append(lines.toString()).toString());
                        stateIndex = (stateFlags + 9) % 128;
                        // hasLinks goes through dispatch to isVCardType, so links are found only
                        // for the two vCard MIME types.
                        if (builder.hasLinks()) {
                            stateIndex = (stateFlags + 115) % 128;
                            Linkify.addLinks(output, Linkify.ALL);
                            stateIndex = (stateFlags + 69) % 128;
                        }
                        // Spans of every type over the whole text are gathered, but only URLSpan
                        // ones turn into tags; any other span's text is copied as plain text with
                        // the text around it.
                        Object[] spans = output.getSpans(0, output.length(), Object.class);
                        if (spans != null) {
                            int startCheck = stateFlags + 31;
                            stateIndex = startCheck % 128;
                            if (startCheck % 2 == 0) {
                                spanIndex = 1;
                            }
                            int count = spans.length;
                            stateFlags = (stateIndex + 109) % 128;
                            while (spanIndex < count) {
                                int spanGuard = stateFlags + 63;
                                stateIndex = spanGuard % 128;
                                if (spanGuard % 2 == 0) {
                                    output.getSpanStart(spans[spanIndex]);
                                    throw null;
                                }
                                // from marks the end of text already copied; it moves only when a
                                // link is written, so text under non-link spans is copied later
                                // with the next chunk.
                                Object span = spans[spanIndex];
                                // Start and end are positions in the unescaped text; the text up to
                                // the span and the span's text are escaped as they are copied.
                                int start = output.getSpanStart(span);
                                stateIndex = (stateFlags + 107) % 128;
                                int end = output.getSpanEnd(span);
                                if (span instanceof URLSpan) {
                                    stateIndex = (stateFlags + 65) % 128;
                                    String tag = "<url link=\"" + TitleFormatter.escape(((URLSpan) span).getURL()) + "\">";
                                    stateFlags = (stateIndex + 3) % 128;
                                    // For example, a span at 4..9 with URL tel:1 gets the text
                                    // before 4, an 18-character opening tag, the text 4..9 and the
                                    // closing tag.
                                    stringBuilder.append(TitleFormatter.escape(output.subSequence(from, start).toString())).append(tag);
                                    stateIndex = (stateFlags + 51) % 128;
                                    stateFlags = (stateIndex + 97) % 128;
                                    stateIndex = (stateFlags + 15) % 128;
                                    stateFlags = (stateIndex + 123) % 128;
                                    stringBuilder.append(TitleFormatter.escape(output.subSequence(start, end).toString())).append("</url>");
                                    // The next chunk of plain text starts right after this link,
                                    // so no character is copied twice.
                                    from = end;
                                    stateIndex = (stateFlags + 41) % 128;
                                }
                                spanIndex++;
                                stateIndex = (stateFlags + 123) % 128;
                            }
                        }
                        // Copies whatever follows the last link; with no links this is the whole
                        // text, escaped once.
                        stringBuilder.append(TitleFormatter.escape(output.subSequence(from, output.length()).toString()));
                        int endGuard = stateIndex + 39;
                        stateFlags = endGuard % 128;
                        if (endGuard % 2 != 0) {
                            throw null;
                        }
                        return null;
                    }
                }
            }
            length--;
            stateIndex = (stateFlags + 87) % 128;
        }
    }

    /**
     * Returns a Boolean, true only when the type is text_vCard or text_x_vCard; hasLinks unboxes
     * it.
     */
    private static Object isVCardType(Object[] parameters) {
        ContactTextBuilder builder = (ContactTextBuilder) parameters[0];
        boolean vCard = false;
        int flag = stateIndex + 5;
        stateFlags = flag % 128;
        MimeType type = builder.type;
        if (flag % 2 != 0) {
            int trap = 23 / 0;
        }
        if (type == MimeType.text_vCard || builder.type == MimeType.text_x_vCard) {
            stateIndex = (stateFlags + 87) % 128;
            vCard = true;
        } else {
            stateFlags = (stateIndex + 77) % 128;
        }
        stateIndex = (stateFlags + 103) % 128;
        return vCard;
    }

    /**
     * The result of dispatch is not used here; the text reaches the caller only through
     * stringBuilder.
     */
    public final void appendTo(StringBuilder stringBuilder) {
        dispatch(new Object[]{this, stringBuilder}, 144809187, -144809186, System.identityHashCode(this));
    }

    private boolean hasLinks() {
        return ((Boolean) dispatch(new Object[]{this}, -1320577464, 1320577464, System.identityHashCode(this))).booleanValue();
    }
}

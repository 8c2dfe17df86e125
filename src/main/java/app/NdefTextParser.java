/*
 * Writes a readable description of an NDEF record payload into a caller's StringBuilder, using the
 * stored name as a line prefix. Both public entry points pass through dispatch. describe reaches
 * appendRaw, which prints the whole payload as ASCII in quotes. dump reaches appendText, which
 * splits an NDEF Text payload into encoding, language and text lines. Text on both paths goes
 * through TitleFormatter.format before it is quoted. The static counters are shared by every
 * instance and rewritten on each call.
 */
package app;

import android.nfc.NdefRecord;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import core.TitleFormatter;

/**
 * Minimal NDEF Text record parser.
 */
public final class NdefTextParser {
    // Control-flow counters; the parity of their sums decides the throwing branches below.
    private static int controlFlowCounter = 0;
    private static int controlFlowState = 1;
    private final byte[] payload;
    private final String name;

    /**
     * Routes to {@link #appendText} when {@code selector + selectorOffset} is 1, otherwise to {@link #appendRaw}.
     */
    public static Object dispatch(Object[] args, int selector, int selectorOffset, int hash) {
        return selector + selectorOffset != 1 ? appendRaw(args) : appendText(args);
    }

    public NdefTextParser(NdefRecordWrapper record) {
        this(((NdefRecord) record.invoke(new Object[]{record}, -2055877137, 2055877138, System.identityHashCode(record))).getPayload(), (String) record.invoke(new Object[]{record}, -1033254701, 1033254714, System.identityHashCode(record)));
    }

    /**
     * The array is stored by reference, so later changes to it show up in the output.
     */
    public NdefTextParser(byte[] payload, String name) {
        this.payload = payload;
        this.name = name;
    }

    public final void describe(StringBuilder description) {
        // The selector pair sums to 1784925547 + -1784925547 = 0, so dispatch sends this call to
        // appendRaw.
        dispatch(new Object[]{this, description}, 1784925547, -1784925547, System.identityHashCode(this));
    }

    private static Object appendRaw(Object[] args) {
        NdefTextParser parser = (NdefTextParser) args[0];
        StringBuilder sb = (StringBuilder) args[1];
        int step = controlFlowCounter + 109;
        controlFlowState = step % 128;
        // No newline or label separates the name from the opening quote.
        sb.append(parser.name);
        sb.append("\"");
        // The whole payload is decoded as US-ASCII, status byte and language code included.
        String text = new String(parser.payload, StandardCharsets.US_ASCII);
        step = controlFlowState + 77;
        controlFlowCounter = step % 128;
        if (step % 2 != 0) {
            sb.append((String) TitleFormatter.format(new Object[]{text}, -194685651, 194685683, (int) System.currentTimeMillis())).append("\"");
            int trap = 40 / 0;
        } else {
            sb.append((String) TitleFormatter.format(new Object[]{text}, -194685651, 194685683, (int) System.currentTimeMillis())).append("\"");
        }
        step = controlFlowState + 35;
        controlFlowCounter = step % 128;
        if (step % 2 != 0) {
            int trap = 82 / 0;
        }
        return null;
    }

    private static Object appendText(Object[] args) {
        NdefTextParser parser = (NdefTextParser) args[0];
        StringBuilder sb = (StringBuilder) args[1];
        int step = controlFlowCounter + 55;
        int state = step % 128;
        controlFlowState = state;
        if (step % 2 == 0) {
            throw new NullPointerException();
        }
        byte[] payload = parser.payload;
        // An empty payload fails at the status-byte read below with
        // ArrayIndexOutOfBoundsException, before the length check can route it to the error path.
        int length = payload.length;
        step = state + 125;
        controlFlowCounter = step % 128;
        byte status;
        int langLength;
        // Reaching this point means step was odd, so state is odd and state + 125 is even. The
        // payload[0] branch is therefore the one taken, and langLength is the low seven bits of
        // the status byte.
        if (step % 2 != 0) {
            status = payload[1];
            langLength = status & 0x1c;
        } else {
            status = payload[0];
            langLength = status & 0x7f;
        }
        // The high bit of the status byte selects UTF-16; clear means UTF-8.
        boolean isUtf8;
        if ((status & 0x80) == 0) {
            step = state + 7;
            controlFlowCounter = step % 128;
            controlFlowState = (controlFlowCounter + 81) % 128;
            isUtf8 = true;
        } else {
            step = state + 101;
            controlFlowCounter = step % 128;
            isUtf8 = false;
        }
        sb.append(parser.name);
        step = controlFlowCounter + 109;
        state = step % 128;
        controlFlowState = state;
        if (step % 2 == 0) {
            throw new NullPointerException();
        }
        String encoding;
        if (isUtf8) {
            controlFlowCounter = (state + 89) % 128;
            // The encoding name is only printed here; decoding uses the matching Charset, which is
            // chosen again below.
            encoding = "UTF-8";
        } else {
            controlFlowCounter = (state + 45) % 128;
            encoding = "UTF-16";
        }
        // For UTF-8 this yields encoding: UTF-8 followed by a newline, appended directly after the
        // name prefix.
        String format = String.format("encoding: %s\n", encoding);
        step = controlFlowState + 53;
        controlFlowCounter = step % 128;
        if (step % 2 != 0) {
            sb.append(format);
            throw new NullPointerException();
        }
        sb.append(format);
        // Worked example: payload {0x02,'e','n','H','i'} has status 0x02 with the high bit clear,
        // so it is UTF-8, with langLength 2 and length 5. That gives lang "en" from bytes 1 to 2
        // and text "Hi" from byte 3 on. If langLength equals length - 1, the text is empty.
        if (langLength < length) {
            controlFlowState = (controlFlowCounter + 113) % 128;
            StringBuilder langLine = sb.append(parser.name).append("lang: \"");
            // The language code starts right after the status byte and is read as ASCII.
            String language = new String(parser.payload, 1, langLength, StandardCharsets.US_ASCII);
            controlFlowCounter = (controlFlowState + 81) % 128;
            StringBuilder langEnd = langLine.append(language).append("\"\n");
            String prefix = parser.name;
            controlFlowCounter = (controlFlowState + 103) % 128;
            StringBuilder textLine = langEnd.append(prefix).append("text: \"");
            byte[] bytes = parser.payload;
            step = controlFlowState + 87;
            controlFlowCounter = step % 128;
            if (step % 2 != 0) {
                throw new NullPointerException();
            }
            // StandardCharsets.UTF_16 honours a leading byte-order mark and otherwise reads
            // big-endian.
            Charset charset;
            if (!isUtf8) {
                charset = StandardCharsets.UTF_16;
                controlFlowState = (controlFlowCounter + 121) % 128;
            } else {
                charset = StandardCharsets.UTF_8;
                controlFlowCounter = (controlFlowState + 83) % 128;
            }
            // The text follows the status byte and the language code.
            String text = new String(bytes, langLength + 1, length - langLength - 1, charset);
            controlFlowState = (controlFlowCounter + 113) % 128;
            textLine.append((String) TitleFormatter.format(new Object[]{text}, -194685651, 194685683, (int) System.currentTimeMillis())).append("\"");
            controlFlowState = (controlFlowCounter + 35) % 128;
            return null;
        }
        // When the language length reaches or passes the payload length, the message, payload,
        // name and builder are handed to NdefRecordWrapper.invoke, and no lang or text lines are
        // written here.
        NdefRecordWrapper.invoke(new Object[]{"\nError parsing NDEF Text record\n", parser.payload, parser.name, sb}, -1451568358, 1451568363, (int) System.currentTimeMillis());
        controlFlowCounter = (controlFlowState + 63) % 128;
        return null;
    }

    public final void dump(StringBuilder description) {
        // The selector pair sums to -1664291155 + 1664291156 = 1, so dispatch sends this call to
        // appendText, which expects an NDEF Text payload.
        dispatch(new Object[]{this, description}, -1664291155, 1664291156, System.identityHashCode(this));
    }
}

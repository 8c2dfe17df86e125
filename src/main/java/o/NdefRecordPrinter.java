/*
 * Renders an NDEF message as indented text into a StringBuilder. printTo parses the inherited
 * payload bytes into an NdefMessage, builds an indentation of label plus a tab, and goes through
 * dispatch to printRecords, which walks the records and calls the subclass's parseRecord on each.
 * parseMessage enters the same loop with a caller-supplied indentation. findRecordHandler resolves
 * a RecordHandler by record type, from a map when one matches and otherwise through
 * NdefRecordWrapper.invoke. printRecords, printTo and lookupHandler update the static counters,
 * which all instances share.
 */
package o;

import android.nfc.FormatException;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import app.NdefRecordWrapper;

public abstract class NdefRecordPrinter extends TagPayload {
    // Rolling counters; their parity decides the guarded branches in each member
    private static int sequence = 1;
    private static int checkpoint;

    // The member is picked by selector + offset; salt does not change the choice
    public static Object dispatch(Object[] args, int selector, int offset, int salt) {
        // Only a sum of exactly 1 reaches lookupHandler, as findRecordHandler passes with
        // 849503500 + -849503499 = 1; any other sum prints records, e.g. 1810203567 + -1810203567
        // = 0 from printTo and parseMessage.
        return selector + offset != 1 ? printRecords(args) : lookupHandler(args);
    }

    public NdefRecordPrinter(NdefRecordWrapper dispatcher) {
        super(dispatcher);
    }

    /**
     * args must hold, in order, the printer, the NdefMessage, the indentation string and the
     * output builder, or a cast fails; the result is always null.
     */
    private static Object printRecords(Object[] args) {
        NdefRecordPrinter printer = (NdefRecordPrinter) args[0];
        NdefMessage message = (NdefMessage) args[1];
        String indentation = (String) args[2];
        StringBuilder output = (StringBuilder) args[3];
        checkpoint = (sequence + 0x65) % 128;
        NdefRecord[] records = message.getRecords();
        checkpoint = (sequence + 123) % 128;
        int index = 0;
        while (index < records.length) {
            int next = checkpoint + 0x27;
            sequence = next % 128;
            if (next % 2 == 0) {
                throw new NullPointerException();
            }
            // A newline separates records but none precedes the first, so a one-record message
            // gets no separator.
            if (index != 0) {
                output.append("\n");
                checkpoint = (sequence + 63) % 128;
            }
            NdefRecord record = records[index];
            next = checkpoint + 0x7b;
            sequence = next % 128;
            boolean parsed = false;
            try {
                // Only IllegalArgumentException and the two index-out-of-bounds exceptions are
                // caught here; any other exception from parseRecord leaves the loop with output
                // partly written.
                printer.parseRecord(record, indentation, output);
                parsed = true;
            } catch (IllegalArgumentException e) {
                // The error text, the record's raw payload, the indentation and the output go to
                // NdefRecordWrapper.invoke, then the loop moves on to the next record.
                NdefRecordWrapper.invoke(new Object[]{"\nError parsing NDEF embedded record\n", record.getPayload(),
                        indentation, output}, -1451568358, 1451568363, (int) System.currentTimeMillis());
            } catch (ArrayIndexOutOfBoundsException | StringIndexOutOfBoundsException e) {
                NdefRecordWrapper.invoke(new Object[]{"\nError parsing NDEF record\n", record.getPayload(),
                        indentation, output}, -1451568358, 1451568363, (int) System.currentTimeMillis());
            }
            if (parsed) {
                if (next % 2 == 0) {
                    throw new NullPointerException();
                }
                checkpoint = (sequence + 0xb) % 128;
            }
            index++;
            sequence = (checkpoint + 0x7d) % 128;
        }
        int next = checkpoint + 0x39;
        sequence = next % 128;
        if (next % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
        return null;
    }

    /**
     * payload must hold a well-formed NDEF message; a FormatException from the NdefMessage
     * constructor is rethrown as IllegalArgumentException with it as the cause.
     */
    public void printTo(StringBuilder output) {
        NdefMessage message;
        try {
            message = new NdefMessage(payload);
        } catch (FormatException e) {
            throw new IllegalArgumentException(e);
        }
        StringBuilder prefix = new StringBuilder();
        int next = checkpoint + 11;
        sequence = next % 128;
        prefix.append(label);
        prefix.append("\t");
        if (next % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
        next = sequence + 0x39;
        checkpoint = next % 128;
        String indentation = prefix.toString();
        dispatch(new Object[]{this, message, indentation, output}, 1810203567, -1810203567, System.identityHashCode(this));
        if (next % 2 != 0) {
            throw new NullPointerException();
        }
        checkpoint = (sequence + 0x57) % 128;
    }

    private static Object lookupHandler(Object[] args) {
        NdefRecord record = (NdefRecord) args[0];
        HashMap<?, ?> handlers = (HashMap<?, ?>) args[1];
        // The record type bytes, decoded with StandardCharsets.US_ASCII, form the lookup key in the
        // handler map.
        String type = new String(record.getType(), StandardCharsets.US_ASCII);
        RecordHandler handler;
        if (handlers != null) {
            checkpoint = (sequence + 113) % 128;
            handler = (RecordHandler) handlers.get(type);
            checkpoint = (sequence + 0x45) % 128;
        } else {
            checkpoint = (sequence + 113) % 128;
            handler = null;
        }
        // Both a null map and a type with no entry, or one mapped to null, fall back to
        // NdefRecordWrapper.invoke with the record, whose result is cast and returned.
        if (handler == null) {
            sequence = (checkpoint + 83) % 128;
            handler = (RecordHandler) NdefRecordWrapper.invoke(new Object[]{record}, -1241023835, 1241023838,
                    (int) System.currentTimeMillis());
            checkpoint = (sequence + 0x1f) % 128;
        }
        sequence = (checkpoint + 103) % 128;
        return handler;
    }

    /**
     * Runs the same record loop as printTo on a message that is already built, so no payload
     * parsing and no label prefix.
     */
    public final void parseMessage(NdefMessage message, String indentation, StringBuilder output) {
        dispatch(new Object[]{this, message, indentation, output}, 1810203567, -1810203567, System.identityHashCode(this));
    }

    protected static RecordHandler findRecordHandler(NdefRecord ndefRecord, HashMap<String, RecordHandler> handlers) {
        return (RecordHandler) dispatch(new Object[]{ndefRecord, handlers}, 849503500, -849503499,
                (int) System.currentTimeMillis());
    }

    /**
     * Appends one record's text to sb; printRecords calls it once per record and treats
     * IllegalArgumentException or index-out-of-bounds exceptions from it as a parse error for that
     * record only.
     */
    protected abstract void parseRecord(NdefRecord ndefRecord, String str, StringBuilder sb);
}

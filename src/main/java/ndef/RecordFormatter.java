package ndef;

/**
 * The base of the record describers: the payload of the record and the indent of its lines.
 */
public abstract class RecordFormatter {
    protected final byte[] payload;
    protected final String indent;

    protected RecordFormatter(RawRecord rawRecord) {
        this.payload = rawRecord.record.getPayload();
        this.indent = rawRecord.indent == null ? "" : rawRecord.indent;
    }
}

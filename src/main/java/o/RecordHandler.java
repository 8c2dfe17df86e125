package o;

/**
 * The describer of one NDEF record type that o/NdefRecordPrinter looks up by the record's type;
 * missing type, declared empty (no file names a member of it).
 */
public interface RecordHandler {
}

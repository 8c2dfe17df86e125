package support;

/** A reader connection to a tag. */
public interface NfcReader extends IReader {
}

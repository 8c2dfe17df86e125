package support;

/** A reader connection to a tag. */
public interface IReader {
    void connect();

    void close();

    byte[] transceive(byte[] command);
}

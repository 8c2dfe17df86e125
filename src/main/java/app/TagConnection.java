package app;

import com.ralvelor.nfclib.interfaces.IReader;

/** The open link to a tag: the transport of its technology, connected on first use. */
public final class TagConnection {
    private final IReader transceiver;

    public TagConnection(IReader transceiver) {
        this.transceiver = transceiver;
    }

    public byte[] transceive(byte[] command) {
        if (!transceiver.isConnected()) {
            transceiver.connect();
        }
        return transceiver.transceive(command);
    }

    public boolean isConnected() {
        return transceiver.isConnected();
    }

    public void close() {
        if (transceiver.isConnected()) {
            transceiver.close();
        }
    }
}

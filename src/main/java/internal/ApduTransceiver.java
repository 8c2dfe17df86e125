package internal;

/** Sends a command APDU to the card and returns its response. */
public interface ApduTransceiver {
    byte[] exchange(byte[] command);

    /** The same exchange under its other name. */
    default byte[] apduExchange(byte[] command) {
        return exchange(command);
    }

    /** The reader the exchanges go through. */
    support.Reader getReader();
}

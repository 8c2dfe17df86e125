package support;

/** An NDEF message read from an NTAG 424 DNA, kept as its bytes. */
public class NdefMessageWrapper extends RawNdefMessageData {
    public NdefMessageWrapper(byte[] bytes) {
        super(bytes);
    }
}

package support;

import internal.NdefContent;

/** An NDEF message kept as the bytes read from the tag. */
public class RawNdefMessageData implements NdefMessageData, NdefContent {
    private final byte[] bytes;

    public RawNdefMessageData(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    @Override
    public byte[] toByteArray() {
        return bytes.clone();
    }
}

package internal;

/** What a reader learnt of the tag at connection: UID, ATQA, SAK, historical bytes, frame size. */
public class TagInfo {
    public byte[] uid;
    public byte[] atqa;
    public short sak;
    public byte[] historicalBytes;
    public int maxTransceiveLength;
}

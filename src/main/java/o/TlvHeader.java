/*
 * Plain mutable holder whose public fields start at -1 or null until a caller assigns them.
 */
package o;

public class TlvHeader {
    public short tagIndex = -1;
    public byte[] contents = null;
    public byte[] body = null;
    public byte[] rawBytes = null;
    public int length = -1;
    public byte tagClass = -1;
    public byte tagNumber = -1;
}

/*
 * Contract for a named accumulator that is fed by update or write, with finish writing its result
 * into a buffer.
 */
package o;

public interface AudioAttributesImplApi21 {

    void write(byte[] buffer, int offset, int length);
    
    int getSize();
    
    int finish(byte[] buffer, int offset);
    
    void update(byte value);
    
    String getName();
}

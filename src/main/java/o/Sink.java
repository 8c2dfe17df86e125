/*
 * Declares one method that receives a pair of strings, a key and a value.
 */
package o;

public interface Sink {
    void put(String key, String value);
}

/*
 * Single-method interface for anything that hands out an Entry array.
 */
package common;

public interface EntryProvider {
    Entry[] entries();
}

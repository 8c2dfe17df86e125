/*
 * Adds no members to Source and only narrows the type.
 */
package app;

public interface BufferedSource extends Source {
}

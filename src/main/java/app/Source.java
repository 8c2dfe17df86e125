/*
 * Closeable with no further members; a Source only promises that it can be closed.
 */
package app;

import java.io.Closeable;

public interface Source extends Closeable {
}

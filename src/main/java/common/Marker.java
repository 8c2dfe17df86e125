/*
 * Declares no methods, so implementing it only adds a type.
 */
package common;

public interface Marker {
}

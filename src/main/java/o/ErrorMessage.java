/*
 * Marker subtype of BaseMessage that adds no members of its own.
 */
package o;

public interface ErrorMessage extends BaseMessage {
}

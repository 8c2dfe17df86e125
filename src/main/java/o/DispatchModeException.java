/*
 * Unchecked IllegalStateException subtype that carries only a message.
 */
package o;

public final class DispatchModeException extends IllegalStateException {

	public DispatchModeException(String message) {
		super(message);
	}
}

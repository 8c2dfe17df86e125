/*
 * A final CancellationException subtype that adds no fields or behavior of its own.
 */
package o;

import java.util.concurrent.CancellationException;

public final class ActionCancellationException extends CancellationException {
}

package o;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

/**
 * A coroutine typed on Unit, so it yields no meaningful result.
 */
class StandaloneTask extends AbstractCoroutine<Unit> {

	public StandaloneTask(CoroutineContext context, boolean flag) {
		super(context, true, flag);
	}
	
	// Errors are passed on to the context's handler and count as handled.
	@Override
	protected final boolean handleJobException(Throwable t) {
		CoroutineExceptionHandlerKt.handleCoroutineException(getContext(), t);
		return true;
	}
}

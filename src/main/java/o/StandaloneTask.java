package o;

/**
 * A BaseTask typed on UnitValue, so it yields no meaningful result.
 */
class StandaloneTask extends BaseTask<UnitValue> {

	public StandaloneTask(TaskContext context, boolean flag) {
		super(context, flag);
	}
	
	// Errors are passed on to the context's handler and count as handled.
	@Override
	protected final boolean onError(Throwable t) {
		TaskErrors.handle(getContext(), t);
		return true;
	}
}

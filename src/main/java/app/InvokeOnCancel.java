/*
 * Adapts a Throwable handler into a cancellation handler: the function-style invoke and onCancel
 * both pass the cause straight to it, with no guard against repeated calls.
 */
package app;

/** Calls the handler every time the cancellation is signalled. */
final class InvokeOnCancel extends CancelHandler {
    private final UnaryFunction<Throwable, UnitValue> handler;

    @Override
    public final Object invoke(Object obj) {
        // Any argument that is not a Throwable throws ClassCastException here, and the return
        // value is always UnitValue.INSTANCE.
        Throwable th = (Throwable) obj;
        this.handler.invoke(th);
        return UnitValue.INSTANCE;
    }

    public InvokeOnCancel(UnaryFunction<? super Throwable, UnitValue> handler) {
        this.handler = (UnaryFunction<Throwable, UnitValue>) handler;
    }

    @Override
    public final void onCancel(Throwable th) {
        this.handler.invoke(th);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("InvokeOnCancel[");
        sb.append(DebugStrings.classSimpleName(this.handler));
        sb.append('@');
        sb.append(DebugStrings.hexAddress(this));
        sb.append(']');
        return sb.toString();
    }
}

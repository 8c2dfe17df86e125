/*
 * Adapts a ByteEngine to ByteTransform: the first apply call that finds the engine not ready
 * prepares it, and every call then hands the bytes to the engine's process.
 */
package o;

public final class ByteTransformWrapper implements ByteTransform {
    private ByteEngine delegate;

    public ByteTransformWrapper(ByteEngine inner) {
        this.delegate = inner;
    }

    @Override // o.ByteTransform
    public final byte[] apply(byte[] plaintext) {
        // init sits outside the try block, so an exception from init still reaches the caller and
        // process is not called.
        if (!delegate.isReady()) {
            delegate.init();
            try {
                delegate.warmUp();
            } catch (Throwable e) {
                // failures here are ignored
            }
        }
        return delegate.process(plaintext);
    }

    @Override // o.ByteTransform
    public final ByteEngine engine() {
        return delegate;
    }
}

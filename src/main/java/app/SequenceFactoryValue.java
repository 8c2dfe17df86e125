/*
 * Keeps the object given at construction and returns it unchanged from get; super(0) passes zero
 * to FunctionBase.
 */
package app;

import o.FunctionBase;

public final class SequenceFactoryValue extends FunctionBase implements ValueProvider {
    private Object value;

    @Override
    public final Object get() {
        return this.value;
    }

    public SequenceFactoryValue(Object obj) {
        super(0);
        this.value = obj;
    }
}

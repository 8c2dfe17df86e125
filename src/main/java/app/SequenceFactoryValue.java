package app;

/**
 * get returns exactly the object given to the constructor, including null.
 */
public final class SequenceFactoryValue extends BaseFunction implements ValueSupplier {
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

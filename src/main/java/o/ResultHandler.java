package o;

/**
 * A context element that turns a context into a value and then consumes that value.
 */
public interface ResultHandler<S>
        extends ElementContext.Element {
    public S convert(ElementContext context);

    public void consume(S value);
}

/*
 * Decorates elements by wrapping the BaseElement returned from super.decorate in a SimpleElement
 * when canDecorate accepts SimpleElement.KEY.
 */
package common;

public final class SimpleElementFactory extends DecoratorFactory {
    private int mode = 1;

    public SimpleElementFactory() {
        this((byte) 0);
    }

    private SimpleElementFactory(byte b) {
    }

    @Override
    public final Class productClass() {
        return SimpleElement.class;
    }

    @Override
    public final Element decorate(Element element) {
        BaseElement base = (BaseElement) super.decorate(element);
        if (base == null) {
            return null;
        }
        if (canDecorate(base, SimpleElement.KEY)) {
            SimpleElement simple = new SimpleElement(base);
            // mode is only ever 1 in this class, so start() always runs, and a DecorationException
            // from it makes decorate return null rather than the base.
            if (this.mode == 1) {
                try {
                    simple.start();
                } catch (DecorationException e) {
                    return null;
                }
            }
            return simple;
        }
        // Elements that cannot take the key come back as the undecorated base.
        return base;
    }
}

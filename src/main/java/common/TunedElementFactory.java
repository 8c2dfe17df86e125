/*
 * Decorates elements by wrapping them in a TunedElement built from this factory's level, duration,
 * capacity, enabled, offset and limit values. The public constructor delegates to the char
 * constructor, which sets mode 1, level 0, duration 1750, capacity 32, enabled true, offset 0 and
 * limit -1.
 */
package common;

public final class TunedElementFactory extends DecoratorFactory {
    private int mode;
    private int offset;
    private int limit;
    private int level;
    private int duration;
    private int capacity;
    private boolean enabled;

    /**
     * Leaves duration, capacity and enabled at their defaults of 0, 0 and false.
     */
    private TunedElementFactory() {
        this.mode = 1;
        this.offset = 0;
        this.limit = -1;
        this.level = 0;
    }

    public TunedElementFactory(byte b) {
        this('\0');
    }

    private TunedElementFactory(char c) {
        this.level = 0;
        this.mode = 1;
        this.duration = 1750;
        this.capacity = 32;
        this.enabled = true;
        this.offset = 0;
        this.limit = -1;
    }

    @Override
    public final Class productClass() {
        return TunedElement.class;
    }

    @Override
    public final Element decorate(Element element) {
        BaseElement base = (BaseElement) super.decorate(element);
        if (base == null) {
            return null;
        }
        if (canDecorate(base, TunedElement.FEATURE)) {
            TunedElement tuned = new TunedElement(base, this.level, this.duration, this.capacity, this.enabled, this.offset, this.limit);
            // In mode 2 the level is applied before activation, and a DecorationException there is
            // swallowed so activation still runs.
            if (this.mode == 2) {
                try {
                    if (false) {
                        throw (DecorationException) null;
                    }
                    tuned.applyLevel(this.level);
                } catch (DecorationException e) {
                }
            }
            // In modes 1 and 2, a failed activate() falls back to the undecorated base, not null.
            if (this.mode == 1 || this.mode == 2) {
                try {
                    tuned.activate();
                } catch (DecorationException e2) {
                    return base;
                }
            }
            return tuned;
        }
        return base;
    }
}

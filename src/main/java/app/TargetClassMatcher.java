/*
 * Matcher for Subject values. cast returns any value whose class is Subject or a subclass, and
 * null otherwise; matches accepts every pair.
 */
package app;

public class TargetClassMatcher extends Matcher {
    @Override
    protected Class targetClass() {
        return Subject.class;
    }

    @Override
    protected Value cast(Value value) {
        if (Subject.class.isAssignableFrom(value.getClass())) {
            return value;
        }
        return null;
    }

    @Override
    protected boolean matches(Value value, Matcher matcher) {
        return true;
    }
}

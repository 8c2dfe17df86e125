/*
 * The private constructor leaves INSTANCE as the only instance.
 */
package core;

/**
 * Stateless singleton.
 */
public final class EmptyHolder {

    public static final EmptyHolder INSTANCE = new EmptyHolder();

    private EmptyHolder() {}
}

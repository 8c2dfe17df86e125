package o;

/**
 * Declaration container backed by a Java class.
 */
public interface KDeclarationContainer extends onViewAdded {
    /**
     * Returns the Java [Class] backing this container.
     */
    Class<?> getJClass();
}

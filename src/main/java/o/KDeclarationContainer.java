package o;

/**
 * Declaration container backed by a Java class.
 */
public interface KDeclarationContainer extends kotlin.reflect.KDeclarationContainer {
    /**
     * Returns the Java [Class] backing this container.
     */
    Class<?> getJClass();
}

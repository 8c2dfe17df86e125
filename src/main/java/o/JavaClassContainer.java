package o;

/** Holds a Java class. */
public interface JavaClassContainer {
    Class<?> getJClass();
}

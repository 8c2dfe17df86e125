package core;

import java.lang.reflect.Constructor;

import o.Mapper;

/**
 * Builds the mapper that copies a throwable into a new one of the same class, with the original
 * as its cause, through the first public constructor that fits: (String, Throwable), (Throwable),
 * (String) or (). A class with none of them gets a mapper that returns null.
 */
final class ConverterFactory {
    private ConverterFactory() {
    }

    static Mapper<Throwable, Throwable> create(Class<? extends Throwable> type) {
        try {
            Constructor<? extends Throwable> constructor = type.getConstructor(String.class, Throwable.class);
            return value -> build(() -> constructor.newInstance(value.getMessage(), value));
        } catch (NoSuchMethodException e) {
            // next form
        }
        try {
            Constructor<? extends Throwable> constructor = type.getConstructor(Throwable.class);
            return value -> build(() -> constructor.newInstance(value));
        } catch (NoSuchMethodException e) {
            // next form
        }
        try {
            Constructor<? extends Throwable> constructor = type.getConstructor(String.class);
            return value -> build(() -> constructor.newInstance(value.getMessage()).initCause(value));
        } catch (NoSuchMethodException e) {
            // next form
        }
        try {
            Constructor<? extends Throwable> constructor = type.getConstructor();
            return value -> build(() -> constructor.newInstance().initCause(value));
        } catch (NoSuchMethodException e) {
            return value -> null;
        }
    }

    private interface Creation {
        Throwable run() throws ReflectiveOperationException;
    }

    /** Null when the constructor fails. */
    private static Throwable build(Creation creation) {
        try {
            return creation.run();
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}

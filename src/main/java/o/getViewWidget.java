package o;

/** A callable of the Kotlin-compiled library code (Kotlin's KCallable): only call is used here. */
public interface getViewWidget {
    Object call(Object... args);
}

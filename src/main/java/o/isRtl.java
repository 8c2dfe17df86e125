package o;

/** A function of the Kotlin-compiled library code (Kotlin's KFunction). */
public interface isRtl extends getViewWidget {
}

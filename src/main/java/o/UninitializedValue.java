package o;

/**
 * Marks a lazy value that has not been computed yet.
 */
final class UninitializedValue {
    static final UninitializedValue VALUE = new UninitializedValue();

    private UninitializedValue() {
    }
}

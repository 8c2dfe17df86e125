package o;

/**
 * The range a SwitchPreferenceWrapper caches; nothing reads it yet.
 */
final class ValueRange {
}

package o;

/** A type that core.EnabledOptionCheck implements; it declares no members. */
public interface AppCompatEditText {
}

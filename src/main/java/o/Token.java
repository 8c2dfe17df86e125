package o;

/** A key; o.BinderKey is one that wraps a binder. */
interface Token {
}

package app;

/** A component of this package; it declares no members. */
interface Component {
}

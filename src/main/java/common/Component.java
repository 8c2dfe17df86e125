package common;

/** Base of this package's components; it declares no members. */
class Component {
}

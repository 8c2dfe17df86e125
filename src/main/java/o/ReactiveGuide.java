package o;

/** A guide that o.EmptyVisibilityGuide extends; it declares no members. */
class ReactiveGuide {
}

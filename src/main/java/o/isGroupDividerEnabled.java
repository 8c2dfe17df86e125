package o;

/** A target that an isQwertyMode decorates; it declares no members. */
interface isGroupDividerEnabled {
}

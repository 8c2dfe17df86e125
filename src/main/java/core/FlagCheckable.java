package core;

/** Something a FlagCheck applies to; it declares no members. */
interface FlagCheckable {
}

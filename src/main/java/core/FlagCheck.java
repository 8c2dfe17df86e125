package core;

/** A check made for a CheckContext that a flag turns on; core.EnabledFlagCheck turns it on. */
abstract class FlagCheck {
    boolean flagEnabled;

    FlagCheck(CheckContext context) {
    }
}

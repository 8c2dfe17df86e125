package core;

/** A check made for a CheckContext that a flag turns on; core.EnabledFlagCheck turns it on. */
abstract class FlagCheck {
    final CheckContext context;
    boolean flagEnabled;

    FlagCheck(CheckContext context) {
        this.context = context;
    }
}

package core;

/** A check made for a CheckContext that an option turns on; core.EnabledOptionCheck turns it on. */
abstract class OptionCheck {
    boolean optionEnabled;

    OptionCheck(CheckContext context) {
    }
}

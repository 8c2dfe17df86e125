package core;

/** A check made for a CheckContext that an option turns on; core.EnabledOptionCheck turns it on. */
abstract class OptionCheck {
    final CheckContext context;
    boolean optionEnabled;

    OptionCheck(CheckContext context) {
        this.context = context;
    }
}

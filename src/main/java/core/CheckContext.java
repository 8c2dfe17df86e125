package core;

/** What a FlagCheck or OptionCheck is made for; it declares no members. */
class CheckContext {
}

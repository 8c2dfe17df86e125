package app;

/** Text put before the messages of UnitStrings; its string table is blank in this tree. */
final class DisplayText {
    static String prefix = "";

    private DisplayText() {
    }
}

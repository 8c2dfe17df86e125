package o;

/** The shared code handlers; o.ProtocolCode gives DEFAULT to each of its codes. */
final class CodeHandlers {
    static final CodeHandler DEFAULT = new CodeHandler();

    private CodeHandlers() {
    }
}

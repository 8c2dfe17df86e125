package nfc;

/**
 * Gives the display text of a fixed text of the code. The texts are shown as written (no table).
 */
public final class TextDispatcher {

    private TextDispatcher() {
    }

    /** Any key sum (callers pass 32): args[0] as a string. */
    public static Object resolve(Object[] args, int key, int offset, int noise) {
        return args[0] == null ? null : args[0].toString();
    }
}

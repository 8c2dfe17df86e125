package crypto;

/** Settings of a {@link CipherHelper}. */
final class CipherSettings {
    /** The cipher mode; the transformation of each comes from the class's string table. */
    enum Mode { GCM, GCM_SIV }

    private CipherSettings() {
    }
}

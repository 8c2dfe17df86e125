package util;

/** Padding of a DESFire response's data before its MAC or decryption. */
public final class PaddingMode {
    public enum Mode { DEFAULT }

    private PaddingMode() {
    }
}

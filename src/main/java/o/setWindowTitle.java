package o;

public final class setWindowTitle extends setUiOptions {
    public setWindowTitle(String str) {
        super(str);
    }
}

package o;

/** Told when the user picks a dialog button. */
public interface DialogActionCallback {
    void onAction();
}

package common;

/** Receiver of insets; InsetsSource implements it. It declares no members. */
public interface InsetsCallback {
}

package app;

/** A dialog handler that an app.DialogHandlerRegistry holds; it declares no members. */
public interface DialogHandler {
}

package app;

/** A plug-in; app.ExtendedPlugin extends it. */
public interface Plugin {
}

package app;

/** Base of app.FallbackLookup. */
public abstract class Lookup {
}

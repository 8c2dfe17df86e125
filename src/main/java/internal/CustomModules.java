package internal;

/** The card library's context ({@link CryptoHelper}) under its callers' name. */
public class CustomModules extends LibraryContext {
}

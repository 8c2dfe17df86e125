package support;

/** The card library's context ({@link internal.CryptoHelper}) under its callers' name. */
public class Modules extends internal.CardContext {
}

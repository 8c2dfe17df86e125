package support;

import internal.CardContext;

/** The card library's context ({@link internal.CryptoHelper}) under its callers' name. */
public class Modules extends CardContext {
}

package app;

/** Outcome of one step of a reader chain: PASS hands the tag on to the next step. */
public enum HandlerResult {
    PASS,
    DONE,
    ERROR
}

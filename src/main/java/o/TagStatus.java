package o;

/**
 * Status of a tag answer, as StatusValue keeps it.
 */
public final class TagStatus {
    private TagStatus() {
    }

    /** How a tag command ended. */
    public enum Outcome { OK, READ_ERR, AUTH_ERR }
}

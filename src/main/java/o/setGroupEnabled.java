package o;

/**
 * The request an access801 command handler is given.
 */
public class setGroupEnabled {
}

package o;

/**
 * The answer an access801 command handler gives.
 */
public class setGroupVisible {
}

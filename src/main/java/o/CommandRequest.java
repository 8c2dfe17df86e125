package o;

/**
 * The request a TagCommandHandler is given.
 */
public class CommandRequest {
}

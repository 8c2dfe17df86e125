package o;

/**
 * The answer a TagCommandHandler gives.
 */
public class CommandResponse {
}

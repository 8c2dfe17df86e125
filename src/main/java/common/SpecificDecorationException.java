/*
 * Adds no members to DecorationException and differs only by its type.
 */
package common;

public final class SpecificDecorationException extends DecorationException {
}

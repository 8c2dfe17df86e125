/*
 * BiasStyle subclass declaring no members, so all behavior is inherited.
 */
package o;

public class HorizontalBiasStyle extends BiasStyle {
}

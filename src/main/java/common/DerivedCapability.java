/*
 * Marker interface that adds no members to BaseCapability.
 */
package common;

public interface DerivedCapability extends BaseCapability {
}

package common;

/** Marker of a capability; DerivedCapability extends it. */
public interface BaseCapability {
}

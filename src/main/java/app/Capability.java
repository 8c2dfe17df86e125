package app;

/** A capability; app.Switchable is one that can be turned on and off. */
public interface Capability {
}

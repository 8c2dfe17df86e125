package common;

/** The state of a ResettableSource at one moment. It declares no members. */
public interface SourceSnapshot {
}

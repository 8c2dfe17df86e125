package core;

/** The base of {@link SnapshotBase}; its callers use only the no-argument constructor. */
class Snapshot {
}

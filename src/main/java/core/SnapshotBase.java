/*
 * Adds nothing to Snapshot beyond a public no-argument constructor.
 */
package core;

class SnapshotBase extends Snapshot {

    public SnapshotBase() {}
}

package app.perf.snapshot;

/**
 * One entry of a {@link SessionSnapshot}'s list; the snapshot compares entries with equals.
 */
public interface SnapshotEntry {
}

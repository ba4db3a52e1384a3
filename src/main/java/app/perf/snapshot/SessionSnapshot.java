/*
 * Immutable-style value holding a copy of a list of snapshot entries, a level and an enabled flag.
 * Equality and hashing use only the list and the flag, so level plays no part. toString shows only
 * the list.
 */
package app.perf.snapshot;

import java.util.ArrayList;
import java.util.List;

public final class SessionSnapshot {
    public final List<SnapshotEntry> listeners;
    public final int level;
    public final boolean enabled;

    public SessionSnapshot(List<SnapshotEntry> initialList, int level, boolean enabled) {
        // The given list is copied, so later changes to it do not affect this snapshot.
        this.listeners = new ArrayList(initialList);
        this.level = level;
        this.enabled = enabled;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof SessionSnapshot)) {
            return false;
        }
        SessionSnapshot sessionSnapshot = (SessionSnapshot) obj;
        return this.listeners.equals(sessionSnapshot.listeners) && this.enabled == sessionSnapshot.enabled;
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, so equal snapshots hash alike.
        return this.listeners.hashCode() ^ Boolean.valueOf(this.enabled).hashCode();
    }

    public String toString() {
        return "{ " + this.listeners + " }";
    }
}

// Stand-in for androidx.room.InvalidationTracker: the tables a database observes (nothing observes them here).
package androidx.room;

import java.util.Map;
import java.util.Set;

public class InvalidationTracker {
    public final String[] tables;

    /**
     * The other arguments are ignored and nothing is tracked, unlike Room, whose tracker tells
     * observers when these tables change.
     */
    public InvalidationTracker(RoomDatabase db, Map<String, String> shadowTables, Map<String, Set<String>> viewTables, String... tables) {
        this.tables = tables;
    }
}

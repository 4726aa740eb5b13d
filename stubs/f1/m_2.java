// Stand-in for androidx.room.InvalidationTracker: the tables a database observes (nothing observes them here).
package f1;

import java.util.Map;
import java.util.Set;

public class m_2 {
    public final String[] tables;

    public m_2(o_2 db, Map<String, String> shadowTables, Map<String, Set<String>> viewTables, String... tables) {
        this.tables = tables;
    }
}

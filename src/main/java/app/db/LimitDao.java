/*
 * Declares reads, a count and bulk inserts, updates and deletes over LimitData rows, with a lookup
 * by month and year.
 */
package app.db;

import java.util.List;

public interface LimitDao {

    List<LimitData> getAll();

    /**
     * The month and year are boxed Integers, so callers can pass null.
     */
    List<LimitData> getInRange(Integer month, Integer year);

    int count();

    long[] insertAll(List<LimitData> limits);

    void updateAll(List<LimitData> limits);

    void deleteAll();
}

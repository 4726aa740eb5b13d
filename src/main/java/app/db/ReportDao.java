package app.db;

import java.util.List;

public interface ReportDao {

    List<LimitData> getAll();

    /**
     * The bounds are boxed Integers, so callers can pass null.
     */
    List<LimitData> getInRange(Integer minTime, Integer maxTime);

    int count();

    long[] insertAll(List<LimitData> otas);

    void updateAll(List<LimitData> otas);

    void deleteAll();
}

package app.db;

import java.util.List;

public interface CategoryDao {
    List<Category> getAll();

    List<Category> getVisible();

    long insert(Category user);

    long[] insertAll(List<Category> users);

    void updateAll(List<Category> users);

    /**
     * In CategoryDaoImpl this removes only rows with id >= 0.
     */
    void deleteAll();
}

/*
 * Operations on stored categories: read all or only visible ones, insert one or many, update many,
 * delete.
 */
package app.db;

import java.util.List;

public interface CategoryDao {
    List<Category> getAll();

    List<Category> getVisible();

    long insert(Category category);

    long[] insertAll(List<Category> categories);

    void updateAll(List<Category> categories);

    void deleteAll();
}

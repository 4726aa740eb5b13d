/*
 * Appends category.withHeadingAndId(heading, text, id) to the raw list and returns increment +
 * base. For example, base 3 and increment 4 return 7.
 */
package listeners;

import java.util.List;

import app.db.Category;

public final class CategoryEntryHelper {

    public CategoryEntryHelper() {
    }

    public static int addEntryAndSum(Category category, String heading, String text, Long id, List list, int base, int increment) {
        list.add(category.withHeadingAndId(heading, text, id));
        increment += base;
        return increment;
    }
}

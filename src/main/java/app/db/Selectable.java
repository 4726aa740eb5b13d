/*
 * Pairs a list entry with a flag saying whether it is selected.
 */
package app.db;

import java.util.ArrayList;
import java.util.List;

public class Selectable {
    public ListEntry item;
    public boolean selected;

    public Selectable(ListEntry item) {
        this.item = item;
        this.selected = false;
    }

    public Selectable(ListEntry item, boolean isSelected) {
        this.item = item;
        this.selected = isSelected;
    }

    /**
     * Each element of the raw list is cast to ListEntry, which throws if an element is of another
     * type. Every wrapper starts unselected, and an empty list gives an empty result.
     */
    public static List<Selectable> wrap(List l) {
        List<Selectable> selList = new ArrayList<>();
        for (int i = 0; i < l.size(); i++) {
            ListEntry le = (ListEntry) l.get(i);
            selList.add(new Selectable(le));
        }

        return selList;
    }


}

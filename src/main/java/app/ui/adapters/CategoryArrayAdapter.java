/*
 * Adapts a list of ListEntry values for an AdapterView. Each row is inflated from the given layout
 * resource, and the entry's heading is written into the R.id.xxx TextView. getFilter hands out a
 * filter whose performFiltering returns null and whose publishResults does nothing, so the shown
 * list never changes. The filter only supplies convertResultToString, which turns a chosen entry
 * into its heading text.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import java.util.List;

import app.db.ListEntry;
import money.expensemanager.expensetracker.R;

public class CategoryArrayAdapter extends ArrayAdapter<ListEntry> {
    public int layoutId;
    public List items;
    public Filter filter;

    public CategoryArrayAdapter(Context context, int resourceId, List items) {
        super(context, resourceId, items);
        layoutId = resourceId;
        this.items = items;

        // Filter that never narrows the list and only converts entries to their heading
        filter = new Filter() {
            @Override
            public CharSequence convertResultToString(Object resultValue) {
                return ((ListEntry) resultValue).getHeading();
            }

            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                return null;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {

            }
        };

    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(layoutId, null);
        }

        // Reads from the list given to the constructor, which is also the list passed to the
        // superclass, so position indexes it directly.
        ListEntry entry = (ListEntry) items.get(position);

        if (entry != null) {
            TextView lblName = (TextView) convertView.findViewById(R.id.xxx);

            // A layout without R.id.xxx leaves the row as inflated rather than failing.
            if (lblName != null) {
                lblName.setText(entry.getHeading());
            }
        }

        return convertView;
    }
}

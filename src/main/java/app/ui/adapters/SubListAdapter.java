/*
 * Checkbox list over Selectable wrappers, each pairing an item with a selected flag that the
 * checkbox writes back. If the first item is a Category when the adapter is built, every row is
 * treated as a Category and labelled with heading and memo. Otherwise each row shows the item's
 * getHeading text. Changing a row whose item is a TxnTypeInfo clears all other rows, which makes
 * transaction types single-choice, while other kinds allow any mix.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.List;

import app.db.Category;
import app.db.Selectable;
import app.db.TxnTypeInfo;
import money.expensemanager.expensetracker.R;

public class SubListAdapter extends RecyclerView.Adapter<SubListAdapter.SubListViewHolder> {

    public List<Selectable> items;
    private DecimalFormat amountFormat = new DecimalFormat("#.##");
    /**
     * Decided once in the constructor from the first item. When true, every item must be a
     * Category, or the cast in onBindViewHolder throws ClassCastException.
     */
    public boolean isGrouped = false;
    public SubListAdapter(Context context, SubListActionListener listener, List<Selectable> items) {
        this.items = items;
        // A null or empty list leaves isGrouped false.
        if(items != null && items.size() > 0 && items.get(0).item instanceof Category) {
            isGrouped = true;
        }

    }

    public interface SubListActionListener {
    }

    public class SubListViewHolder extends RecyclerView.ViewHolder {
        public final CheckBox checkBox;
        /**
         * Kept on the holder so onBindViewHolder can reattach it after setting the checked state.
         */
        public final CompoundButton.OnCheckedChangeListener checkedChangeListener;
        public SubListViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.sub_list_checkbox);
            checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    int pos = getAdapterPosition();
                    items.get(pos).selected = isChecked;
                    // Transaction types are exclusive: clear every other selection
                    if(items.get(pos).item instanceof TxnTypeInfo) {
                        // Every other index is cleared and passed to notifyItemChanged(i), whether or
                        // not it was selected.
                        for(int i = 0; i < items.size(); i++) {
                            // The changed row keeps its own new value, so unticking a type leaves
                            // every row unselected.
                            if(i == pos) {
                                continue;
                            }
                            items.get(i).selected = false;
                            // Rebinding runs with the listener detached, so these refreshes do not
                            // fire onCheckedChanged again.
                            SubListAdapter.this.notifyItemChanged(i);
                        }
                    }

                }
            };
            checkBox.setOnCheckedChangeListener(checkedChangeListener);
        }
    }

    @NonNull
    @Override
    public SubListAdapter.SubListViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.sub_list_item, parent, false);

        return new SubListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final SubListAdapter.SubListViewHolder holder, int position) {
        if(isGrouped) {
            Category category = (Category)items.get(position).item;
            String text = category.heading;
            // The memo is added only when both parts exist: heading Food and memo daily give "Food
            // (daily)", while a null memo leaves just the heading.
            if(category.memo != null && category.heading != null) {
                text = text + " (" + category.memo + ")";
            }
            holder.checkBox.setText(text);
        } else {
            holder.checkBox.setText(items.get(position).item.getHeading());
        }

        // Detach the listener so restoring the checked state does not count as a user change
        holder.checkBox.setOnCheckedChangeListener(null);

        if(items.get(position).selected){
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        holder.checkBox.setOnCheckedChangeListener(holder.checkedChangeListener);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }
}

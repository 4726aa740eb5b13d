/*
 * Lists categories as editable expense-limit fields and writes each edit back to the category's
 * ratio. Binding sets the hint, an indent and the current ratio. A text watcher, created once per
 * view holder, parses the typed text and stores it on the item at the holder's current adapter
 * position. The items list is therefore changed in place and read by whoever holds it.
 */
package app.ui.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import app.db.Category;
import app.transactions.TxnConstants;
import views.ViewInflater;
import money.expensemanager.expensetracker.R;

public class LimitAdapter extends RecyclerView.Adapter<LimitAdapter.LimitViewHolder> {

    public List<Category> items;

    public LimitAdapter(Context context, LimitCallback limitCallback , List<Category> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public LimitViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = ViewInflater.inflate(parent, R.layout.limit_item, parent, false);
        return new LimitViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull LimitViewHolder holder, int position) {
        holder.layout.setHint(items.get(position).heading + " Expense Limit");
        // Rows whose parentId differs from TxnConstants.DELETED_STATUS are indented by 60 pixels.
        // Rows with that value sit flush left.
        if (!items.get(position).parentId.equals(TxnConstants.DELETED_STATUS)) {
            holder.layout.setPadding(60,0, 0, 0);
        }
        else
            holder.layout.setPadding(0,0, 0, 0);
        // Concatenating with an empty string turns the ratio into its text form for the field.
        holder.layout.getEditText().setText(""+items.get(position).ratio);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class LimitViewHolder extends RecyclerView.ViewHolder
     {

        public final TextInputLayout layout;

        public LimitViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.limit_fld);
            // The watcher is attached once in the constructor rather than in onBindViewHolder. It
            // finds its item through getAdapterPosition, so it follows the holder across rebinds.
            layout.getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Any text that doesn't parse as a double, including an empty field, stores
                    // 0.0. For example, "12.5" stores 12.5 and "abc" stores 0.0.
                    Double ratio = 0.0;
                    try {
                        ratio = Double.parseDouble(editable.toString());
                    }
                    catch (Exception ex){
                    }
                    (items.get(getAdapterPosition())).ratio = ratio;
                }
            });


        }

    }

    public interface  LimitCallback {

    }
}

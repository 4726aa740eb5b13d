/*
 * Shows AccountSummary entries as name and balance rows in a RecyclerView. Flagged entries are
 * indented 8dp and drawn in grey, while the rest have no padding and black text. Both branches of
 * onBindViewHolder set padding and colour, so a reused holder never keeps the styling of its
 * previous row.
 */
package app.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.List;

import app.transactions.AccountSummary;
import evlalor.ChartUtils;
import money.expensemanager.expensetracker.R;

public class ReportShortAdapter extends RecyclerView.Adapter<ReportShortAdapter.ReportViewHolder> {
    public List<AccountSummary> items;
    public Context context;
    /**
     * Prints at most two decimals and no trailing zeros: 12.5 prints "12.5", 3.0 prints "3", and
     * 2.456 prints "2.46".
     */
    public DecimalFormat amountFormat = new DecimalFormat("#.##");

    public ReportShortAdapter(Context context, List<AccountSummary> items) {
        this.items = items;
        this.context = context;
    }

    public class ReportViewHolder extends RecyclerView.ViewHolder {
        public final TextView categoryView;
        public final TextView amountView;

        public ReportViewHolder(@NonNull View itemView) {
            super(itemView);
            categoryView = itemView.findViewById(R.id.rep_cat_name);
            amountView = itemView.findViewById(R.id.rep_amount);
        }
    }

    @NonNull
    @Override
    public ReportShortAdapter.ReportViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.report_short_item, parent, false);

        return new ReportViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ReportShortAdapter.ReportViewHolder holder, int position) {

        holder.categoryView.setText(items.get(position).name);
        holder.amountView.setText(amountFormat.format(items.get(position).balance));
        int color;
        if (items.get(position).flagged) {
            // Flagged rows are indented and greyed out
            int px = (int) ChartUtils.dpToPx(context, 8.0f);
            // Converting dp to pixels keeps the indent the same physical size on any screen
            // density.
            holder.categoryView.setPadding(px,0,0,0);
            color = Color.GRAY;

        } else {
            // The reset is needed because the holder may have shown a flagged row before.
            holder.categoryView.setPadding(0,0,0,0);
            color = Color.BLACK;
        }
        // The same colour goes to both views, so name and amount always match.
        holder.categoryView.setTextColor(color);
        holder.amountView.setTextColor(color);

    }


    @Override
    public int getItemCount() {
        return items.size();
    }
}

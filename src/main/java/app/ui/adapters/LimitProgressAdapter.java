/*
 * Shows each LimitData as a card with the amount spent, the limit, the percentage used and a
 * progress bar. The text turns red once spending passes the limit. Inactive entries shrink to
 * dimmedScale and hide their divider. In compact mode, which the two-argument constructor turns
 * on, no entry shows a divider.
 */
package app.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.db.LimitData;
import strings.MessageBuilder;
import views.ViewInflater;
import money.expensemanager.expensetracker.R;

public class LimitProgressAdapter extends RecyclerView.Adapter<LimitProgressAdapter.LimitProgressHolder> {

    public List<LimitData> spendings;
    /**
     * Scale factors applied to both axes: active cards stay at full size and inactive ones shrink
     * to 80%.
     */
    public float dimmedScale = 0.8f;
    public float focusedScale = 1f;
    public boolean compact;

    public LimitProgressAdapter(Context context, List<LimitData> spendings) {

        this.spendings = spendings;
        compact = true;
    }

    public LimitProgressAdapter(Context context, List<LimitData> spendings, boolean compact) {

        this.spendings = spendings;
        this.compact = compact;
    }

    @NonNull
    @Override
    public LimitProgressHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = ViewInflater.inflate(parent, R.layout.llimit_item_rec, parent, false);
        return new LimitProgressHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull LimitProgressHolder holder, final int position) {
        Log.d("LV_LIM ", " list.get(position).getSpent() : "+spendings.get(position).spent);
        holder.header.setText(spendings.get(position).label);
        // The spent amount goes through the entry's percentFormat, while the limit is appended as
        // is.
        holder.spentView.setText(MessageBuilder.start("Spent ").append(spendings.get(position).percentFormat.format(spendings.get(position).spent)).toString());
        holder.limitView.setText(MessageBuilder.start("Limit ").append(spendings.get(position).maxExpLimit).toString());
        holder.percentView.setText(spendings.get(position).percentFormat.format(spendings.get(position).percentUsed)+"%");
        // ProgressBar takes ints, so intValue drops any fraction from the limit and the amount
        // spent. For example, spent 49.9 against a limit of 100.5 shows as 49 of 100.
        holder.progressBar.setMax(spendings.get(position).maxExpLimit.intValue());
        holder.progressBar.setProgress(spendings.get(position).spent.intValue());
        // The text counts as exceeded only when both values are present and spent is strictly
        // greater. Spending exactly the limit stays grey.
        boolean exceeded = (spendings.get(position).spent != null && spendings.get(position).maxExpLimit != null ) ? spendings.get(position).spent > spendings.get(position).maxExpLimit : false;
        if (exceeded){
            holder.spentView.setTextColor(Color.RED);
            holder.limitView.setTextColor(Color.RED);
            holder.percentView.setTextColor(Color.RED);
        }
        else {
            holder.spentView.setTextColor(Color.DKGRAY);
            holder.limitView.setTextColor(Color.DKGRAY);
            holder.percentView.setTextColor(Color.DKGRAY);
        }
        // Both branches set the scale and colour because holders are recycled between active and
        // inactive entries.
        if (spendings.get(position).isActive()){
            holder.itemView.setScaleX(focusedScale);
            holder.itemView.setScaleY(focusedScale);
        }
        else {
            holder.itemView.setScaleX(dimmedScale);
            holder.itemView.setScaleY(dimmedScale);
        }
        // The divider shows only for active entries when compact is false.
        if (compact || !spendings.get(position).isActive()){
            holder.divider.setVisibility(View.GONE);
        }else{
            holder.divider.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return spendings.size();
    }

    public class LimitProgressHolder extends RecyclerView.ViewHolder
     {
        public final TextView spentView;
        public final TextView limitView;
        public final TextView percentView;
        public final ProgressBar progressBar;
        public final TextView header;
        public View divider;
        /**
         * Holds the same view the superclass keeps in its own itemView field.
         */
        public View itemView;

        public LimitProgressHolder(@NonNull View itemView) {
            super(itemView);
            header = itemView.findViewById(R.id.limit_head);
            spentView = itemView.findViewById(R.id.spent);
            limitView = itemView.findViewById(R.id.limit);
            percentView = itemView.findViewById(R.id.textView7);
            progressBar = itemView.findViewById(R.id.limit_progress);
            divider = itemView.findViewById(R.id.divider6);
            this.itemView = itemView;

        }

    }

}

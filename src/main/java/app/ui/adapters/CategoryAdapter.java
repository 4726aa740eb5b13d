/*
 * Shows the sections of a filter screen as a list. When a section is tapped, it fills the screen's
 * second list with that section's options. The listener passed in must be a
 * FilterSelectionCallback, because a tap casts it to reach the Filter activity whose lists and
 * type selections it reads and writes. Each tap marks only the tapped row as selected and rebinds
 * every row, so onBindViewHolder can shade it.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.db.Account;
import app.db.Category;
import app.db.Selectable;
import views.ViewInflater;
import listeners.FilterSubCategoriesNoOpCallback;
import listeners.FilterCategoriesNoOpCallback;
import listeners.FilterOptionsNoOpCallback;
import listeners.FilterAccountsNoOpCallback;
import listeners.FilterSelectionCallback;
import money.expensemanager.expensetracker.R;
import money.expensemanager.expensetracker.activities.Filter;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    /**
     * Each entry pairs an item with a selected flag, and that flag decides the row's background.
     */
    public List<Selectable> categories;
    public CategoryListener listener;
    public Context context;

    public CategoryAdapter(Context context, CategoryListener categoryListener, List<Selectable> categories) {
        this.listener = categoryListener;
        this.categories = categories;
        this.context = context;
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = ViewInflater.inflate(parent, R.layout.main_list_item, parent, false);
        return new CategoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        holder.nameView.setText(categories.get(position).item.getHeading());
        View view = holder.itemView;
        // Both branches set a colour because views are recycled; otherwise a reused view could
        // keep an old highlight.
        if (categories.get(position).selected){
            view.setBackgroundColor(context.getColor(R.color.material_on_surface_stroke));
        }
        else{
            view.setBackgroundColor(context.getColor(R.color.white));
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }


    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        public final TextView nameView;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.main_name);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position picks the section: 1 is categories, 2 is subcategories, 3 is
                    // accounts, and any other index uses the list stored at that index of
                    // filter.filterLists.
                    int position = getAdapterPosition();
                    // Rebuilds the filter's option list for the tapped section
                    Filter filter = ((FilterSelectionCallback) listener).filter;
                    String message;
                    // A subcategory is offered only if its transaction type is selected and its
                    // parent category is selected. Hidden subcategories are deselected so they
                    // don't stay active unseen.
                    if (position == 2) {
                        filter.selectedFilters.clear();
                        for (Selectable child : filter.subCategoryFilters) {
                            // An item is skipped when its txnType equals the id of one of the
                            // first two type filters and that type is not selected. typeFilters
                            // must hold at least two entries. For example, with type 0 unselected,
                            // a subcategory of that type is deselected and left out.
                            if (filter.typeFilters.get(0).item.getId().equals(((Category) child.item).txnType) && !filter.typeFilters.get(0).selected
                                    || filter.typeFilters.get(1).item.getId().equals(((Category) child.item).txnType) && !filter.typeFilters.get(1).selected) {
                                child.selected = false;
                                continue;
                            }
                            // The continue only moves on to the next parent. A child is added once
                            // for each selected parent entry whose id matches its parent id.
                            for (Selectable parent : filter.categoryFilters) {
                                if (child.item.getParentId().equals(parent.item.getId())) {
                                    if (parent.selected) {
                                        filter.selectedFilters.add(child);
                                        continue;
                                    }
                                    child.selected = false;
                                }
                            }
                        }
                        filter.subFilterAdapter = new SubListAdapter(filter, new FilterSubCategoriesNoOpCallback(filter), filter.selectedFilters);
                        // An empty option list gets a toast that explains why nothing is shown.
                        if (filter.selectedFilters.size() == 0) {
                            message = "Select category first, or the parent category selected may not have child categories";
                            Toast.makeText(filter, message, Toast.LENGTH_LONG).show();
                        }
                    } else if (position == 1) {
                        filter.selectedFilters.clear();
                        for (Selectable category : filter.categoryFilters) {
                            if (filter.typeFilters.get(0).item.getId().equals(((Category) category.item).txnType) && !filter.typeFilters.get(0).selected
                                    || filter.typeFilters.get(1).item.getId().equals(((Category) category.item).txnType) && !filter.typeFilters.get(1).selected) {
                                category.selected = false;
                                continue;
                            }
                            // Unlike subcategories, every category of a selected type is listed
                            // whatever its own flag. Only the subcategories of an unselected
                            // category are cleared.
                            filter.selectedFilters.add(category);
                            for (Selectable child : filter.subCategoryFilters) {
                                if (child.item.getParentId().equals(category.item.getId()) && !category.selected) {
                                    child.selected = false;
                                }
                            }
                        }
                        filter.subFilterAdapter = new SubListAdapter(filter, new FilterCategoriesNoOpCallback(filter), filter.selectedFilters);
                        if (filter.selectedFilters.size() == 0) {
                            message = "Select Transaction type first";
                            Toast.makeText(filter, message, Toast.LENGTH_LONG).show();
                        }
                    } else if (position != 3) {
                        // The raw cast lets the stored list be passed as a List<Selectable>
                        // without checking its element types.
                        filter.subFilterAdapter = new SubListAdapter(filter, new FilterOptionsNoOpCallback(filter), (List<Selectable>) (List) filter.filterLists[position]);
                    } else {
                        // Accounts follow the same type rule as categories but have no parent
                        // level.
                        filter.selectedFilters.clear();
                        for (Selectable account : filter.accountFilters) {
                            if (filter.typeFilters.get(0).item.getId().equals(((Account) account.item).txnType) && !filter.typeFilters.get(0).selected
                                    || filter.typeFilters.get(1).item.getId().equals(((Account) account.item).txnType) && !filter.typeFilters.get(1).selected) {
                                account.selected = false;
                                continue;
                            }
                            filter.selectedFilters.add(account);
                        }
                        filter.subFilterAdapter = new SubListAdapter(filter, new FilterAccountsNoOpCallback(filter), filter.selectedFilters);
                        if (filter.selectedFilters.size() == 0) {
                            message = "Select Transaction type first";
                            Toast.makeText(filter, message, Toast.LENGTH_LONG).show();
                        }
                    }
                    // The new adapter replaces the old one before notifyChanged redraws the option
                    // list.
                    filter.subList.setAdapter(filter.subFilterAdapter);
                    filter.subFilterAdapter.observable.notifyChanged();
                    // Leaves exactly one section selected: the one just tapped.
                    for(int i = 0 ; i < categories.size() ; i++){
                        if(i == getAdapterPosition()){
                            categories.get(i).selected = true;
                        }
                        else
                            categories.get(i).selected = false;
                    }

                    // Rebinds every row so both the old and the new selection are redrawn.
                    CategoryAdapter.this.observable.notifyItemRangeChanged(0, categories.size());
                }
            });
        }

    }
    /**
     * Has no methods; the click handler casts the listener to FilterSelectionCallback to reach the
     * Filter activity.
     */
    public interface  CategoryListener {

    }
}

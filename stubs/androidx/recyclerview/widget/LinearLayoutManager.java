// Stand-in for androidx.recyclerview.widget.LinearLayoutManager: tells the stand-in RecyclerView which way to stack its rows.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int VERTICAL = 1;

    public int orientation = VERTICAL;

    public LinearLayoutManager(Context context) {
    }

    /** Rows are never laid out reversed here. */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
}

// Stand-in for androidx.recyclerview.widget.DividerItemDecoration: draws the theme's list divider after each row.
package androidx.recyclerview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public Drawable divider;
    public int orientation;

    public DividerItemDecoration(Context context, int orientation) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
        // A theme without listDivider gets a light grey line in this stub, whereas AndroidX's
        // decoration logs a warning and then draws nothing.
        if (divider == null) {
            divider = new ColorDrawable(Color.LTGRAY);
        }
        this.orientation = orientation;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent) {
        int size = Math.max(1, orientation == RecyclerView.VERTICAL ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth());
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == RecyclerView.VERTICAL) {
                divider.setBounds(parent.getPaddingLeft(), child.getBottom() - size, parent.getWidth() - parent.getPaddingRight(), child.getBottom());
            } else {
                divider.setBounds(child.getRight() - size, parent.getPaddingTop(), child.getRight(), parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(canvas);
        }
    }
}

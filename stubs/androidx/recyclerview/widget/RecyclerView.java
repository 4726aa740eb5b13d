// Stand-in for androidx.recyclerview.widget.RecyclerView: a LinearLayout that makes one row per adapter item, rebinds on the adapter's notifications, and scrolls when its rows are taller than its space.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends LinearLayout {

    public Adapter adapter;
    public LayoutManager layoutManager;
    public final List<ItemDecoration> decorations = new ArrayList<>();
    /** One holder per shown row, in adapter order. */
    public final List<ViewHolder> holders = new ArrayList<>();
    /** Height of all the rows with the padding; the list scrolls over what exceeds its own height. */
    public int contentHeight;
    /** Where the last touch event of a drag was. */
    public float lastY;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        if (layoutManager instanceof LinearLayoutManager) {
            setOrientation(((LinearLayoutManager) layoutManager).orientation);
        }
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        invalidate();
    }

    public int getItemDecorationCount() {
        return decorations.size();
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.observable.observers.remove(this);
        }
        this.adapter = adapter;
        holders.clear();
        removeAllViews();
        if (adapter != null) {
            adapter.observable.observers.add(this);
            onChanged();
        }
    }

    /** Whole data set changed: keep as many holders as there are items and rebind them all. */
    public void onChanged() {
        int count = adapter.getItemCount();
        while (holders.size() > count) {
            removeViewAt(holders.size() - 1);
            holders.remove(holders.size() - 1);
        }
        while (holders.size() < count) {
            // Every row is created with view type 0, because this stub's Adapter has no
            // getItemViewType; RecyclerView passes each item's own type and recycles holders
            // instead of keeping one per item.
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            holders.add(holder);
            addView(holder.itemView);
        }
        onItemRangeChanged(0, count);
    }

    public void onItemRangeChanged(int start, int count) {
        for (int i = start; i < start + count && i < holders.size(); i++) {
            ViewHolder holder = holders.get(i);
            holder.position = i;
            adapter.onBindViewHolder(holder, i);
        }
        invalidate();
    }

    /** Drops the removed rows; the rows after them move up and learn their new position. */
    public void onItemRangeRemoved(int start, int count) {
        for (int i = 0; i < count && start < holders.size(); i++) {
            holders.remove(start).position = -1;
            removeViewAt(start);
        }
        for (int i = start; i < holders.size(); i++) {
            holders.get(i).position = i;
        }
        invalidate();
    }

    /** Rows keep their own height: a bounded list is as tall as its space allows, an unbounded one (inside a ScrollView) as its rows. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        contentHeight = getMeasuredHeight();
        setMeasuredDimension(getMeasuredWidth(), resolveSize(contentHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // rows removed or collapsed: the scroll stays within them
        scrollTo(getScrollX(), getScrollY());
    }

    /** Scrolls no further than the first and the last row. */
    @Override
    public void scrollTo(int x, int y) {
        // Here an absolute scroll moves the rows; AndroidX's RecyclerView ignores scrollTo with a
        // logged warning and scrolls through scrollToPosition instead.
        super.scrollTo(x, Math.max(0, Math.min(y, contentHeight - getHeight())));
    }

    @Override
    protected int computeVerticalScrollRange() {
        return contentHeight;
    }

    /** A vertical drag past the touch slop, in a direction the list can scroll, is taken from the rows. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getY() - lastY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                && canScrollVertically(ev.getY() < lastY ? 1 : -1);
    }

    /** A drag moves the rows with the finger. */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only the finger's movement scrolls the list; unlike RecyclerView, this stub starts no
        // fling when the finger lifts.
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            scrollBy(0, (int) (lastY - ev.getY()));
        }
        lastY = ev.getY();
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Decorations are drawn after the rows, so they paint over them; RecyclerView calls
        // ItemDecoration.onDraw before its children and only onDrawOver after them.
        super.dispatchDraw(canvas);
        for (ItemDecoration decoration : decorations) {
            decoration.onDraw(canvas, this);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        /** The data observable: the RecyclerViews showing this adapter. */
        public final AdapterDataObservable observable = new AdapterDataObservable();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            observable.notifyChanged();
        }

        public final void notifyItemChanged(int position) {
            observable.notifyItemRangeChanged(position, 1);
        }

        public final void notifyItemRemoved(int position) {
            observable.notifyItemRangeRemoved(position, 1);
        }
    }

    public static class AdapterDataObservable {
        public final List<RecyclerView> observers = new ArrayList<>();

        public void notifyChanged() {
            for (RecyclerView rv : new ArrayList<>(observers)) rv.onChanged();
        }

        public void notifyItemRangeChanged(int start, int count) {
            for (RecyclerView rv : new ArrayList<>(observers)) rv.onItemRangeChanged(start, count);
        }

        public void notifyItemRangeRemoved(int start, int count) {
            for (RecyclerView rv : new ArrayList<>(observers)) rv.onItemRangeRemoved(start, count);
        }
    }

    public abstract static class ViewHolder {
        /** The row's view. */
        public final View itemView;
        public int position = -1;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        /** The row's position, or -1 once it is removed. */
        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class LayoutManager {
    }

    public abstract static class ItemDecoration {
        public void onDraw(Canvas canvas, RecyclerView parent) {
        }
    }
}

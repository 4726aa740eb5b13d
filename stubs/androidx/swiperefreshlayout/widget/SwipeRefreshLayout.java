// Stand-in for androidx.swiperefreshlayout.widget.SwipeRefreshLayout: a FrameLayout whose downward drag with its list at the top (or refresh()) starts a refresh and calls the listener.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public OnRefreshListener listener;
    public boolean refreshing;
    public float downY;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setColor(Color.DKGRAY);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** Shows or hides the spinner; does not call the listener. */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        invalidate();
    }

    /** What a completed pull does: shows the spinner and calls the listener, unless a refresh is running. */
    public void refresh() {
        if (refreshing) {
            return;
        }
        setRefreshing(true);
        if (listener != null) {
            listener.onRefresh();
        }
    }

    /** A pull down longer than a quarter of the height, with the list at its top, refreshes; other moves reach the children. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return pull(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        pull(ev);
        return true;
    }

    public boolean pull(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN || getChildAt(0).canScrollVertically(-1)) {
            // a list scrolled down takes the pull back to its top first; the pull counts from there
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() - downY > getHeight() / 4f) {
            downY = Float.MAX_VALUE;
            refresh();
            return true;
        }
        return false;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (refreshing) {
            // A still dark-grey dot takes the place of the library's animated spinner, which also
            // moves down with the pull.
            canvas.drawCircle(getWidth() / 2f, 40, 16, paint);
        }
    }
}

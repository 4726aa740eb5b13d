// Stand-in for androidx.appcompat.view.ActionMode with its Callback: a contextual action mode over the framework's android.view.ActionMode.
package actionmode;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

public class SelectionMode implements ActionMode.Callback {

    public interface Callback {
        boolean onCreate(SelectionMode mode, Menu menu);

        boolean onPrepare(SelectionMode mode, Menu menu);

        boolean onItemClicked(SelectionMode mode, MenuItem item);

        void onDestroy(SelectionMode mode);
    }

    public final Callback callback;
    /**
     * Set only in onCreateActionMode, so setTitle and finish before then throw
     * NullPointerException, whereas an AndroidX ActionMode is itself the live mode.
     */
    public ActionMode mode;

    public SelectionMode(Callback callback) {
        this.callback = callback;
    }

    public void setTitle(CharSequence title) {
        mode.setTitle(title);
    }

    /** The framework mode ends once, later calls do nothing. */
    public void finish() {
        mode.finish();
    }

    @Override
    public boolean onCreateActionMode(ActionMode m, Menu menu) {
        mode = m;
        return callback.onCreate(this, menu);
    }

    @Override
    public boolean onPrepareActionMode(ActionMode m, Menu menu) {
        return callback.onPrepare(this, menu);
    }

    @Override
    public boolean onActionItemClicked(ActionMode m, MenuItem item) {
        return callback.onItemClicked(this, item);
    }

    @Override
    public void onDestroyActionMode(ActionMode m) {
        callback.onDestroy(this);
    }
}

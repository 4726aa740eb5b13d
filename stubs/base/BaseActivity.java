// Stand-in for androidx.appcompat.app.AppCompatActivity: an android.app.Activity with the delegate, result launchers, fragment manager and back dispatch the screens call.
package base;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.widget.Toolbar;

import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;

import actionmode.SelectionMode;
import launcher.ActivityResultCallback;
import launcher.ResultLauncher;

public class BaseActivity extends Activity {

    /** Back dispatch: onBackPressed() runs Activity.onBackPressed (finish), not a subclass's override. */
    public final BackDispatcher onBackPressedDispatcher = new BackDispatcher();
    public final ArrayList<ResultLauncher<Intent>> launchers = new ArrayList<>();

    public class BackDispatcher {
        public void onBackPressed() {
            BaseActivity.super.onBackPressed();
        }
    }

    /** The delegate: the support action bar and action modes. */
    public class Delegate {
        public void setSupportActionBar(Toolbar toolbar) {
            setActionBar(toolbar);
        }

        // Null when the callback's onCreate declines the mode.
        public SelectionMode startSupportActionMode(SelectionMode.Callback callback) {
            SelectionMode mode = new SelectionMode(callback);
            return startActionMode(mode) == null ? null : mode;
        }
    }

    public Delegate getDelegate() {
        // Each call builds a new Delegate, where AppCompat keeps one per activity; this Delegate
        // holds no state of its own, so callers see the same behaviour.
        return new Delegate();
    }

    /** Each launcher gets its own request code, above any the screens use. */
    public ResultLauncher<Intent> registerForActivityResult(ActivityResultContracts.StartActivityForResult contract, ActivityResultCallback callback) {
        ResultLauncher<Intent> launcher = new ResultLauncher<>(this, 0x10000 + launchers.size(), contract, callback);
        launchers.add(launcher);
        return launcher;
    }

    public FragmentManager getSupportFragmentManager() {
        return getFragmentManager();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (ResultLauncher<Intent> launcher : launchers) {
            if (launcher.requestCode == requestCode) {
                launcher.callback.onActivityResult(launcher.contract.parseResult(resultCode, data));
            }
        }
    }
}

// Stand-in for androidx.appcompat.app.AppCompatActivity (also called h.e_2): an android.app.Activity with the delegate, result launchers, fragment manager and back dispatch the screens call.
package base;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.widget.Toolbar;

import java.util.ArrayList;

import actionmode.SelectionMode;
import launcher.ActivityResultCallback;
import launcher.ResultLauncher;

public class BaseActivity extends Activity {

    /** Back dispatch: b() runs Activity.onBackPressed (finish), not a subclass's override. */
    public final BackDispatcher m = new BackDispatcher();
    public final ArrayList<ResultLauncher<Intent>> launchers = new ArrayList<>();

    public class BackDispatcher {
        public void b() {
            BaseActivity.super.onBackPressed();
        }
    }

    /** The delegate: x = setSupportActionBar, A = startSupportActionMode. */
    public class Delegate {
        public void x(Toolbar toolbar) {
            setActionBar(toolbar);
        }

        // Null when the callback's onCreate declines the mode.
        public SelectionMode A(SelectionMode.Callback callback) {
            SelectionMode mode = new SelectionMode(callback);
            return startActionMode(mode) == null ? null : mode;
        }
    }

    public Delegate s() {
        return new Delegate();
    }

    /** registerForActivityResult: each launcher gets its own request code, above any the screens use. */
    public ResultLauncher<Intent> o(f.c_2 contract, ActivityResultCallback callback) {
        ResultLauncher<Intent> launcher = new ResultLauncher<>(this, 0x10000 + launchers.size(), contract, callback);
        launchers.add(launcher);
        return launcher;
    }

    public FragmentManager p() {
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

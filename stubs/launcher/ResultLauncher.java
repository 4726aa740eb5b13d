// Stand-in for androidx.activity.result.ActivityResultLauncher: starts the activity for a result under its request code.
package launcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.contract.ActivityResultContracts;

public class ResultLauncher<I> {

    public final Activity activity;
    public final int requestCode;
    public final ActivityResultContracts.StartActivityForResult contract;
    public final ActivityResultCallback callback;

    public ResultLauncher(Activity activity, int requestCode, ActivityResultContracts.StartActivityForResult contract, ActivityResultCallback callback) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.contract = contract;
        this.callback = callback;
    }

    /**
     * Casts the input to an Intent and skips the contract, whereas AndroidX builds the Intent
     * through the contract's createIntent.
     */
    public void launch(I input, Bundle options) {
        activity.startActivityForResult((Intent) input, requestCode, options);
    }
}

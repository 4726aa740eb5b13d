// Stand-in for androidx.activity.result.contract.ActivityResultContracts with its StartActivityForResult: an Intent in, its result code and data out.
package androidx.activity.result.contract;

import android.content.Intent;

import launcher.ActivityResult;

public class ActivityResultContracts {

    public static class StartActivityForResult {
        public ActivityResult parseResult(int resultCode, Intent data) {
            return new ActivityResult(resultCode, data);
        }
    }
}

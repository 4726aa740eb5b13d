// Stand-in for androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult (also called contract.StartForResult): an Intent in, its result code and data out.
package f;

import android.content.Intent;

import launcher.ActivityResult;

public class c_2 {
    public ActivityResult parseResult(int resultCode, Intent data) {
        return new ActivityResult(resultCode, data);
    }
}

// Stand-in for androidx.activity.result.ActivityResult: the result code and data Intent handed to a result callback.
package launcher;

import android.content.Intent;

public class ActivityResult {

    public final int resultCode;
    public final Intent data;

    public ActivityResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}

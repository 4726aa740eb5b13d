// Stand-in for the ads SDK's log helper.
package logging;

import android.util.Log;

public class AdsLog {

    public static final String TAG = "Ads";

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void error(String message, Throwable e) {
        Log.e(TAG, message, e);
    }
}

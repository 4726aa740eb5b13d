// Stand-in for the ads SDK's experiment flags.
package app.touch;

import android.content.Context;

import adsinternal.Flag;

public class Experiments {

    // The stand-in has no initialization functionality.
    public static final Flag<Boolean> sdkInitFlag = new Flag<>(false);

    /**
     * No flag source to load: the flags keep their defaults.
     */
    public static void initialize(Context context) {
    }
}

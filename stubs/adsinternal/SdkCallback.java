// Stand-in for the ads SDK's initialization-complete callback handed to the SDK side.
package adsinternal;

import com.google.android.gms.internal.ads.g0_2;

public class SdkCallback {

    public final g0_2 manager;

    public SdkCallback(g0_2 manager) {
        this.manager = manager;
    }
}

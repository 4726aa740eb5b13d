// Stand-in for the ads SDK's initialization-complete callback handed to the SDK side.
package adsinternal;

import com.google.android.gms.internal.ads.MobileAdsSettingManager;

public class SdkCallback {

    public final MobileAdsSettingManager manager;

    public SdkCallback(MobileAdsSettingManager manager) {
        this.manager = manager;
    }
}

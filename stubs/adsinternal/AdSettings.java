// Stand-in for the ads SDK's process settings and its initialization status.
package adsinternal;

import android.content.Context;

import com.google.android.gms.internal.ads.MobileAdsSettingManager;

import adsinit.InitStatus;

/**
 * Made with a number for the process settings (AdSettings.instance), or with the settings manager
 * as the status handed to the init listeners.
 */
public class AdSettings implements InitStatus {

    public static AdSettings instance;

    public int code;
    public MobileAdsSettingManager manager;

    public AdSettings(int code) {
        this.code = code;
    }

    public AdSettings(MobileAdsSettingManager manager) {
        this.manager = manager;
    }

    /**
     * No SDK: there is nothing to apply the settings to.
     */
    public void apply(Context context, String appId) {
    }
}

// Stand-in for the ads SDK's InterstitialAd: loads succeed, show does nothing.
package interstitial;

import android.app.Activity;
import android.content.Context;

import adsinternal.MainThread;
import app.ads.AdRequest;
import app.ads.loading.AdLoadCallback;

public class FullScreenAd {

    public final String adUnitId;

    public FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Answers onSuccess with a new ad on the main thread, after the call returns, as the SDK does.
     */
    public static void load(Context context, String adUnitId, AdRequest request, AdLoadCallback callback) {
        MainThread.handler.post(() -> callback.onSuccess(new FullScreenAd(adUnitId)));
    }

    /**
     * No ad to show.
     */
    public void show(Activity activity) {
    }
}

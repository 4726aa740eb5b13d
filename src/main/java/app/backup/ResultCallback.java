/*
 * Stores the result of a full-screen ad load on the holder's home object: the loaded ad on
 * success, or null on failure. The holder must be a HomeCallbackAdapter, or either callback throws
 * ClassCastException.
 */
package app.backup;

import app.ads.AdLoadError;
import app.ads.loading.AdLoadCallback;
import interstitial.FullScreenAd;

import listeners.HomeCallbackAdapter;

public class ResultCallback extends AdLoadCallback {

    public final AdBannerHelper.BannerListener holder;

    public ResultCallback(AdBannerHelper.BannerListener holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object ad) {
        FullScreenAd loadedAd = (FullScreenAd) ad;
        ((HomeCallbackAdapter) holder).home.interstitialAd = loadedAd;

    }

    @Override
    public void onFailure(AdLoadError e) {
        ((HomeCallbackAdapter) holder).home.interstitialAd = null;

    }


}

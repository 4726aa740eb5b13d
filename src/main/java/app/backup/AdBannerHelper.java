/*
 * Builds a banner ad view with a fixed size and unit id, attaches it to a LinearLayout the caller
 * supplies so it fills that layout, and starts loading one ad request into it.
 */
package app.backup;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.BaseAdView;

import app.ads.AdRequest;
import app.ads.AdSize;
import app.ads.AdView;

public class AdBannerHelper {

    /**
     * Empty marker type with no members. ResultCallback casts its holder to HomeCallbackAdapter,
     * so any instance passed there must be one.
     */
    public interface BannerListener {

    }

    public static void addBannerAd(Context context, LinearLayout placeHolder) {
        BaseAdView mBannerView = new AdView(context);
        mBannerView.setAdSize(AdSize.BANNER_SIZE);
        mBannerView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        placeHolder.addView(mBannerView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(builder);
        mBannerView.loadAd(adRequest);

    }
}

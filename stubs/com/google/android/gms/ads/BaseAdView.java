// Stand-in for the ads SDK's BaseAdView: an empty view of the ad size; no ad is fetched.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

import app.ads.AdRequest;
import app.ads.AdSize;

public class BaseAdView extends View {

    public AdSize adSize;
    public String adUnitId;

    public BaseAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        requestLayout();
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * No ad is fetched: the banner stays empty.
     */
    public void loadAd(AdRequest request) {
    }

    /**
     * The ad size in dp, within what the parent allows.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (adSize == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize(Math.round(adSize.width * density), widthMeasureSpec),
                resolveSize(Math.round(adSize.height * density), heightMeasureSpec));
    }
}

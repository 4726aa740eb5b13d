// Stand-in for the ads SDK's AdView (banner).
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.BaseAdView;

public class AdView extends BaseAdView {

    public AdView(Context context) {
        super(context);
    }
}

// Stand-in for the ads SDK's AdLoadCallback: told the loaded ad, or the error.
package app.ads.loading;

import app.ads.AdLoadError;

public abstract class AdLoadCallback {

    public void onSuccess(Object ad) {
    }

    public void onFailure(AdLoadError error) {
    }
}

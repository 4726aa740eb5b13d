// Stand-in for the ads SDK's task that gives an init listener the status.
package adstasks;

import com.google.android.gms.internal.ads.MobileAdsSettingManager;

import adsinit.InitCallback;

public class InitStatusTask implements Runnable {

    public final MobileAdsSettingManager manager;
    public final InitCallback listener;

    public InitStatusTask(MobileAdsSettingManager manager, InitCallback listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onInitialized(manager.initStatus);
    }
}

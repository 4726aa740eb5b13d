// Stand-in for the ads SDK's task that gives an init listener the status.
package adstasks;

import com.google.android.gms.internal.ads.g0_2;

import adsinit.InitCallback;

public class InitStatusTask implements Runnable {

    public final g0_2 manager;
    public final InitCallback listener;

    public InitStatusTask(g0_2 manager, InitCallback listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onInitialized(manager.g);
    }
}

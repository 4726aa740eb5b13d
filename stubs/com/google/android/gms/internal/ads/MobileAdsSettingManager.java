// Stand-in for the ads SDK's MobileAdsSettingManager, behind MobileAds.initialize; no SDK is behind it.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import adsconfig.RequestConfig;
import adsinit.InitCallback;
import adsinit.InitStatus;
import adsinternal.AdapterCreator;
import adsinternal.SdkCallback;
import wrapper.Wrapper;

/**
 * The process-wide ads settings. Loader drives the initialization through the fields below under
 * the lock. The stand-in's version does not end in "0" and its init flag reads false, so Loader
 * answers the listener itself from the main thread.
 */
public class MobileAdsSettingManager {

    public static final String VERSION = "stand-in-1";

    public static MobileAdsSettingManager instance;

    // listeners waiting for the initialization
    public final List<InitCallback> listeners = new ArrayList<>();
    // lock for the initialization and the request configuration
    public final Object lock = new Object();
    // the SDK side, made by connect(Context)
    public Remote remote;
    // initialization started
    public boolean initializing;
    // initialization finished
    public boolean initialized;
    public RequestConfig requestConfiguration;
    public InitStatus initStatus;

    public static synchronized MobileAdsSettingManager getInstance() {
        if (instance == null) {
            instance = new MobileAdsSettingManager();
        }
        return instance;
    }

    public String getVersion() {
        return VERSION;
    }

    /**
     * The status of an SDK that has finished its initialization.
     */
    public InitStatus getInitStatus() {
        return initStatus;
    }

    public void connect(Context context) {
        if (remote == null) {
            remote = new Remote();
        }
    }

    /**
     * The SDK side, reached through a binder on a device: each call may fail with a
     * RemoteException. The stand-in has no SDK: the calls succeed and change nothing.
     */
    public static class Remote {
        public void setInitCompleteCallback(SdkCallback callback) throws RemoteException {
        }

        public void setAdapterCreator(AdapterCreator creator) throws RemoteException {
        }

        public void initialize() throws RemoteException {
        }

        public void p1(String appId, Wrapper<?> context) throws RemoteException {
        }
    }
}

// Stand-in for the ads SDK's settings manager (MobileAdsSettingManager) behind MobileAds.initialize; no SDK is behind it.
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
 * the lock b. The stand-in's version does not end in "0" and its init flag reads false, so Loader
 * answers the listener itself from the main thread.
 */
public class g0_2 {

    public static final String VERSION = "stand-in-1";

    public static g0_2 instance;

    // listeners waiting for the initialization
    public final List<InitCallback> a = new ArrayList<>();
    // lock for the initialization and the request configuration
    public final Object b = new Object();
    // the SDK side, made by d(Context)
    public Remote c;
    // initialization started
    public boolean d;
    // initialization finished
    public boolean e;
    public RequestConfig f;
    public InitStatus g;

    public static synchronized g0_2 a() {
        if (instance == null) {
            instance = new g0_2();
        }
        return instance;
    }

    public String b() {
        return VERSION;
    }

    /**
     * The status of an SDK that has finished its initialization.
     */
    public InitStatus c() {
        return g;
    }

    public void d(Context context) {
        if (c == null) {
            c = new Remote();
        }
    }

    /**
     * The SDK side, reached through a binder on a device: each call may fail with a
     * RemoteException. The stand-in has no SDK: the calls succeed and change nothing.
     */
    public static class Remote {
        public void J3(SdkCallback callback) throws RemoteException {
        }

        public void k2(AdapterCreator creator) throws RemoteException {
        }

        public void b() throws RemoteException {
        }

        public void p1(String appId, Wrapper<?> context) throws RemoteException {
        }
    }
}

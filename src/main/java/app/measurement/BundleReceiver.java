package app.measurement;

/** Base class that allows receiving Bundles. */
public abstract class BundleReceiver extends BinderStub implements IBundleReceiver {
    public BundleReceiver() {
        // Binder matches transactions by this descriptor, so it must equal the remote interface's
        // descriptor exactly.
        super("com.google.android.gms.measurement.api.internal.IBundleReceiver");
    }
}

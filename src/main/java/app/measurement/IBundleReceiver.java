package app.measurement;

import android.os.IInterface;

/** Remote interface that receives Bundles. */
public interface IBundleReceiver extends IInterface {
}

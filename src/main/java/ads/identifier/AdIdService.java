/*
 * Declares the binder calls for an advertising identifier service: reading the identifier, and
 * reading or setting a tracking-limited flag.
 */
package ads.identifier;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdIdService extends IInterface {
    String getId() throws RemoteException;
    boolean setTrackingLimited(boolean trackingLimited) throws RemoteException;
    boolean isTrackingLimited() throws RemoteException;
}

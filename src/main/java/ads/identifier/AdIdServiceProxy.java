/*
 * Client-side binder proxy that turns each service call into a Parcel and reads its result from
 * the reply. Every call builds its request with newRequestParcel, which writes the interface token
 * first. It then passes the request to transact, which sends it under a transaction code and
 * rethrows any remote exception carried in the reply. The caller reads its value from the reply
 * and recycles it.
 */
package ads.identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdIdServiceProxy implements AdIdService, IInterface {
    public final IBinder binder;
    public AdIdServiceProxy(IBinder binder) { this.binder = binder; }

    @Override
    public IBinder asBinder() { return binder; }

    @Override
    public final String getId() throws RemoteException {
        Parcel request = newRequestParcel();
        Parcel response = transact(1, request);
        String value = response.readString();
        response.recycle();
        return value;
    }

    @Override
    public final boolean setTrackingLimited(boolean trackingLimited) throws RemoteException {
        Parcel request = newRequestParcel();
        request.writeInt(trackingLimited ? 1 : 0);
        Parcel response = transact(2, request);
        // The reply encodes booleans as ints, and any nonzero value means true.
        boolean value = response.readInt() != 0;
        response.recycle();
        return value;
    }

    @Override
    public final boolean isTrackingLimited() throws RemoteException {
        boolean _val;
        Parcel _data = newRequestParcel();
        Parcel _reply = transact(6, _data);
        _val = _reply.readInt() != 0;
        _reply.recycle();
        return _val;
    }

    /**
     * The request is recycled on every path. The reply is recycled here only when a runtime
     * exception escapes; on success, ownership passes to the caller.
     */
    public final Parcel transact(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, data, reply, 0);
            // Turns an exception written by the remote side into a thrown exception before any
            // value is read.
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }

    public final Parcel newRequestParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        return data;
    }
}

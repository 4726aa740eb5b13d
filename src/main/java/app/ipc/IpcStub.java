package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder that serves as its own interface.
 */
public class IpcStub extends Binder implements IInterface {

    @Override
    public IBinder asBinder() {
        // The binder and its interface are the same object.
        return this;
    }
}

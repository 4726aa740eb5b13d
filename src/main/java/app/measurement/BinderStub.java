/*
 * Registers a descriptor string on a Binder that is its own IInterface, so queryLocalInterface
 * with that descriptor returns this same object.
 */
package app.measurement;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** Binder registered under its interface descriptor, so a local caller gets it back as is. */
public class BinderStub extends Binder implements IInterface {

    public BinderStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}

/*
 * Base for local binder objects. The constructor registers the object under its descriptor, so a
 * same-process queryLocalInterface with that descriptor returns it directly. Transaction codes up
 * to LAST_CALL_TRANSACTION are user calls and go to a subclass's dispatchTransaction. Codes above
 * it are the system's own and get Binder's default handling.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A Binder that attaches itself under its descriptor, checks the interface token of each call and
 * hands the call's code to dispatchTransaction.
 */
public abstract class BinderStub extends Binder implements IInterface {
    private final String descriptor;

    protected BinderStub(String descriptor) {
        this.descriptor = descriptor;
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        // A parcel that lacks this descriptor's token throws here, before any subclass code runs.
        data.enforceInterface(descriptor);
        return dispatchTransaction(code, data, reply, flags);
    }

    /** Answers one call; false when the code is not known. */
    protected abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags);
}

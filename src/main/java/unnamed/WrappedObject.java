/*
 * A binder interface with no calls of its own: its stub answers every user transaction with false,
 * so the object is only passed along and identified by its binder.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

/**
 * An object handed across a binder as it is, such as a view.
 */
public interface WrappedObject extends IInterface {
    String DESCRIPTOR = "unnamed.WrappedObject";

    abstract class Stub extends BinderStub implements WrappedObject {
        public Stub() {
            super(DESCRIPTOR);
        }

        /** The local object for a binder of this process, the remote binder itself otherwise, null for null. */
        public static WrappedObject asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // A binder from another process has no local interface, so it is wrapped in a lambda
            // whose asBinder returns it. Passing that wrapper on again hands over the same binder.
            return local instanceof WrappedObject ? (WrappedObject) local : () -> binder;
        }

        @Override
        protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
            return false;
        }
    }
}

/*
 * Implements NativeAdMapper by sending every method through the one call helper. The helper writes
 * the interface token and any WrappedObject arguments as binders, then transacts a fixed code and
 * waits. It rethrows an exception the remote side wrote, then lets a per-method reader decode the
 * reply. A parcel carries no field names, so each method's code and reader must match the remote
 * side exactly. Void methods read nothing and return null through the helper.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;
import java.util.function.Function;

/**
 * A NativeAdMapper in another process: each method transacts its code and reads the reply the way
 * UnifiedNativeAdMapperStub writes it.
 */
final class NativeAdMapperProxy implements NativeAdMapper {
    private final IBinder remote;

    NativeAdMapperProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /**
     * Both parcels come from the pool and are recycled in finally whatever the outcome, so
     * readReply must finish reading before call returns and must not keep the parcel. A
     * RemoteException, such as a dead remote process, becomes an unchecked RuntimeException
     * because the NativeAdMapper methods declare none.
     */
    private <T> T call(int code, Function<Parcel, T> readReply, WrappedObject... arguments) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            for (WrappedObject argument : arguments) {
                ParcelUtils.writeStrongInterface(data, argument);
            }
            // Flags 0 makes this a two-way call that blocks until the remote side replies.
            remote.transact(code, data, reply, 0);
            // If the remote side wrote an exception, readException throws it here, before any
            // result is read.
            reply.readException();
            return readReply.apply(reply);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    /**
     * A null binder gives null, and a binder from this process gives its local WrappedObject.
     */
    private static IInterface readInterface(Parcel reply) {
        return WrappedObject.Stub.asInterface(reply.readStrongBinder());
    }

    @Override public String getHeadline() { return call(2, Parcel::readString); }
    /**
     * Inside the lambda, getClass() is this proxy's class, whose loader resolves any Parcelable
     * elements in the list.
     */
    @Override public List getImages() { return call(3, reply -> reply.readArrayList(getClass().getClassLoader())); }
    @Override public String getBody() { return call(4, Parcel::readString); }
    @Override public IInterface getIcon() { return call(5, NativeAdMapperProxy::readInterface); }
    @Override public String getCallToAction() { return call(6, Parcel::readString); }
    @Override public String getAdvertiser() { return call(7, Parcel::readString); }
    @Override public double getStarRating() { return call(8, Parcel::readDouble); }
    @Override public String getStore() { return call(9, Parcel::readString); }
    @Override public String getPrice() { return call(10, Parcel::readString); }
    @Override public IInterface getVideoController() { return call(11, NativeAdMapperProxy::readInterface); }
    @Override public IInterface getAdChoicesContent() { return call(13, NativeAdMapperProxy::readInterface); }
    @Override public IInterface getMediaView() { return call(14, NativeAdMapperProxy::readInterface); }
    @Override public IInterface getNativeAdObject() { return call(15, NativeAdMapperProxy::readInterface); }
    /**
     * A presence int comes first, as ParcelUtils.writeParcelable writes it, so a missing Bundle
     * reads as null.
     */
    @Override public Bundle getExtras() { return call(16, reply -> ParcelUtils.readParcelable(reply, Bundle.CREATOR)); }
    /**
     * The boolean travels as an int, with nonzero meaning true.
     */
    @Override public boolean getOverrideImpressionRecording() { return call(17, ParcelUtils::readBoolean); }
    @Override public boolean getOverrideClickHandling() { return call(18, ParcelUtils::readBoolean); }
    @Override public void recordImpression() { call(19, reply -> null); }
    @Override public void handleClick(WrappedObject view) { call(20, reply -> null, view); }
    @Override public void trackViews(WrappedObject view, WrappedObject clickableAssets, WrappedObject nonClickableAssets) { call(21, reply -> null, view, clickableAssets, nonClickableAssets); }
    @Override public void untrackView(WrappedObject view) { call(22, reply -> null, view); }
    @Override public float getMediaContentAspectRatio() { return call(23, Parcel::readFloat); }
    @Override public float getDuration() { return call(24, Parcel::readFloat); }
    @Override public float getCurrentTime() { return call(25, Parcel::readFloat); }
}

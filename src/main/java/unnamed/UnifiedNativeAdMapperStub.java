/*
 * Receives Binder calls for a native ad mapper. Subclasses supply the NativeAdMapper getters and
 * actions, and dispatchTransaction maps transaction codes 2 to 25 onto them and writes each result
 * into the reply parcel. asInterface goes the other way, turning an IBinder into a NativeAdMapper,
 * either the local object or a proxy. The code-to-method mapping and each reply's write order form
 * a contract with whatever reads these parcels, so changing a case means changing the caller side
 * as well.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import java.util.List;

public abstract class UnifiedNativeAdMapperStub extends BinderStub implements NativeAdMapper {
    public UnifiedNativeAdMapperStub() {
        // Passes DESCRIPTOR, the same key that asInterface queries.
        super(DESCRIPTOR);
    }

    /**
     * Returns null for a null binder, the in-process NativeAdMapper when queryLocalInterface finds
     * one under DESCRIPTOR, and otherwise a NativeAdMapperProxy that wraps the binder.
     */
    public static NativeAdMapper asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
        return localInterface instanceof NativeAdMapper ? (NativeAdMapper) localInterface : new NativeAdMapperProxy(binder);
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        IInterface result;
        switch (code) {
            case 2:
                String headline = getHeadline();
                // writeNoException comes first in every handled case, so the reply starts with the
                // status header that a Binder caller reads before the result.
                reply.writeNoException();
                reply.writeString(headline);
                return true;
            case 3:
                List images = getImages();
                reply.writeNoException();
                reply.writeList(images);
                return true;
            case 4:
                String body = getBody();
                reply.writeNoException();
                reply.writeString(body);
                return true;
            // Interface results go through ParcelUtils.writeStrongInterface, as do the results of
            // codes 11 and 13 to 15.
            case 5:
                result = getIcon();
                reply.writeNoException();
                ParcelUtils.writeStrongInterface(reply, result);
                return true;
            case 6:
                String callToAction = getCallToAction();
                reply.writeNoException();
                reply.writeString(callToAction);
                return true;
            case 7:
                String advertiser = getAdvertiser();
                reply.writeNoException();
                reply.writeString(advertiser);
                return true;
            case 8:
                double starRating = getStarRating();
                reply.writeNoException();
                reply.writeDouble(starRating);
                return true;
            case 9:
                String store = getStore();
                reply.writeNoException();
                reply.writeString(store);
                return true;
            case 10:
                String price = getPrice();
                reply.writeNoException();
                reply.writeString(price);
                return true;
            case 11:
                result = getVideoController();
                reply.writeNoException();
                ParcelUtils.writeStrongInterface(reply, result);
                return true;
            // Code 12 calls no mapper method and always replies with a null interface.
            case 12:
                reply.writeNoException();
                ParcelUtils.writeStrongInterface(reply, null);
                return true;
            case 13:
                result = getAdChoicesContent();
                reply.writeNoException();
                ParcelUtils.writeStrongInterface(reply, result);
                return true;
            case 14:
                result = getMediaView();
                reply.writeNoException();
                ParcelUtils.writeStrongInterface(reply, result);
                return true;
            case 15:
                result = getNativeAdObject();
                reply.writeNoException();
                ParcelUtils.writeStrongInterface(reply, result);
                return true;
            case 16:
                Bundle extras = getExtras();
                reply.writeNoException();
                ParcelUtils.writeParcelable(reply, extras);
                return true;
            // Booleans and the extras Bundle use ParcelUtils helpers instead of plain Parcel
            // writes.
            case 17:
                boolean overrideImpressionRecording = getOverrideImpressionRecording();
                reply.writeNoException();
                ParcelUtils.writeBoolean(reply, overrideImpressionRecording);
                return true;
            case 18:
                boolean overrideClickHandling = getOverrideClickHandling();
                reply.writeNoException();
                ParcelUtils.writeBoolean(reply, overrideClickHandling);
                return true;
            // Code 19 returns no value, so its reply holds only the status header; codes 20 and 22
            // do the same.
            case 19:
                recordImpression();
                reply.writeNoException();
                return true;
            case 20:
                handleClick(WrappedObject.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case 21:
                // The three binders are read in the order the caller wrote them, and Java
                // evaluates arguments left to right, so the first binder read becomes the first
                // argument.
                trackViews(WrappedObject.Stub.asInterface(data.readStrongBinder()), WrappedObject.Stub.asInterface(data.readStrongBinder()), WrappedObject.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case 22:
                untrackView(WrappedObject.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case 23:
                float aspectRatio = getMediaContentAspectRatio();
                reply.writeNoException();
                reply.writeFloat(aspectRatio);
                return true;
            case 24:
                float duration = getDuration();
                reply.writeNoException();
                reply.writeFloat(duration);
                return true;
            case 25:
                float currentTime = getCurrentTime();
                reply.writeNoException();
                reply.writeFloat(currentTime);
                return true;
            // Unknown codes, including 1, return false without touching reply.
            default:
                return false;
        }
    }
}

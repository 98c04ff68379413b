/*
 * Declares the native ad calls as a binder interface. The getters return the ad's text, images,
 * rating, media and extras. The remaining calls report impressions and clicks and which views are
 * tracked. DESCRIPTOR is the interface token that NativeAdMapperProxy writes before every call, so
 * a receiving stub must check the same string.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

/**
 * A native ad's content and the calls that record what the user does with it.
 */
public interface NativeAdMapper extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.ads.internal.mediation.client.IUnifiedNativeAdMapper";

    String getHeadline();
    List getImages();
    String getBody();
    IInterface getIcon();
    String getCallToAction();
    String getAdvertiser();
    double getStarRating();
    String getStore();
    String getPrice();
    IInterface getVideoController();
    IInterface getAdChoicesContent();
    IInterface getMediaView();
    IInterface getNativeAdObject();
    Bundle getExtras();
    boolean getOverrideImpressionRecording();
    boolean getOverrideClickHandling();
    void recordImpression();
    void handleClick(WrappedObject view);
    void trackViews(WrappedObject view, WrappedObject clickableAssets, WrappedObject nonClickableAssets);
    void untrackView(WrappedObject view);
    float getMediaContentAspectRatio();
    float getDuration();
    float getCurrentTime();
}

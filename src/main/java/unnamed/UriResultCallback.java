package unnamed;

import android.net.Uri;
import android.os.RemoteException;

import java.util.Collections;

import javax.annotation.Nonnull;

/**
 * This handles the async URL result. Success reports the URI and may ping it, while failure
 * reports an error message.
 */
final class UriResultCallback implements ResultCallback {
    final UrlSignalsHandler owner;
    final UrlResultListener listener;

    UriResultCallback(UrlSignalsHandler owner, UrlResultListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void onSuccess(@Nonnull Object result) {
        Uri uri = (Uri) result;
        try {
            // The counter is incremented before the listener call, so it counts even when onUrls
            // throws RemoteException.
            UrlSignalsHandler.getCounter(this.owner).getAndIncrement();
            this.listener.onUrls(Collections.singletonList(uri));
            if (UrlSignalsHandler.isPingEnabled(this.owner)) {
                UrlSignalsHandler handler = this.owner;
                // Only the pinged copy carries the parameter set to "1". The listener received the
                // URI without it.
                Uri pingUri = UrlSignalsHandler.addParameter(handler, uri, UrlSignalsHandler.getParameterName(handler), "1");
                UrlSignalsHandler.getPinger(this.owner).ping(pingUri.toString());
            }
        } catch (RemoteException e) {
            AdLogger.error("", e);
        }
    }

    @Override
    public final void onFailure(Throwable th) {
        try {
            UrlResultListener resultListener = this.listener;
            // A null message becomes "null", which gives "Internal error: null".
            String valueOf = String.valueOf(th.getMessage());
            resultListener.onError(valueOf.length() != 0 ? "Internal error: ".concat(valueOf) : new String("Internal error: "));
        } catch (RemoteException e) {
            AdLogger.error("", e);
        }
    }
}

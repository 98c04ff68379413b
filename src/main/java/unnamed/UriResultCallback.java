/*
 * Forwards one Uri result to a UrlResultListener. On success it counts the result on the owner,
 * passes it on as a one-item list and, when the owner allows pinging, pings the Uri with the
 * owner's parameter set to 1. On failure it reports the error message. A RemoteException from the
 * listener is logged, not rethrown.
 */
package unnamed;

import android.net.Uri;
import android.os.RemoteException;

import java.util.Collections;

import javax.annotation.Nonnull;

final class UriResultCallback implements ResultCallback<Uri> {
    final UrlSignalsHandler owner;
    final UrlResultListener listener;

    UriResultCallback(UrlSignalsHandler owner, UrlResultListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void onSuccess(@Nonnull Uri uri) {
        try {
            this.owner.counter.getAndIncrement();
            this.listener.onUrls(Collections.singletonList(uri));
            // If onUrls throws, the ping is skipped, although the counter has already been
            // incremented.
            if (this.owner.pingEnabled) {
                Uri pingUri = this.owner.addParameter(uri, this.owner.parameterName, "1");
                this.owner.pinger.ping(pingUri.toString());
            }
        } catch (RemoteException e) {
            AdLogger.error("", e);
        }
    }

    @Override
    public final void onFailure(Throwable error) {
        try {
            // A null message gives "Internal error: null".
            this.listener.onError("Internal error: " + error.getMessage());
        } catch (RemoteException e) {
            AdLogger.error("", e);
        }
    }
}

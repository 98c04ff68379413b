/*
 * Both callbacks declare RemoteException, so callers must handle it even for a local listener.
 */
package unnamed;

import android.net.Uri;
import android.os.RemoteException;

import java.util.List;

/**
 * Receives the URLs that a request gives, or the error that ended it.
 */
public interface UrlResultListener {
    void onUrls(List<Uri> urls) throws RemoteException;

    void onError(String message) throws RemoteException;
}

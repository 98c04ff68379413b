package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the ad library's interstitial ad: a load always succeeds at once and showing
 * displays nothing.
 */
public class j0 {

    /** Loads an interstitial ad for the ad unit and hands the result to the callback. */
    public static void e(Context context, String adUnitId, AdLoadRequest request, k0 callback) {
        // The callback runs before e returns; the real interstitial load answers later.
        callback.b(new j0());
    }

    /** Shows the ad over the activity; the stand-in shows none. */
    public void d(Activity activity) {
    }
}

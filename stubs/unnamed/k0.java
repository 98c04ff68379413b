package unnamed;

/**
 * Stand-in for the ad library's interstitial load callback.
 */
public abstract class k0 {

    /** The load failed. */
    public abstract void a(vb loadAdError);

    /** The ad was loaded. */
    public abstract void b(j0 interstitialAd);
}

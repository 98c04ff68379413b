package unnamed;

import android.net.Uri;

/**
 * Url pinger that skips URLs using the oda:// scheme and pings all other URLs
 * through the plain HTTP pinger.
 */
public final class OdaUrlPinger extends BasicUrlPinger {

    public OdaUrlPinger(PingerContext cacheClient, String urlToPing) {
        super(urlToPing);
    }

    /**
     * URLs with the "oda" scheme are only logged and never sent. Any other scheme goes to
     * BasicUrlPinger.ping.
     */
    @Override
    public final void ping(String url) {
        AdLogger.debug("LeibnizHttpUrlPinger pinging URL: " + url);

        if ("oda".equals(Uri.parse(url).getScheme())) {
            return;
        }

        AdLogger.debug("URL does not match oda:// scheme, falling back on HttpUrlPinger");
        super.ping(url);
    }
}

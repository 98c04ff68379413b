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
    public final void ping(String ignore) {
        // String.valueOf turns null into "null", so the log line can always be built.
        String valueOf = String.valueOf(ignore);
        AdLogger.debug(valueOf.length() != 0 ? "LeibnizHttpUrlPinger pinging URL: ".concat(valueOf)
                : new String("LeibnizHttpUrlPinger pinging URL: "));

        if ("oda".equals(Uri.parse(ignore).getScheme())) {
            return;
        }

        AdLogger.debug("URL does not match oda:// scheme, falling back on HttpUrlPinger");
        super.ping(ignore);
    }
}

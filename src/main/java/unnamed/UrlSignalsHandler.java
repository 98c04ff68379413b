package unnamed;

import android.net.Uri;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands URL results on: counts them and, when pinging is on, pings each with its parameter set.
 */
public class UrlSignalsHandler {
    private final AtomicInteger counter = new AtomicInteger();
    private final boolean pingEnabled;
    private final String parameterName;
    private final BasicUrlPinger pinger;

    public UrlSignalsHandler(boolean pingEnabled, String parameterName, BasicUrlPinger pinger) {
        this.pingEnabled = pingEnabled;
        this.parameterName = parameterName;
        this.pinger = pinger;
    }

    static AtomicInteger getCounter(UrlSignalsHandler handler) {
        return handler.counter;
    }

    static boolean isPingEnabled(UrlSignalsHandler handler) {
        return handler.pingEnabled;
    }

    static String getParameterName(UrlSignalsHandler handler) {
        return handler.parameterName;
    }

    static BasicUrlPinger getPinger(UrlSignalsHandler handler) {
        return handler.pinger;
    }

    /** A copy of the URI whose query parameter of that name holds only the value. */
    static Uri addParameter(UrlSignalsHandler handler, Uri uri, String name, String value) {
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String key : uri.getQueryParameterNames()) {
            if (!key.equals(name)) {
                for (String kept : uri.getQueryParameters(key)) {
                    builder.appendQueryParameter(key, kept);
                }
            }
        }
        return builder.appendQueryParameter(name, value).build();
    }
}

/*
 * Holds the settings for handling URL results: an atomic counter, whether pinging is on, the name
 * of the query parameter to set and the pinger to use. addParameter rebuilds a URI's query so that
 * the named parameter occurs once with the given value. Every other parameter keeps its repeated
 * values and its order.
 */
package unnamed;

import android.net.Uri;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands URL results on: counts them and, when pinging is on, pings each with its parameter set.
 */
public class UrlSignalsHandler {
    final AtomicInteger counter = new AtomicInteger();
    final boolean pingEnabled;
    final String parameterName;
    final BasicUrlPinger pinger;

    public UrlSignalsHandler(boolean pingEnabled, String parameterName, BasicUrlPinger pinger) {
        this.pingEnabled = pingEnabled;
        this.parameterName = parameterName;
        this.pinger = pinger;
    }

    /** A copy of the URI whose query parameter of that name holds only the value. */
    Uri addParameter(Uri uri, String name, String value) {
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String key : uri.getQueryParameterNames()) {
            if (!key.equals(name)) {
                for (String kept : uri.getQueryParameters(key)) {
                    builder.appendQueryParameter(key, kept);
                }
            }
        }
        // The named parameter always ends up last. For example, query a=1&b=2&a=3 with name a and
        // value x becomes b=2&a=x.
        return builder.appendQueryParameter(name, value).build();
    }
}

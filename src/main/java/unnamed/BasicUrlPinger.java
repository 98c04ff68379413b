/*
 * Each ping call sends one GET to the given URL and checks only the status code. A code outside
 * 200–299 is logged at debug level. I/O and runtime failures are caught and logged as errors, so
 * ping never throws. The call blocks the calling thread.
 */
package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Pings a URL with a plain HTTP GET. The answer's body is not read; a failure is only logged.
 */
public class BasicUrlPinger {

    /** The pinger keeps no state: each ping call gives its own URL. */
    public BasicUrlPinger(String urlToPing) {
    }

    public void ping(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                // getResponseCode is what actually sends the request; the finally block
                // disconnects even when it throws.
                int status = connection.getResponseCode();
                if (status < 200 || status >= 300) {
                    AdLogger.debug("Received non-success response code " + status + " from pinging URL: " + url);
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException | RuntimeException e) {
            AdLogger.error("Error while pinging URL: " + url, e);
        }
    }
}

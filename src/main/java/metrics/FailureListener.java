/*
 * Receives a failed request's url, status, error, body and headers.
 */
package metrics;

import java.util.Map;

public interface FailureListener {
    void logFailure(String url, int status, Throwable error, byte[] body, Map headers);
}

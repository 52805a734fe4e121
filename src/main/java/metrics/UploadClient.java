/*
 * Receives a response's url, status, error, body and headers.
 */
package metrics;

import java.util.Map;

public interface UploadClient {
    void onResponse(String url, int status, Throwable error, byte[] body, Map headers);
}

/*
 * Each enqueue runs on its own new thread and reports one outcome to the callback: the whole body
 * decoded as UTF-8, or the IOException.
 */
package http;

import adapters.CallbackWrapper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** GETs a url off the caller's thread; a non-2xx status is a failure. */
public class QueuedCall implements HttpCall {
    private final String url;

    public QueuedCall(String url) {
        this.url = url;
    }

    public void enqueue(CallbackWrapper callback) {
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                int status = connection.getResponseCode();
                // Integer division keeps the hundreds digit: 204 gives 2 and passes, while 404
                // gives 4 and fails as "HTTP 404".
                if (status / 100 != 2) {
                    throw new IOException("HTTP " + status);
                }
                try (InputStream in = connection.getInputStream()) {
                    callback.onResponse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                }
            } catch (IOException e) {
                // A bad url throws MalformedURLException, an IOException, so it reaches onFailure
                // too; other exceptions are not caught here.
                callback.onFailure(e);
            }
        }).start();
    }
}

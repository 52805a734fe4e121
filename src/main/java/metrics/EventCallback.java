/*
 * Receives an event's url, name and parameters.
 */
package metrics;

import android.os.Bundle;

public interface EventCallback {
    void logEvent(String url, String name, Bundle params);
}

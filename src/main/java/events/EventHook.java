/*
 * Receives analytics events given as a parameter bundle.
 */
package events;

import android.os.Bundle;

public interface EventHook {
    void logAnalyticsEvent(Bundle params);
}

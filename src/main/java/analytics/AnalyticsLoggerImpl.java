/*
 * Forwards each event to an EventLogger unchanged, adding both flags as true and the current
 * wall-clock time in milliseconds as the timestamp.
 */
package analytics;

import android.os.Bundle;

import metrics.EventLogger;

public class AnalyticsLoggerImpl implements AnalyticsLogger {
    private final EventLogger logger;

    public AnalyticsLoggerImpl(EventLogger logger) {
        this.logger = logger;
    }

    public void logEvent(String origin, String name, Bundle params) {
        logger.logEventAt(origin, name, params, true, true, System.currentTimeMillis());
    }
}

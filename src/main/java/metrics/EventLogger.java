/*
 * Logs a named event with its origin, parameters, two flags and a millisecond timestamp.
 */
package metrics;

import android.os.Bundle;

/** The analytics service, handed in by the caller. */
public interface EventLogger {
    void logEventAt(String origin, String name, Bundle params, boolean firstFlag, boolean secondFlag, long timestampMillis);
}

/*
 * Marker interface with no methods; AnalyticsLoggerImpl implements it.
 */
package analytics;

public interface AnalyticsLogger {
}

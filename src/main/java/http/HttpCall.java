/*
 * Marker interface for HTTP calls; QueuedCall implements it.
 */
package http;

public interface HttpCall {
}

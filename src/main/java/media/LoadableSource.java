/*
 * Marker interface for sources a loader callback attaches to.
 */
package media;

public interface LoadableSource {
}

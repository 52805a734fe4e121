/*
 * Callback attached to a loadable source.
 */
package media;

public interface LoaderCallback {
    void attachTo(LoadableSource source);
}

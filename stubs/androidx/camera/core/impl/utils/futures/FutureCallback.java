// Stand-in for a class of an outside library that no registry here serves.
package androidx.camera.core.impl.utils.futures;

/**
 * Not generic, unlike the library's FutureCallback<V>, so results are untyped.
 */
public interface FutureCallback {
    void onSuccess(Object result);

    void onFailure(Throwable t);
}

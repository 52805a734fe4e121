/*
 * Adapts two callback shapes onto one target: stream listen and cancel set or clear an
 * EventQueue's delegate, while HTTP response and failure settle a CallFuture. The constructor used
 * decides which pair works; calling the other pair throws ClassCastException at the cast.
 */
package adapters;

import http.CallFuture;
import messaging.EventStream;
import sink.EventQueue;

/** Listens to an event stream for an EventQueue, or to an HTTP call for a CallFuture. */
public class CallbackWrapper {
    public final Object target;

    public CallbackWrapper(EventQueue queue) {
        this.target = queue;
    }

    public CallbackWrapper(CallFuture future) {
        this.target = future;
    }

    public void onListen(EventStream sink) {
        ((EventQueue) target).setDelegate(sink);
    }

    public void onCancel() {
        ((EventQueue) target).setDelegate(null);
    }

    public void onResponse(Object body) {
        ((CallFuture) target).complete(body);
    }

    public void onFailure(Throwable t) {
        ((CallFuture) target).completeExceptionally(t);
    }
}

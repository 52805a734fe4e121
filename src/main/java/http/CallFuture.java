/*
 * CompletableFuture that also keeps the queued call whose result it carries.
 */
package http;

import java.util.concurrent.CompletableFuture;

public class CallFuture extends CompletableFuture<Object> {
    public final QueuedCall call;

    public CallFuture(QueuedCall call) {
        this.call = call;
    }
}

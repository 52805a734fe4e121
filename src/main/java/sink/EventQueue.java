/*
 * Buffers events while no stream delegate is set, replays them in arrival order once one is, then
 * delivers live; clearing the delegate starts buffering again.
 */
package sink;

import messaging.EventStream;

import java.util.ArrayList;
import java.util.List;

/** Passes events to its delegate, and queues them while there is none. */
public class EventQueue {
    public final int kind;
    private final List<Object> queued = new ArrayList<>();
    private EventStream delegate;

    public EventQueue(int kind) {
        this.kind = kind;
    }

    public void success(Object event) {
        if (delegate == null) {
            queued.add(event);
        } else {
            delegate.success(event);
        }
    }

    public void setDelegate(EventStream delegate) {
        // Flushing before the field is assigned keeps queued events ahead of later ones, and each
        // is sent once then dropped; a null delegate leaves the queue as it is.
        if (delegate != null) {
            for (Object event : queued) {
                delegate.success(event);
            }
            queued.clear();
        }
        this.delegate = delegate;
    }
}

/*
 * Pairs a target with an int kind and forwards stream listen and cancel calls to it, casting to
 * CallbackWrapper only when one of them runs, so other targets can be held too.
 */
package dispatch;

import adapters.CallbackWrapper;
import messaging.EventStream;

/** As an event stream's handler, passes on to its CallbackWrapper target. */
public class TaggedHandler {
    public final Object target;
    public final int kind;

    public TaggedHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public void onListen(EventStream sink) {
        ((CallbackWrapper) target).onListen(sink);
    }

    public void onCancel() {
        ((CallbackWrapper) target).onCancel();
    }
}

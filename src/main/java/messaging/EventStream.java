/*
 * Binds one named channel of a Messenger: setHandler registers this stream for incoming messages,
 * onMessage decodes a method name and calls the handler, and success encodes an event and sends it
 * on the same channel.
 */
package messaging;

import codec.StandardCodec;
import dispatch.TaggedHandler;

import java.nio.ByteBuffer;

public class EventStream {
    private final Messenger messenger;
    private final String name;
    private final StandardCodec codec;
    private TaggedHandler handler;

    public EventStream(Messenger messenger, String name, StandardCodec codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void setHandler(TaggedHandler handler) {
        this.handler = handler;
        // setHandler must come before any listen or cancel message, since onMessage uses the
        // handler with no null check.
        messenger.setMessageHandler(name, this);
    }

    /** "listen" makes this stream the handler's sink; "cancel" ends that. */
    public void onMessage(ByteBuffer message) {
        Object method = codec.decode(message);
        // Any other decoded value, including null, is ignored.
        if ("listen".equals(method)) {
            handler.onListen(this);
        } else if ("cancel".equals(method)) {
            handler.onCancel();
        }
    }

    public void success(Object event) {
        messenger.send(name, codec.encode(event));
    }
}

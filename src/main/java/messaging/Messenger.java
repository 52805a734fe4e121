/*
 * Registers a stream per channel name and sends encoded messages on a channel.
 */
package messaging;

import java.nio.ByteBuffer;

/** The engine's messenger, handed in by the caller. */
public interface Messenger {
    void setMessageHandler(String channel, EventStream handler);

    void send(String channel, ByteBuffer message);
}

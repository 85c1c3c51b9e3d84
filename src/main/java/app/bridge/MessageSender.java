/*
 * Binds one channel name to a messenger and a codec, so a sender is made once per channel and then
 * reused for each message.
 */
package app.bridge;

import messaging.Codec;
import messaging.Messenger;

import java.util.function.Consumer;

/** Sends messages on one named channel, encoded with the channel's codec. */
public final class MessageSender {
    public final Messenger messenger;
    public final String name;
    public final Codec codec;

    public MessageSender(Messenger messenger, String name, Codec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    /**
     * Encodes before sending, so the messenger only ever sees the codec's output; the reply
     * consumer is handed to the messenger unchanged.
     */
    public void send(Object message, Consumer<Object> reply) {
        messenger.send(name, codec.encode(message), reply);
    }
}

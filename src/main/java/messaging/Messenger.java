package messaging;

import java.util.function.Consumer;

/** The engine's messenger, which the Dart side answers; handed in by the caller. */
public interface Messenger {
    void send(String channel, Object message, Consumer<Object> reply);
}

package consumers;

import app.bridge.Payload;

/** Takes a payload; handed in by the caller. */
public interface ResultConsumer {
    void accept(Payload payload);
}

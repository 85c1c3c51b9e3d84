package recording;

import java.util.function.Consumer;

/** Hands recording events to its consumer. */
public final class Pipeline {
    public final Consumer<Event> eventConsumer;

    public Pipeline(Consumer<Event> eventConsumer) {
        this.eventConsumer = eventConsumer;
    }
}

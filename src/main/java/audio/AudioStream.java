package audio;

import java.util.concurrent.atomic.AtomicBoolean;

/** The stream an audio source reads from. */
public final class AudioStream {
    public final AtomicBoolean stopped = new AtomicBoolean();
}

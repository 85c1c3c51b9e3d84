package encoder;

import camera.EventListener;

import java.util.HashSet;
import java.util.Set;

/** The listeners that follow an audio source. */
public final class Tracker {
    public final Set<EventListener> listeners = new HashSet<>();
}

package audio;

import encoder.Tracker;

/** A source of audio: state 1 configured, 2 started, 3 released. */
public final class AudioSource {
    public final ReleaseState releaseState;
    public final AudioStream stream = new AudioStream();
    public int state = 1;
    public Tracker tracker;
    public double amplitude;

    public AudioSource(ReleaseState releaseState) {
        this.releaseState = releaseState;
    }

    public void setTracker(Tracker tracker) {
        this.tracker = tracker;
    }

    public void setState(int state) {
        this.state = state;
    }

    /** Stops sending audio, so the amplitude goes back to 0. */
    public void stop() {
        amplitude = 0;
    }
}

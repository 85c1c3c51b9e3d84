package recording;

/** The recording settings that follow the audio source. */
public final class Settings {
    public double amplitude;
}

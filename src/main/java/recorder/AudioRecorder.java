package recorder;

import function.ErrorConsumer;
import recording.Settings;

/** Records audio and hands its errors to the error consumer. */
public final class AudioRecorder {
    public final ErrorConsumer errorConsumer;
    public final Settings settings = new Settings();

    public AudioRecorder(ErrorConsumer errorConsumer) {
        this.errorConsumer = errorConsumer;
    }
}

package audio;

/** An error of the recorder that its error consumer is told of. */
public final class RecorderException extends Exception {
    public RecorderException(String message) {
        super(message);
    }
}

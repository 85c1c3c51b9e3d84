package function;

/** Takes an error; handed in by the caller. */
public interface ErrorConsumer {
    void accept(Throwable error);
}

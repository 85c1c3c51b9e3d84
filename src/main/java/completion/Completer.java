package completion;

import java.util.concurrent.CompletableFuture;

/** A future that is completed with a value or an exception. */
public final class Completer extends CompletableFuture<Object> {
    public void set(Object value) {
        complete(value);
    }

    public void setException(Throwable error) {
        completeExceptionally(error);
    }
}

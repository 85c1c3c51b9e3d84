package app.proxy;

/** An error that the Dart side or the channel returns, with its code, message and details. */
public final class ApiError extends Exception {
    public final String code;
    public final String message;
    public final Object details;

    public ApiError(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.message = message;
        this.details = details;
    }
}

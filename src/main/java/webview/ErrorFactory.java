package webview;

import app.proxy.ApiError;

/** Makes the errors that the channels report. */
public final class ErrorFactory {
    public static ApiError create(String code, String message, Object details) {
        return new ApiError(code, message, details);
    }
}

package webview;

import app.proxy.ApiError;

/** ErrorFactory under the name that the proxy uses, and the text of a state. */
public final class ErrorUtils {
    public static ApiError createError(String code, String message, Object details) {
        return ErrorFactory.create(code, message, details);
    }

    public static String stateName(int state) {
        return String.valueOf(state);
    }
}

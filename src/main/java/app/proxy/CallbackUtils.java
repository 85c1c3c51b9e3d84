package app.proxy;

import results.Result;

/** Delivers a future's outcome to a Callback. */
public final class CallbackUtils {
    public static void deliverResult(Result result, Callback callback) {
        callback.onSuccess(result);
    }

    public static void deliverError(Exception error, Callback callback) {
        callback.onFailure(error);
    }
}

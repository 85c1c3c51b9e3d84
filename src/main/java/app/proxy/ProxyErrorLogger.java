/*
 * Writes one error log line under the ProxyApiRegistrar tag, giving code, message and details for
 * an ApiError and the class name and message otherwise.
 */
package app.proxy;

import android.util.Log;

public abstract class ProxyErrorLogger implements Runnable {
    public static void logError(String apiName, Throwable error) {
        String message = (error instanceof ApiError apiError
                ? apiError.code + ": Error returned from calling " + apiName + ": "
                + apiError.message + " Details: " + apiError.details
                : error.getClass().getSimpleName() + ": Error returned from calling "
                + apiName + ": " + error.getMessage());
        Log.e("ProxyApiRegistrar", message);
    }
}

package app.proxy;

import results.Result;

/** Gets the outcome of a future; handed in by the caller. */
public interface Callback {
    void onSuccess(Result result);

    void onFailure(Throwable error);
}

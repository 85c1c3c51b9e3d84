package app.bridge;

import encoder.CodecCallback;

/** Marks a codec callback reset when the executor runs it. */
public final class ExecutorTask implements Runnable {
    public final int action;
    public final CodecCallback callback;

    public ExecutorTask(int action, CodecCallback callback) {
        this.action = action;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.isReset = true;
    }
}

/*
 * Holds an encoder's state, starting at 1, with its pending controllers, completers, output and
 * callback executor; reportError logs and moves it to error state 8.
 */
package encoder;

import completion.Completer;
import logging.Logger;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;

/** An encoder in one of 9 states, counted from 1; state 8 is the error state. */
public final class CodecHost {
    public final String tag;
    public final Object lock = new Object();
    public final Set<CodecController> pendingControllers = new HashSet<>();
    public final Set<Completer> completers = new HashSet<>();
    public int state = 1;
    public MediaOutput mediaOutput;
    public Executor callbackExecutor;

    public CodecHost(String tag) {
        this.tag = tag;
    }

    /**
     * Logs under the host's tag as "Error <code>: <message>", so code 1 with message "codec
     * failed" gives "Error 1: codec failed", then sets state 8.
     */
    public void reportError(int code, String message, Throwable cause) {
        Logger.error(tag, "Error " + code + ": " + message, cause);
        state = 8;
    }
}

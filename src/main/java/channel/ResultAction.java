/*
 * An Action that reports an error to the guarded result's target, using the code, message and
 * details fixed when it is built.
 */
package channel;

import functions.Action;

/** Fails a guarded method result with a code, message and details. */
public final class ResultAction implements Action {
    public final GuardedResult result;
    public final String code;
    public final String message;
    public final Object details;
    public final int action;

    public ResultAction(GuardedResult result, String code, String message, Object details, int action) {
        this.result = result;
        this.code = code;
        this.message = message;
        this.details = details;
        this.action = action;
    }

    @Override
    public void invoke() {
        // An exception thrown by the target propagates out of invoke; setting the ignored flag is
        // left to the caller.
        result.target.error(code, message, details);
    }
}

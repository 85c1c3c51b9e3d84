/*
 * A Runnable, meant to be posted to the release state's executor, that releases the state's
 * resource through Releaser when run.
 */
package audio;

import resources.Releaser;

/** Releases the resource of a release state. */
public final class ReleaseTask implements Runnable {
    public final ReleaseState state;
    public final int action;

    public ReleaseTask(ReleaseState state, int action) {
        this.state = state;
        this.action = action;
    }

    @Override
    public void run() {
        Releaser.release(state.resource);
    }
}

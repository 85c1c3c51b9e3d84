package audio;

import resources.Resource;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/** The resource of an audio source and the executor that releases it once. */
public final class ReleaseState {
    public final Executor executor;
    public final Resource resource;
    public final AtomicBoolean closed = new AtomicBoolean();

    public ReleaseState(Executor executor, Resource resource) {
        this.executor = executor;
        this.resource = resource;
    }
}

package compat;

/** A flag set on a thread while guarded work runs on it. */
public final class ThreadGuard {
    public final ThreadLocal<Boolean> flag = new ThreadLocal<>();
}

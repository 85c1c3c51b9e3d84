package webview;

/** A call to a media output with its argument. */
public final class Invocation {
    public final int action;
    public final Object argument;

    public Invocation(int action, Object argument) {
        this.action = action;
        this.argument = argument;
    }
}

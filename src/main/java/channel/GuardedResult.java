package channel;

/** A method result that is ignored once using it has failed. */
public final class GuardedResult {
    public final MethodResult target;
    public boolean ignored;

    public GuardedResult(MethodResult target) {
        this.target = target;
    }
}

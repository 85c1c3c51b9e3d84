package channel;

/** The engine's result of a method call; handed in by the caller. */
public interface MethodResult {
    void error(String code, String message, Object details);
}

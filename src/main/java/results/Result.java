package results;

/** The result of a future, handed to a callback. */
public class Result {
}

package app.bridge;

/** A result payload handed on to a ResultConsumer as it is. */
public class Payload {
}

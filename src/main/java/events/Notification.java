package events;

/** A notification for an event listener. */
public class Notification {
}

package messaging;

/** The Messenger under the name that the JavaScript channel uses; handed in by the caller. */
public interface BinaryMessenger extends Messenger {
}

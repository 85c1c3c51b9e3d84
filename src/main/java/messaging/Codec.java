package messaging;

/** Encodes a message for a channel. */
public interface Codec {
    Object encode(Object message);
}

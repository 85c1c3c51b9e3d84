package encoder;

/** An encoded frame for the media output. */
public class Frame {
}

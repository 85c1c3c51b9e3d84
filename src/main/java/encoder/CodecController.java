package encoder;

/** A controller that a codec host holds while it is pending. */
public class CodecController {
}

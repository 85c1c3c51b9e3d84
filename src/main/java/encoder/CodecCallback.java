package encoder;

/** The callback of a codec host, marked once the codec is reset. */
public final class CodecCallback {
    public final CodecHost host;
    public boolean isReset;

    public CodecCallback(CodecHost host) {
        this.host = host;
    }
}

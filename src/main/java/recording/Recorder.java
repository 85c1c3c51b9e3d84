package recording;

import camera.Token;

/** A recorder whose refresh gives it a new current token. */
public final class Recorder {
    public Token currentToken = new Token();

    public void refresh() {
        currentToken = new Token();
    }
}

/*
 * Gives the JavaScript channel API the shared registrar plus its messenger typed as
 * BinaryMessenger; getCodec returns the inherited codec, which replaces each managed instance in a
 * list message with its identifier.
 */
package api;

import app.proxy.InstanceManager;
import messaging.BinaryMessenger;
import messaging.Codec;
import pigeon.ApiRegistrar;

/** The ApiRegistrar under the name that the JavaScript channel uses. */
public class ApiContext extends ApiRegistrar {
    public final BinaryMessenger binaryMessenger;

    public ApiContext(BinaryMessenger binaryMessenger, InstanceManager instanceManager) {
        super(binaryMessenger, instanceManager);
        this.binaryMessenger = binaryMessenger;
    }

    public Codec getCodec() {
        return codec();
    }
}

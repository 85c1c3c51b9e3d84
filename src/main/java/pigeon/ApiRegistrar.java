package pigeon;

import app.proxy.InstanceManager;
import messaging.Codec;
import messaging.Messenger;

import java.util.ArrayList;
import java.util.List;

/** The messenger and instance manager that the channels to Dart share. */
public class ApiRegistrar {
    public final Messenger messenger;
    public final InstanceManager instanceManager;

    public ApiRegistrar(Messenger messenger, InstanceManager instanceManager) {
        this.messenger = messenger;
        this.instanceManager = instanceManager;
    }

    /** A codec that sends each instance the manager holds as its identifier. */
    public Codec codec() {
        return message -> {
            final List<Object> encoded = new ArrayList<>();
            for (Object item : (List<?>) message) {
                encoded.add(instanceManager.containsInstance(item) ? instanceManager.getIdentifier(item) : item);
            }
            return encoded;
        };
    }
}

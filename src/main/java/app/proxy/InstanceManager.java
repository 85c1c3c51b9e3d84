package app.proxy;

import java.util.IdentityHashMap;
import java.util.Map;

/** The instances that Dart may refer to, by identity, each with an identifier counted from 0. */
public final class InstanceManager {
    private final Map<Object, Long> identifiers = new IdentityHashMap<>();

    public long addInstance(Object instance) {
        return identifiers.computeIfAbsent(instance, key -> (long) identifiers.size());
    }

    public boolean containsInstance(Object instance) {
        return identifiers.containsKey(instance);
    }

    public Long getIdentifier(Object instance) {
        return identifiers.get(instance);
    }
}

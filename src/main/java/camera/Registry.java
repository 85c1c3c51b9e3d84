package camera;

import recording.Subscription;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/** Holds subscriptions, under a parent registry or none for a root. */
public class Registry {
    public final Registry parent;
    public final ArrayList<Subscription> members = new ArrayList<>();
    public final Set<Subscription> subscriptions = new HashSet<>();

    public Registry(Registry parent) {
        this.parent = parent;
    }
}

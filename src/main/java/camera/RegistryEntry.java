package camera;

/** A registry that is an entry under its parent. */
public class RegistryEntry extends Registry {
    public RegistryEntry(Registry parent) {
        super(parent);
    }
}

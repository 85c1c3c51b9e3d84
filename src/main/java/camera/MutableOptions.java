package camera;

import java.util.LinkedHashMap;
import java.util.Map;

/** Capture options that are still being inserted, in insertion order. */
public final class MutableOptions {
    public final Map<Option, Object> values = new LinkedHashMap<>();

    public void insert(Option option, Object value) {
        values.put(option, value);
    }
}

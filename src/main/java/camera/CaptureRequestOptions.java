package camera;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Built capture options: a copy that later inserts don't reach. */
public final class CaptureRequestOptions {
    public final Map<Option, Object> values;

    public CaptureRequestOptions(Map<Option, Object> values) {
        this.values = values;
    }

    public static CaptureRequestOptions from(MutableOptions options) {
        return new CaptureRequestOptions(Collections.unmodifiableMap(new LinkedHashMap<>(options.values)));
    }
}

package collections;

import java.util.List;

/** Lists.of under the name that the JavaScript channel uses. */
public final class MessageEncoder {
    public static List<Object> encode(Object[] items) {
        return Lists.of(items);
    }
}

/*
 * Consumes Dart's reply on a channel and gives the collector exactly one result: null for success
 * or an ApiError.
 */
package webview;

import common.ReplyCollector;

import java.util.List;
import java.util.function.Consumer;

/** Turns Dart's reply on a channel into null for success or an ApiError for the collector. */
public class ReplyHandler implements Consumer<Object> {
    public final int id;
    public final ReplyCollector collector;

    public ReplyHandler(int id, ReplyCollector collector) {
        this.id = id;
        this.collector = collector;
    }

    @Override
    public void accept(Object reply) {
        // Anything that is not a list, null included, is taken as no answer and becomes a
        // channel-error.
        if (!(reply instanceof List)) {
            collector.accept(ErrorFactory.create("channel-error", "Unable to establish connection on channel.", ""));
        } else if (((List<?>) reply).size() > 1) {
            final List<?> error = (List<?>) reply;
            collector.accept(ErrorFactory.create((String) error.get(0), (String) error.get(1), error.get(2)));
        } else {
            collector.accept(null);
        }
    }
}

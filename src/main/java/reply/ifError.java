package reply;

import common.ReplyCollector;

/** The ReplyCollector under the name that the JavaScript channel uses. */
public class ifError extends ReplyCollector {
    public ifError(int id) {
        super(id);
    }
}

package reply;

import common.ReplyCollector;

/** The ReplyCollector under the name that the JavaScript channel uses. */
public class ReplyCallback extends ReplyCollector {
    public ReplyCallback(int id) {
        super(id);
    }
}

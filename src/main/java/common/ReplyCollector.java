package common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** Keeps each result that a channel reply gives it. */
public class ReplyCollector implements Consumer<Object> {
    public final int id;
    public final List<Object> results = new ArrayList<>();

    public ReplyCollector(int id) {
        this.id = id;
    }

    @Override
    public void accept(Object result) {
        results.add(result);
    }
}

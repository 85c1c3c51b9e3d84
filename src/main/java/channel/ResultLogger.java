package channel;

import java.lang.ref.WeakReference;

/** The logger's reference to the result in use; never set. */
public final class ResultLogger {
    public static WeakReference<Object> reference;
}

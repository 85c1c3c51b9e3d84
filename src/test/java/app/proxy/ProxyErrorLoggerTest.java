/*
 * Checks that ProxyErrorLogger.logError writes to the "ProxyApiRegistrar" log tag, formatting an
 * ApiError by its code, message and details and any other throwable by its simple class name.
 */
package app.proxy;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ProxyErrorLoggerTest {
    @Test
    public void logsAnApiErrorWithItsCodeAndDetailsAndOtherErrorsByClass() {
        ProxyErrorLogger.logError("api", new ApiError("code", "message", "details"));
        ProxyErrorLogger.logError("api", new IllegalArgumentException("bad"));
        // ShadowLog keeps entries in call order, so index 0 is the ApiError and index 1 the
        // IllegalArgumentException.
        assertEquals("code: Error returned from calling api: message Details: details",
                ShadowLog.getLogsForTag("ProxyApiRegistrar").get(0).msg);
        assertEquals("IllegalArgumentException: Error returned from calling api: bad",
                ShadowLog.getLogsForTag("ProxyApiRegistrar").get(1).msg);
    }
}

/*
 * Shared timeouts and delays, all in nanoseconds: 1 s default, 1 s retry, 2 s short and 5 s long.
 */
package app.dispatch;

import java.util.concurrent.TimeUnit;

public abstract class TimeoutConstants {
    public static final long DEFAULT_TIMEOUT_NANOS = TimeUnit.SECONDS.toNanos(1);
    public static final long RETRY_DELAY_NANOS = TimeUnit.SECONDS.toNanos(1);
    public static final long LONG_TIMEOUT_NANOS = TimeUnit.SECONDS.toNanos(5);
    public static final long SHORT_TIMEOUT_NANOS = TimeUnit.SECONDS.toNanos(2);
}

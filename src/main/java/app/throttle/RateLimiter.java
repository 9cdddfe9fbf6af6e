/*
 * Lets a caller proceed at most once per 10 seconds, timed with elapsedRealtime, which keeps
 * counting through deep sleep and does not jump when the wall clock changes. tryAcquire is
 * synchronized, so concurrent callers cannot both pass within one interval.
 */
package app.throttle;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

public final class RateLimiter {
    public final long minIntervalMillis;
    public long lastAttemptMillis;

    public RateLimiter() {
        this.minIntervalMillis = TimeUnit.SECONDS.toMillis(10);
    }

    public synchronized boolean tryAcquire() {
        long now = SystemClock.elapsedRealtime();
        // Zero means nothing has been acquired yet. Only a successful call moves the timestamp:
        // after a success at 5000 ms, a call at 12000 ms is refused (7000 < 10000), and a call at
        // 15000 ms succeeds.
        if (lastAttemptMillis == 0 || now - lastAttemptMillis >= minIntervalMillis) {
            lastAttemptMillis = now;
            return true;
        }
        return false;
    }
}

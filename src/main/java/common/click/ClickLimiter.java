package common.click;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Keeps the time of the last recorded tap per key, so that taps that come too soon can be
 * refused.
 */
public class ClickLimiter {
    /**
     * Shared by all callers, and entries are never removed.
     */
    private static final Map<String, Long> lastTaps = new HashMap<>();

    /**
     * True when a tap was recorded under the key less than the interval ago.
     */
    public static boolean isTooFrequent(TimeUnit unit, long interval, String key) {
        Long last = lastTaps.get(key);
        // A key that was never recorded always passes. Checking does not record, so the caller
        // must call record.
        return last != null && SystemClock.elapsedRealtime() - last < unit.toMillis(interval);
    }

    public static void record(String key) {
        lastTaps.put(key, SystemClock.elapsedRealtime());
    }
}

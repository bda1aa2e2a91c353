package com.google.android.gms.common.stats;

import android.os.SystemClock;
import android.support.v4.util.SimpleArrayMap;
import android.util.Log;

public class g {

    private final int maxEntries;
    private final long maxDurationMs;
    private final SimpleArrayMap<String, Long> recordedTimes;

    // Removes every entry recorded more than maxDuration before currentTime.
    private void evictOlderThan(long maxDuration, long currentTime) {
        for (int i = recordedTimes.size() - 1; i >= 0; i--) {
            if (currentTime - recordedTimes.valueAt(i) > maxDuration) {
                recordedTimes.removeAt(i);
            }
        }
    }

    /**
     * Defaults: at most 10 entries, and entries older than 60000 ms (one minute) are evicted
     * first.
     */
    public g() {
        this.maxDurationMs = 60000L;
        this.maxEntries = 10;
        this.recordedTimes = new SimpleArrayMap<String, Long>(10);
    }

    public g(int maxEntries, long maxDurationMs) {
        this.maxDurationMs = maxDurationMs;
        this.maxEntries = maxEntries;
        this.recordedTimes = new SimpleArrayMap<String, Long>();
    }

    /**
     * Records the current time for the key. While the map is full, older entries are evicted
     * and the age limit is halved on each pass.
     */
    public Long a(String method) {
        long currentTime = SystemClock.elapsedRealtime();
        // Local copy: the halving below affects only this call, never the configured limit.
        long effectiveDuration = maxDurationMs;
        // The size check, eviction and put form one step under the lock, so two callers cannot
        // both pass the capacity check.
        synchronized (this) {
            while (recordedTimes.size() >= maxEntries) {
                evictOlderThan(effectiveDuration, currentTime);
                // Each pass halves the age threshold, e.g. 60000, 30000, 15000 ms, until enough
                // entries are older than it.
                effectiveDuration /= 2;
                Log.w("ConnectionTracker", "The max capacity " + maxEntries
                        + " is not enough. Current durationThreshold is: " + effectiveDuration);
            }
            return recordedTimes.put(method, currentTime);
        }
    }

    /**
     * Removes the key and tells whether it was present.
     */
    public boolean b(String name) {
        boolean success;
        synchronized (this) {
            success = recordedTimes.remove(name) != null;
        }
        return success;
    }

}

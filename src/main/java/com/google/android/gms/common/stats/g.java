package com.google.android.gms.common.stats;

import android.os.SystemClock;
import android.support.v4.util.SimpleArrayMap;
import android.util.Log;

public class g {

    private final int b;
    private final long a;
    private final SimpleArrayMap c;

    // Removes every entry recorded more than maxDuration before currentTime.
    private void a(long maxDuration, long currentTime) {
        for (int i = c.size() - 1; i >= 0; i--) {
            if (currentTime - (Long) c.valueAt(i) > maxDuration) {
                c.removeAt(i);
            }
        }
    }

    /**
     * Defaults: at most 10 entries, and entries older than 60000 ms (one minute) are evicted
     * first.
     */
    public g() {
        this.a = 60000L;
        this.b = 10;
        this.c = new SimpleArrayMap(10);
    }

    public g(int maxEntries, long maxDurationMs) {
        this.a = maxDurationMs;
        this.b = maxEntries;
        this.c = new SimpleArrayMap();
    }

    /**
     * Records the current time for the key. While the map is full, older entries are evicted
     * and the age limit is halved on each pass.
     */
    public Long a(String method) {
        long currentTime = SystemClock.elapsedRealtime();
        // Local copy: the halving below affects only this call, never the configured limit a.
        long effectiveDuration = a;
        // The size check, eviction and put form one step under the lock, so two callers cannot
        // both pass the capacity check.
        synchronized (this) {
            while (c.size() >= b) {
                a(effectiveDuration, currentTime);
                // Each pass halves the age threshold, e.g. 60000, 30000, 15000 ms, until enough
                // entries are older than it.
                effectiveDuration /= 2;
                Log.w("ConnectionTracker", new StringBuilder(94)
                        .append("The max capacity ")
                        .append(b)
                        .append(" is not enough. Current durationThreshold is: ")
                        .append(effectiveDuration)
                        .toString());
            }
            return (Long) c.put(method, currentTime);
        }
    }

    /**
     * Removes the key and tells whether it was present.
     */
    public boolean b(String name) {
        boolean success;
        synchronized (this) {
            success = c.remove(name) != null;
        }
        return success;
    }

}

/*
 * Robolectric tests that drive g through a and b while later moves the shadowed SystemClock
 * forward, so the times the assertions expect are exact. Each test builds its own g, so nothing
 * carries over between tests. The last two tests pass 2 and 1000 to the constructor and use b's
 * true or false to check which keys the tests expect to remain after a third call to a.
 */
package com.google.android.gms.common.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

/** Job 19: g records keys within its capacity and evicts by age. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionTrackerTest {

    /**
     * Moves the shadowed SystemClock.elapsedRealtime forward by exactly millis, so each test sets
     * every gap between calls itself.
     */
    private static void later(long millis) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
    }

    @Test
    public void aKeyIsRecordedWithItsTimeAndRemovedOnce() {
        g tracker = new g();
        long first = SystemClock.elapsedRealtime();
        assertNull(tracker.a("bind"));
        later(5);
        // The expected value is the reading taken before the 5 ms advance, so the test expects the
        // first recorded time back, not the time of this second call.
        assertEquals(Long.valueOf(first), tracker.a("bind"));
        assertTrue(tracker.b("bind"));
        assertFalse(tracker.b("bind"));
    }

    @Test
    public void aFullTrackerEvictsEntriesPastTheAgeLimit() {
        g tracker = new g(2, 1000);
        tracker.a("old");
        later(1500);
        tracker.a("recent");
        tracker.a("new");
        // When "new" is added, "old" is 1500 ms old, which is past the 1000 given to the
        // constructor, while "recent" is 0 ms old.
        assertFalse(tracker.b("old"));
        assertTrue(tracker.b("recent"));
        assertTrue(tracker.b("new"));
    }

    @Test
    public void whileStillFullTheAgeLimitIsHalved() {
        g tracker = new g(2, 1000);
        tracker.a("first");
        later(600);
        tracker.a("second");
        later(100);
        // Nothing is older than 1000 ms; at half that, "first" (700 ms) goes and "second" stays.
        tracker.a("third");
        assertFalse(tracker.b("first"));
        assertTrue(tracker.b("second"));
        assertTrue(tracker.b("third"));
    }
}

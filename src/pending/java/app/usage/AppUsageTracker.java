/*
 * Splits elapsed time between foreground and background totals, in milliseconds. Each accumulate
 * method adds the time since lastTickMillis to one total and then moves lastTickMillis to now, so
 * each interval is counted exactly once, into whichever total the caller picks. toStatsMap reports
 * both totals in seconds.
 */
package app.usage;

import analytics.meter.ProjectAnalytics;

import base.Pair;

import java.util.LinkedHashMap;

import maps.MapUtils;

/**
 * [AppUsageTracker] accumulates time spent in foreground and background by an application.
 */
public final class AppUsageTracker implements ProjectAnalytics {
    /**
     * Shared by every tracker; each reading is taken as a Number and converted to long
     * milliseconds.
     */
    public static final ElapsedClock CLOCK = new ElapsedClock(0);

    public long foregroundMillis;
    public long backgroundMillis;

    // Timestamp of the last tick, the next tick only needs to count forwards from this point
    public long lastTickMillis = ((Number) CLOCK.invoke()).longValue();

    /**
     * Divides by 1000.0 rather than 1000, so fractions survive: 2500 ms becomes 2.5.
     */
    public final LinkedHashMap toStatsMap() {
        Double foregroundSeconds = this.foregroundMillis / 1000.0;
        Pair foreground = new Pair("foreground_sec", foregroundSeconds);
        Double backgroundSeconds = this.backgroundMillis / 1000.0;
        return MapUtils.mapOf(foreground, new Pair("background_sec", backgroundSeconds));
    }

    public final void accumulateForeground() {
        long now = ((Number) CLOCK.invoke()).longValue();
        long foreground = this.foregroundMillis;
        // Example: lastTick 1000, now 4000, foreground 500 gives 500 + 3000 = 3500, and lastTick
        // becomes 4000.
        this.foregroundMillis = now - this.lastTickMillis + foreground;
        this.lastTickMillis = now;
    }

    /**
     * Performs the same arithmetic as accumulateForeground.
     */
    public final void accumulateForegroundOnPause() {
        long now = ((Number) CLOCK.invoke()).longValue();
        long foreground = this.foregroundMillis;
        this.foregroundMillis = now - this.lastTickMillis + foreground;
        this.lastTickMillis = now;
    }

    public final void accumulateBackground() {
        long now = ((Number) CLOCK.invoke()).longValue();
        long background = this.backgroundMillis;
        // The gap since the last tick goes to background instead; lastTick moves forward the same
        // way.
        this.backgroundMillis = now - this.lastTickMillis + background;
        this.lastTickMillis = now;
    }
}

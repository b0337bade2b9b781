/*
 * Holds a last-fetch time in milliseconds, a lock object and an interval in seconds that starts at
 * 60.
 */
package tagmanager;

public final class FetchState {
    public long lastFetchMillis;
    public final Object lock = new Object();
    public double intervalSeconds = 60.0d;
}

/*
 * Immutable pair of an int job id and a long timestamp, both fixed at construction.
 */
package app.scheduling;

public final class ScheduledJob {
    public final int jobId;
    public final long timestampMillis;

    public ScheduledJob(int jobId, long timestampMillis) {
        this.jobId = jobId;
        this.timestampMillis = timestampMillis;
    }
}

/*
 * Immutable pairing of a WorkManager with a PendingQueueHolder, both fixed at construction.
 */
package app.privovan;

import androidx.work.WorkManager;
import app.network.PendingQueueHolder;

public final class ResourcePair {
    public final WorkManager source;
    public final PendingQueueHolder result;

    public ResourcePair(WorkManager source, PendingQueueHolder result) {
        this.source = source;
        this.result = result;
    }
}

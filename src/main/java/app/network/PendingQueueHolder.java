/*
 * Holds one thread-safe double-ended queue that callers share through this instance.
 */
package app.network;

import java.util.concurrent.ConcurrentLinkedDeque;

public final class PendingQueueHolder {

  public final ConcurrentLinkedDeque pendingQueue = new ConcurrentLinkedDeque();

}

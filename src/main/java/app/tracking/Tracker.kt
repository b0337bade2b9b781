package app.tracking

/**
 * Held nowhere in the first commit: the tracker that app.queue.PlayerQueueController takes and
 * reads no member of.
 */
class Tracker

package app.tracking

/**
 * The tracker that app.queue.PlayerQueueController takes and reads no member of.
 */
class Tracker

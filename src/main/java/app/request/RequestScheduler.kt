package app.request

/** The scheduler JsonPostClient holds; requests run on the caller's thread. */
object RequestScheduler

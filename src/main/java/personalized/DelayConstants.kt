package personalized

/**
 * Delays of the discover screens (written from DiscoverCategoryViewModel's call, held nowhere).
 * TIME_MILLIS: how long a category screen waits after a failed load before it clears its
 * "loading more" notice (SuspendBlockContinuation kind 4). The first commit does not give the value.
 */
object DelayConstants {
    const val TIME_MILLIS: Long = 3_000L
}

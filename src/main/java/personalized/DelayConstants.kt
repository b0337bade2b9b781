package personalized

/**
 * Delays of the discover screens (used by DiscoverCategoryViewModel).
 * TIME_MILLIS: how long a category screen waits after a failed load before it clears its
 * "loading more" notice (SuspendBlockContinuation kind 4). No caller gives the value.
 */
object DelayConstants {
    const val TIME_MILLIS: Long = 3_000L
}

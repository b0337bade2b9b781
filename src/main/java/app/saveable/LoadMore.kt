package app.saveable

import kotlin.time.Duration.Companion.seconds

/**
 * How long a list keeps showing that it loads more after that load failed (held nowhere in the
 * first commit, nor its length: one second).
 */
val loadMoreErrorDelay = 1.seconds

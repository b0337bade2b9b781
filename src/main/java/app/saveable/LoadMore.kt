package app.saveable

import kotlin.time.Duration.Companion.seconds

/**
 * How long a list keeps showing that it loads more after that load failed (one second).
 */
val loadMoreErrorDelay = 1.seconds

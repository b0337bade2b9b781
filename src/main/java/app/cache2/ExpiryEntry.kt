package app.cache2

import kotlin.time.Duration

/**
 * When a cache entry was put ([millis], since the epoch) and how long it stays valid after that
 * ([duration]).
 */
class ExpiryEntry(val duration: Duration, val millis: Duration)

package app.queue

/**
 * Held nowhere in the first commit: the recommended articles' controller that app.audio.player's
 * AudioPlayerViewModel takes and reads no member of.
 */
class RecommendedArticlesController

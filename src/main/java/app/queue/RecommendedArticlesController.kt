package app.queue

/**
 * The recommended articles' controller that app.audio.player's AudioPlayerViewModel takes and reads
 * no member of.
 */
class RecommendedArticlesController

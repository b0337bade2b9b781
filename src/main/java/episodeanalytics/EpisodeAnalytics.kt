package episodeanalytics

/**
 * app.continuation.EpisodeAccessStore takes one and calls nothing of it (its cacheEpisode only
 * opens it as a receiver, where no name resolves to it).
 */
class EpisodeAnalytics

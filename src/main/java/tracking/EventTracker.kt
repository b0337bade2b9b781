package tracking

import amalia.podcast.data.AmaliaPodcastEpisode

/**
 * Held nowhere in the first commit; written from its caller, app.podcast4.PodcastEmbedViewModel:
 * the tracking of an episode the embed has loaded.
 */
fun interface EventTracker {
    suspend fun trackEpisodeLoaded(episode: AmaliaPodcastEpisode)
}

package tracking

import amalia.podcast.data.AmaliaPodcastEpisode

/**
 * The tracking of an episode the embed has loaded (used by app.podcast4.PodcastEmbedViewModel).
 */
fun interface EventTracker {
    suspend fun trackEpisodeLoaded(episode: AmaliaPodcastEpisode)
}

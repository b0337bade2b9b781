/*
 * Hands episode loading to the owning view model and suspends until it returns.
 */
package app.podcast4

internal class PodcastPlaybackCollector(private val owner: PodcastEmbedViewModel) {

    suspend fun load() {
        owner.loadEpisode()
    }

    // attach() waits in PodcastPlaybackCollectorWaiting.kt.
}

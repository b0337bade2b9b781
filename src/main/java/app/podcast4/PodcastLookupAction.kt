/*
 * Runs either a series request or a URN request for one podcast id through the owner's resource
 * provider, suspending until the flow finishes.
 */
package app.podcast4

internal class PodcastLookupAction(
    private val owner: PodcastEmbedViewModel,
    private val podcastId: String,
) {

    suspend fun execute() {
        owner.resourceProvider
            .createSeriesRequest(podcastId)
            .collect(ListenerHolder(owner, 0))
    }

    suspend fun observe() {
        owner.resourceProvider
            .createUrnRequest(podcastId)
            .collect(ListenerHolder(owner, 1))
    }
}

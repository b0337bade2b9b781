package app.podcast4

import app.content2.FunctionAdapter

internal class PodcastPlaybackCollector(private val owner: PodcastEmbedViewModel) {

    suspend fun load() {
        owner.refresh()
    }

    // collects the player's events until the coroutine is cancelled
    suspend fun attach() {
        // With no player handle or event flow, this returns at once.
        owner.playerHandle
            ?.eventFlow
            ?.collect(FunctionAdapter(1, owner))
    }
}

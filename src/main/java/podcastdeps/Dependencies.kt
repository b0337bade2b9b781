package podcastdeps

import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.media.data.AmaliaMediaDataModule

/**
 * The SDK modules that the podcast UI module needs installed before itself: the media data module,
 * whose history DAOs the listening history store (app.history.HistoryStore) reads, which the
 * module's embed view model (app.podcast4.PodcastEmbedViewModel) takes.
 */
object Dependencies {
    val dependencies: Set<KClass<*>> = setOf(AmaliaMediaDataModule::class)
}

/*
 * Prepares the reader for one ReaderMode, then streams the chosen loader's results into the
 * receiving collector. Comic and Edition first register an offline loader with ReaderResources and
 * load the id; Recommendation skips that step.
 */
package app.interactive

import analytics.FlowWrapper
import app.args.DispatchingCollector
import kotlinx.coroutines.flow.FlowCollector
import app.database.ProfileWorkLambda
import nl.garnolin.donaldduck.domain.reader.ReaderMode

suspend fun FlowCollector<Any?>.readerSetup(
    injections: ReaderResources,
    readerMode: ReaderMode
) {
    // Make the requested content available offline before loading it
    when (readerMode) {
        is ReaderMode.Comic -> {
            val offlineLambda = injections.addOfflineComic.get()
            // Registering before load releases any earlier resource and leaves this one for
            // ReaderResources.close to release.
            injections.replaceCloseable(offlineLambda)
            offlineLambda.load(readerMode.id)
        }

        is ReaderMode.Edition -> {
            val offlineLambda = injections.addOfflineEdition.get()
            injections.replaceCloseable(offlineLambda)
            offlineLambda.load(readerMode.id)
        }

        is ReaderMode.Recommendation -> Unit
    }
    val lambda = with(injections.readerConfigUseCase) {
        when (readerMode) {
            is ReaderMode.Edition -> {
                val loader = editionLoader.get()
                replace(loader)
                // Only Edition passes its priority; Comic and Recommendation pass an empty list.
                FlowWrapper(ProfileWorkLambda(loader, readerMode.id, readerMode.priority))
            }

            is ReaderMode.Comic -> {
                val loader = comicLoader.get()
                replace(loader)
                FlowWrapper(ProfileWorkLambda(loader, readerMode.id, emptyList()))
            }

            is ReaderMode.Recommendation -> {
                val loader = recommendationLoader.get()
                replace(loader)
                FlowWrapper(ProfileWorkLambda(loader, readerMode.id, emptyList()))
            }
        }
    }
    // Collection suspends here, and DispatchingCollector receives the resources, this collector
    // and the mode.
    lambda.collect(DispatchingCollector(injections, this, readerMode))
}

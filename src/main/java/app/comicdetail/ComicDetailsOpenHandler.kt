/*
 * Logs an analytics event for opening a comic, then sets the view model's loadingState to a pair
 * of the reader target and the saved tags. The Boolean second argument picks the event. True logs
 * a cover open. False logs a button open that also records the label matching the current read
 * state.
 */
package app.comicdetail

import nl.garnolin.donaldduck.domain.filter.ZenmeLinItem
import nl.garnolin.donaldduck.domain.reader.ReaderMode
import readstate.Finished
import readstate.InProgress

class ComicDetailsOpenHandler(
    private val viewModel: ComicDetailViewModel,
) : (Any?, Any?) -> Unit {

    override fun invoke(param0: Any?, param1: Any?) {
        param0 as String
        val withCover = (param1 as Boolean)
        val analytics = viewModel.analytics
        if (withCover) {
            val comicInfo = viewModel.comicInfo
            // comicInfo may be null, in which case the id and title go into the map as null
            // values.
            analytics.logEvent(
                "open_comic_cover",
                mapOf(
                    "comic_id" to comicInfo?.id,
                    "comic_title" to comicInfo?.title,
                ),
            )
        } else {
            val comicInfo = viewModel.comicInfo
            val buttonText: String
            val readState = viewModel.viewState.value.progress
            // Finished and any InProgress each get their own label; every other state, such as not
            // started or loading, gets the default label.
            buttonText = if (readState == Finished) {
                "Opnieuw lezen"
            } else if (readState is InProgress) {
                "Verder lezen"
            } else {
                "Lees de strip!"
            }
            analytics.logEvent(
                "open_comic_button",
                mapOf(
                    "comic_id" to comicInfo?.id,
                    "comic_title" to comicInfo?.title,
                    "button_text" to buttonText,
                ),
            )
        }
        // Both paths publish the reader target. Tags are null when no zenmeLinItem was saved.
        viewModel.loadingState.value =
            ReaderMode.Comic(viewModel.comicId, null) to
                viewModel.savedStateHandle.get<ZenmeLinItem>("zenmeLinItem")?.tags
    }
}

/*
 * Sends one interactive_comic_opened event when a content rating helper exists, keyed edition_id
 * for editions and comic_id otherwise, with the mode's id; without a helper nothing happens.
 */
package app.coroutines4

import nl.garnolin.donaldduck.domain.reader.ReaderMode

internal class ReaderUpdateCoroutine(private val viewModel: ReaderViewModel) {
    suspend fun runCase1() {
        viewModel.contentRatingHelper?.let { helper ->
            helper.tracker.trackAction(
                "interactive_comic_opened",
                mapOf(
                    when (helper.mode) {
                        is ReaderMode.Edition -> "edition_id"
                        else -> "comic_id"
                    } to helper.mode.id
                )
            )
        }
    }
}

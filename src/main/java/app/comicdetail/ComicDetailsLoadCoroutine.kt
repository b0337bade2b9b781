/*
 * Feeds one flow into a ComicDetailsUpdateHandler: kind 0 sends messageState to its refresh
 * branch, and any other kind sends the comic's progress to its read-state branch.
 */
package app.comicdetail

class ComicDetailsLoadCoroutine(
    private val kind: Int,
    private val viewModel: ComicDetailViewModel,
) {

    suspend fun load() {
        if (kind == 0) {
            viewModel.messageState.collect(ComicDetailsUpdateHandler(0, viewModel))
        } else {
            // progressRepository: the comic repository, whose loadComic reads the progress.
            viewModel.comicRepository
                .observeProgress(viewModel.comicId, false)
                .collect(ComicDetailsUpdateHandler(4, viewModel))
        }
    }
}

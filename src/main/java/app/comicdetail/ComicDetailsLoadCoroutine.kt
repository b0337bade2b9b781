package app.comicdetail

class ComicDetailsLoadCoroutine(
    private val kind: Int,
    private val viewModel: ComicDetailViewModel,
) {

    /**
     * kind 0 refreshes on messages; any other kind turns progress into read state (that branch
     * waits in ComicDetailViewModelWaiting.kt). Suspends while the flow keeps emitting.
     */
    suspend fun load() {
        if (kind == 0) {
            viewModel.messageState.collect(ComicDetailsUpdateHandler(0, viewModel))
        }
    }
}

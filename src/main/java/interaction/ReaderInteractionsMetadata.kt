package interaction

import app.comic.model.TrackEntry

/**
 * lastPageId may be null but has no default, so it must always be passed.
 */
data class ReaderInteractionsMetadata(
  val readerInfo: TrackEntry,
  val isLoading: Boolean = false,
  val lastPageId: String?,
  val quizzes: List<ComicQuizItem>? = null,
  val updatePage: Boolean = false,
  /** The ids that the interactions loader hands on (InteractionFlowCollector's). */
  val keys: List<String>? = null
) {
  /** InteractionFlowCollector's names: the tree read, panning (loading), start page, ids and scroll to top (update page). */
  constructor(tree: TrackEntry, isPanning: Boolean, startPageId: String?, keys: List<String>, shouldScrollToTop: Boolean) :
    this(tree, isPanning, startPageId, null, shouldScrollToTop, keys)
}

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
  val updatePage: Boolean = false
)

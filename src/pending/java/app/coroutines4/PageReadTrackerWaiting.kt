// trackPageRead (PageReadTracker.kt), its first lines, moved aside unchanged: the interactive
// comic's end event reads the reader state's trackEntry/pageIndex, TrackEntry.isInteractive
// (app.util3.isInteractive) and the view model's contentRatingHelper (its pageCount and
// analytics), held nowhere. They go back (first in the function) when those are in.
    // Log interactive comic end reached
    val entry = controller.readerState.trackEntry
    val isInteractiveComic = entry?.isInteractive() == true
    val isLastTrack = entry?.tracks?.firstOrNull { it.id == pageId }?.isEndNode == true
    if (isInteractiveComic && isLastTrack) {
        val rater = controller.contentRatingHelper
        // Fires only when the reader sits on the last page (pageCount - 1), e.g. index 9 of 10.
        if (rater != null && controller.readerState.pageIndex == rater.pageCount - 1) {
            rater.analytics.logEventSuspend(
                "interactive_comic_end",
                mapOf("page_id" to pageId),
            )
        }
    }


package app.reader3

import app.comic.model.TrackEntry
import debug.DebugInfo
import interaction.ComicQuizItem
import kotlinx.coroutines.flow.MutableStateFlow
import nl.garnolin.donaldduck.domain.reader.ReaderMode
import nl.garnolin.donaldduck.domain.result.ResultOf
import target.ClickAreaType

/**
 * The reader's state that ReaderViewModel holds and its loaders read and write. The gates are state
 * flows: ReaderViewModel sets the mode, ReaderDecisionLauncher collects the navigation and swipe
 * gates and ReaderEventCollector clears them once handled and stores what a load gives (the
 * content, its recommendation).
 */
class ConstraintsListener {
    /** The mode the screen reads in (comic, edition, recommendation...). */
    val readerModeGate: MutableStateFlow<ReaderMode?> = MutableStateFlow(null)

    /** The node to go to and how the click reached it; null once handled. */
    val navigationGate: MutableStateFlow<Pair<String?, ClickAreaType>?> = MutableStateFlow(null)

    /** The pages swiped past since the last decision; empty once handled. */
    val swipeGate: MutableStateFlow<List<*>> = MutableStateFlow(emptyList<Any?>())

    /** The id of the last page read, as the load gave it. */
    val pageIds: MutableStateFlow<String?> = MutableStateFlow(null)

    var scopedTagId: String? = null
    var scopedIsLimited: Boolean = false
    var lastPageId: String? = null
    var quizzes: List<ComicQuizItem>? = null
    var isUpdatePage: Boolean = false

    /** The position of the page the page reader shows, and of the panel the panel reader shows. */
    var currentPagePosition: Int = 0
    var currentPanelPosition: Int = 0

    /** What is read (the comic or edition with its pages), as the last load gave it. */
    val readerInfoResult: MutableStateFlow<ResultOf<TrackEntry>?> = MutableStateFlow(null)
    var readerInfo: TrackEntry? = null

    /**
     * The recommendation offered after it; null when there is none. A state the reading screens
     * follow, as it may come after the content (ReaderViewModel shows it as the last page).
     */
    val recommendation: MutableStateFlow<DebugInfo?> = MutableStateFlow(null)
    var debugInfo: DebugInfo?
        get() = recommendation.value
        set(value) {
            recommendation.value = value
        }
}

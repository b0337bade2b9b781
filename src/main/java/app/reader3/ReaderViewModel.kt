package app.reader3

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.NavDirections
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.interactive.InteractiveComicSession
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nl.garnolin.donaldduck.domain.reader.ReaderMode
import nl.garnolin.donaldduck.domain.result.ErrorType
import recommendations.CachedRepository

public class ReaderViewModel public constructor(
    public val readerController: InteractiveComicSession,
    public val interactionsController: CachedRepository,
    public val readerState: ConstraintsListener,
    savedStateHandle: SavedStateHandle,
    public val scope: CoroutineDispatcher
) : ViewModel() {

    public val navigationEvents: MutableLiveData<NavDirections> = MutableLiveData()
    public val messages: MutableLiveData<ErrorType?> = MutableLiveData()
    public val readerMode: ReaderMode
    public val hasRecommendation: Boolean
    public var collectJob: Job? = null

    init {
        // Created and never referenced.
        MutableLiveData<Any>()

        val comicId = savedStateHandle.get<String>("comicId")
        val editionId = savedStateHandle.get<String>("editionId")
        val pageId = savedStateHandle.get<String>("pageId")
        // A saved readerMode wins. Otherwise comicId is used before editionId, each with an
        // optional pageId. With none of them, construction fails.
        val mode = savedStateHandle.get<ReaderMode>("readerMode")
            ?: when {
                comicId != null -> ReaderMode.Comic(comicId, pageId)
                editionId != null -> ReaderMode.Edition(editionId, pageId)
                else -> error("Should have at least one of three args")
            }

        this.readerMode = mode

        this.readerState.readerModeGate.value = mode

        this.hasRecommendation = savedStateHandle.get<Boolean>("hasRecommendation") ?: true

        // Both controllers are closed when the view model is cleared.
        addCloseable(readerController)
        addCloseable(interactionsController)

        val recMode = savedStateHandle.get<ReaderMode>("readerMode")
        // A saved scopedTagId takes priority over the id of a saved Recommendation mode.
        var sh = (savedStateHandle.get<String>("scopedTagId")
            ?: (recMode as? ReaderMode.Recommendation)?.id)
        // True only when scopedIsLimited is saved as true or the saved mode is a Recommendation. A
        // missing value counts as false.
        val isLimited = !(savedStateHandle.get<Boolean>("scopedIsLimited")?.not() ?: true)
            || recMode is ReaderMode.Recommendation

        readerState.scopedTagId = sh
        readerState.scopedIsLimited = isLimited

        collectJob?.cancel()
        collectJob = viewModelScope.launch(scope) {
            ReaderModeLoader(this@ReaderViewModel).load()
        }

        // The swipe and navigation gates are collected in separate coroutines, so neither
        // collection blocks the other.
        viewModelScope.launch(scope) {
            ReaderDecisionLauncher(1, this@ReaderViewModel).run()
        }

        viewModelScope.launch(scope) {
            ReaderDecisionLauncher(0, this@ReaderViewModel).run()
        }
    }
}

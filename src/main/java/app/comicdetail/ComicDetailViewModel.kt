package app.comicdetail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.reader3.EventLiveData
import nl.garnolin.donaldduck.domain.collection.CollectionNavArgs
import androidx.lifecycle.viewModelScope
import buttons.InitialDownload
import buttons.InitialFavourite
import app.comic2.ComicRepository
import config.AppConfig
import favourites.FavouritesMutationDelegate
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import lambdas.CoroutineBlock as LaunchedBlock
import messages.UiMessage
import progress.InitialProgress
import app.privovan.result.Loading
import state.ProgressState
import analytics2.AnalyticsTracker
import nl.garnolin.donaldduck.data.comic.ComicResponse
import viewmodels.LazyViewModel
import presentation.downloads.DownloadDelegate
import app.download.DownloadMetadata
import collection.CollectionItem
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.update

/**
 * Implements DownloadDelegate by forwarding each of its members to downloadDelegate.
 */
class ComicDetailViewModel(
    val comicRepository: ComicRepository,
    val appConfig: AppConfig,
    val savedStateHandle: SavedStateHandle,
    val downloadDelegate: DownloadDelegate,
    val favouritesMutationDelegate: FavouritesMutationDelegate,
    val tracker: AnalyticsTracker,
    val analytics: LazyViewModel,
    val dispatcher: CoroutineDispatcher,
) : ViewModel(),
    DownloadDelegate by downloadDelegate {

    val loadingState = EventLiveData<Any?>()
    val errorState = EventLiveData<Any?>()
    /** The collection a feature popup's button opens (SwitchedFunctionAdapter kind 5). */
    val navigateToCollection = MutableLiveData<CollectionNavArgs>()

    /**
     * Starts as Loading with the initial progress, favourite and download states and no message.
     */
    val viewState = MutableStateFlow(
        ViewState(
            metadata = Loading<Any?>(),
            progress = InitialProgress,
            favourite = InitialFavourite,
            download = InitialDownload,
            message = null,
        ),
    )
    val messageState = MutableStateFlow<UiMessage?>(null)

    var stateJob: Job? = null

    init {
        // The delegate is closed together with this view model.
        addCloseable(downloadDelegate)
        stateJob?.cancel(null)
        stateJob = viewModelScope.launch(
            dispatcher,
            block = LaunchedBlock(this, null, 16),
        )
        // This job is not stored, so refresh cannot cancel it; only refreshJob is replaced.
        viewModelScope.launch(
            dispatcher,
            block = ComicHandler(this, null, 0),
        )
        // The comic's reading progress (ComicDetailsLoadCoroutine kind 1, the read button's label),
        // launched once beside kind 0: the first commit holds no caller of that kind.
        viewModelScope.launch(dispatcher) { ComicDetailsLoadCoroutine(1, this@ComicDetailViewModel).load() }
    }

    /**
     * Read from saved state on every access; throws IllegalArgumentException when no "comicId"
     * string is stored.
     */
    val comicId: String
        get() = requireNotNull(savedStateHandle.get<String>("comicId"))

    var refreshJob: Job? = null

    // Cancels a running refresh and starts a new one on the IO dispatcher.
    fun refresh() {
        refreshJob?.cancel(null)
        // Uses Dispatchers.IO rather than the injected dispatcher that the init launches use.
        refreshJob = viewModelScope.launch(
            Dispatchers.IO,
            block = ComicHandler(this, null, 1),
        )
    }

    var comicInfo: ComicResponse? = null

    var progress: ProgressState? = null

    // The download options' favourite (ComicDetailsCallback's; held nowhere in the first commit):
    // stores the comic among the favourites.
    fun favourite(item: DownloadMetadata) {
        viewModelScope.launch(dispatcher) {
            favouritesMutationDelegate.addComic(CollectionItem(item.id, item.title, 0, "", downloadable = true, progress = 0, lastReadPageId = null, isEdition = false, timestamp = 0L)).collect()
        }
    }
}

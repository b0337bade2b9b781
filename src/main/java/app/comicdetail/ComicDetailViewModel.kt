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
import kotlinx.coroutines.flow.update
import app.buttons.ButtonStyle
import app.buttons.IconStyle
import app.buttons.TextStyle
import app.buttons.ThemeStyles
import app.collection2.CollectionKind
import app.collection3.FavouriteComicMarker
import app.content2.CollectorWrapper
import app.privovan.result.Result
import app.privovan.result.Success
import buttons.FavouriteState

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
        // launched once beside kind 0 (no other caller launches that kind).
        viewModelScope.launch(dispatcher) { ComicDetailsLoadCoroutine(1, this@ComicDetailViewModel).load() }
        // The favourite button's look, from the favourite comics through CollectorWrapper kind 19
        // (the list read as whether this comic is among them), as the edition details' kind 20.
        favouritesMutationDelegate.repository.fetchCollection(CollectionKind.FAVOURITE_COMICS)
        viewModelScope.launch(dispatcher) {
            val look = CollectorWrapper<Result<*>>({ favourite -> viewState.update { it.copy(favourite = favourite as FavouriteState) } }, 19)
            favouritesMutationDelegate.repository.collectionsFlow.collect { result ->
                look.emit(if (result is Success<*>) Success(FavouriteComicMarker(0, comicId).apply { items = result.data as List<CollectionItem> }.mark()) else result)
            }
        }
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

    // The favourite button (ComicDetailsCallback kind 0), as the
    // edition details' ReaderItemSelector kind 0: a favourite comic (IconStyle) is taken out of the
    // favourites, another put in, while the button shows its plain look; a failed change's message
    // is the update handler's kind 1 or 2. The favourites' refresh after it gives the new look.
    fun favourite(item: DownloadMetadata) {
        val remove = when (viewState.value.favourite) {
            IconStyle -> true
            TextStyle, ThemeStyles.Default -> false
            else -> return
        }
        viewState.update { it.copy(favourite = ButtonStyle) }
        val comic = CollectionItem(item.id, item.title, 0, "", downloadable = true, progress = 0, lastReadPageId = null, isEdition = false, timestamp = 0L)
        viewModelScope.launch(dispatcher) {
            if (remove) favouritesMutationDelegate.removeComic(comic).collect(ComicDetailsUpdateHandler(2, this@ComicDetailViewModel))
            else favouritesMutationDelegate.addComic(comic).collect(ComicDetailsUpdateHandler(1, this@ComicDetailViewModel))
        }
    }
}

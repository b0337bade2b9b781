package app.norsalor

import presentation.downloads.DownloadDelegate
import app.achievements.AchievementsRepository
import analytics2.AnalyticsTracker
import androidx.lifecycle.MutableLiveData
import app.reader3.EventLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.buttons.ButtonStyle
import app.collection2.CollectionKind
import app.collection3.FavouriteComicMarker
import collection.CollectionItem
import buttons.DownloadButtonLoading
import collectionitems.placeholderCollectionItems
import favourites.FavouritesMutationDelegate
import header.EmptyHeader
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import network.EditionRepository
import app.collection3.CollectionRepository
import app.privovan.result.Loading
import app.privovan.result.Result
import app.privovan.result.Success
import app.content2.CollectorWrapper
import nl.garnolin.donaldduck.data.edition.EditionResponse
import viewmodels.LazyViewModel
import androidx.room.util.performSuspending
import app.buttons.DownloadedState
import app.buttons.NotDownloadedState
import app.db.ComicRelationDao
import app.comic.store.PostQuery
import app.download.DownloadMetadata
import app.edition.EditionProgress

/**
 * The edition details (the navigation argument "editionId"). Its download handling (the
 * DownloadDelegate it delegates to), its analytics handler (app.text3.MultiHandler) and what reads
 * them wait in NorsaLorViewModelWaiting.kt.
 */
internal class NorsaLorViewModel constructor(
    private val editionRepository: EditionRepository,
    private val collectionRepository: CollectionRepository,
    private val achievementsRepository: AchievementsRepository,
    private val savedStateHandle: SavedStateHandle,
    val favouritesMutationDelegate: FavouritesMutationDelegate,
    val tracker: AnalyticsTracker,
    val downloadDelegate: DownloadDelegate,
    private val dispatcher: LazyViewModel,
    val coroutinesContextProvider: CoroutineDispatcher
) : ViewModel(), DownloadDelegate by downloadDelegate {

    private var loadFlow: Job? = null
    private var itemsFlow: Job? = null
    private var contentFlow: Job? = null
    private var edition: Any? = null

    val loadingLiveData = EventLiveData<Any?>()
    val errorLiveData = MutableLiveData<Nothing?>()

    val uiState = MutableStateFlow(
        NorsaLorUiState(
            Loading<Any?>(),
            EmptyHeader,
            ButtonStyle,
            DownloadButtonLoading,
            null,
            placeholderCollectionItems.toImmutableList()
        )
    )
    // The state as the comic-row kinds read it (ReaderItemSelector).
    val state: StateFlow<NorsaLorUiState> get() = uiState
    private val pendingState = MutableStateFlow<Any?>(null)
    // The edition's reading progress as StateUpdater stores it (an EditionProgress).
    val selectedState = MutableStateFlow<EditionProgress?>(null)

    /**
     * What StateUpdater's progress index reads and keeps: the edition's progress loads (scope) and
     * the last read state shown.
     */
    val scope = EditionProgressScope(editionRepository)
    var editionCache: Any? = null

    init {
        // The delegate is closed together with this ViewModel when it is cleared.
        addCloseable(downloadDelegate)
        // Loading starts at construction; until the first result the state shows Loading with
        // placeholder items.
        loadEdition()
        // The edition's reading progress (ObserveStateTask, the read button's label), launched once
        // as the edition's load is: nothing else calls the task.
        viewModelScope.launch(coroutinesContextProvider) { ObserveStateTask(this@NorsaLorViewModel, 1)(this) }
        // The favourite button's look, from the favourite editions through CollectorWrapper kind 20
        // (the list read as whether this edition is among them); the favourite comics load with
        // them, for the comic rows below.
        collectionRepository.fetchCollection(CollectionKind.FAVOURITE_ALL)
        viewModelScope.launch(coroutinesContextProvider) {
            val look = CollectorWrapper<Result<*>>({ favourite -> uiState.update { it.copy(favourite = favourite!!) } }, 20)
            collectionRepository.editionsFlow.collect { result ->
                look.emit(if (result is Success<*>) Success(FavouriteComicMarker(1, getEditionId()).apply { items = result.data as List<CollectionItem> }.mark()) else result)
            }
        }
        // The comic rows (as CollectionItemsLoader mode 0 into StateUpdater index 6 would give
        // them; nothing runs that loader): the loaded edition's comics, a favourite where the
        // favourite comics hold it, with the edition's reading progress; no download states are
        // handed (an empty source), so each row's download button is idle.
        itemsFlow = viewModelScope.launch(coroutinesContextProvider) {
            combine(uiState.map { (it.edition as? Success<*>)?.data as EditionResponse? }.filterNotNull().distinctUntilChanged(), collectionRepository.collectionsFlow, selectedState) { edition, favourites, progress ->
                edition.comics to arrayOf(if (favourites is Success<*>) Success((favourites.data as List<CollectionItem>).map { it.id }) else favourites, progress)
            }.collect { (comics, items) -> CollectionItemsLoader(ArrayList<Any?>(), comics, 0).invoke(StateUpdater(this@NorsaLorViewModel, 6), items) }
        }
    }

    /**
     * Throws IllegalArgumentException when the navigation argument "editionId" is absent.
     */
    /**
     * The loaded edition (as ReaderEditionOpener reads it), null while it loads or when it failed.
     */
    val pendingEdition: EditionResponse?
        get() = (uiState.value.edition as? Success<*>)?.data as EditionResponse?

    fun getEditionId(): String = requireNotNull(savedStateHandle.get<String>("editionId"))

    fun loadEdition() {
        edition = null
        pendingState.value = null
        // Cancelling the previous load keeps an older fetch from overwriting the state after a
        // retry.
        loadFlow?.cancel()
        loadFlow = viewModelScope.launch(coroutinesContextProvider) {
            // Each result replaces only the edition field; the other state fields are kept from
            // the current value.
            editionRepository.fetchEditionThenSeries(getEditionId()).collect { result ->
                uiState.value = uiState.value.copy(edition = result)
            }
        }
    }

    /**
     * The download button's ask for [edition] (the fragment's view calls it): an edition stored in
     * the downloads database (as the collection's downloads read it) asks the delegate to remove
     * it, another to download it.
     */
    fun onDownloadClicked(edition: EditionResponse) {
        viewModelScope.launch(coroutinesContextProvider) {
            val dao = collectionRepository.configStore.primary as ComicRelationDao
            val stored = performSuspending(dao.database, true, false, PostQuery(edition.id, 28)) as Boolean
            handleDownloadState(DownloadMetadata(edition.id, edition.title, true, if (stored) DownloadedState(0) else NotDownloadedState))
        }
    }
}

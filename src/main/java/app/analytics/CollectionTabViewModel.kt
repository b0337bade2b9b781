package app.analytics

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.reader3.EventLiveData
import androidx.lifecycle.viewModelScope as androidViewModelScope
import collection.CollectionTab
import collection.CollectionType
import app.collection2.CollectionKind
import app.collection2.CollectionTabItems
import app.collection3.CollectionRepository
import app.dispatch2.Dispatcher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nl.garnolin.donaldduck.domain.collection.CollectionNavArgs
import ui.text.StringResource
import nl.garnolin.donaldduck.domain.result.ResultOf
import presentation.downloads.DownloadDelegate

// Its download delegate (presentation.downloads.DownloadDelegate, the downloads' DownloadsViewModel)
// keeps its own names; the tab's own messages override the delegate's, which the fragment reads
// from the delegate itself.
internal class CollectionTabViewModel(
    internal val collectionRepository: CollectionRepository,
    private val collectionTabDependency: Dispatcher,
    internal val downloadDelegate: DownloadDelegate,
    internal val removeFromCollectionUseCase: BirthdayNotificationHelper,
    internal val ioDispatcher: CoroutineDispatcher,
    // Nav arguments
    savedStateHandle: SavedStateHandle,
) : ViewModel(),
    DownloadDelegate by downloadDelegate {
    /**
     * Construction throws IllegalArgumentException if no args are stored under "NAV_ARG_KEY".
     */
    private val navArgs: CollectionNavArgs = requireNotNull(savedStateHandle["NAV_ARG_KEY"])

    private var collectionJob: Job? = null

    val favouriteItems = EventLiveData<CollectionViewItem>()

    val navigationTargets = EventLiveData<Bookmark>()
    override val messages = EventLiveData<StringResource>()
    val results = MutableLiveData<ResultOf<*>>()

    val loadingState = MutableLiveData<Int>()

    init {
        // The delegate is closed when this view model is cleared.
        addCloseable(downloadDelegate)
        loadCollection()
    }

    fun loadCollection() {
        // Cancel any earlier fetch so repeated calls never leave two running.
        collectionJob?.cancel()
        // Both whens are exhaustive over Type and Tab, so a new enum value fails to compile here.
        // Example: OFFLINE + COMICS gives DOWNLOADED_COMICS.
        val kind = with(navArgs) {
            when (type) {
                CollectionType.FAVORITES -> {
                    when (tab) {
                        CollectionTab.ALL -> CollectionKind.FAVOURITE_ALL
                        CollectionTab.COMIC -> CollectionKind.FAVOURITE_COMICS
                        CollectionTab.EDITION -> CollectionKind.FAVOURITE_EDITIONS
                    }
                }

                CollectionType.DOWNLOADS -> {
                    when (tab) {
                        CollectionTab.ALL -> CollectionKind.DOWNLOADED_ALL
                        CollectionTab.COMIC -> CollectionKind.DOWNLOADED_COMICS
                        CollectionTab.EDITION -> CollectionKind.DOWNLOADED_EDITIONS
                    }
                }
            }
        }
        // Runs in the androidx viewModelScope, with the injected dispatcher as context, so it is
        // cancelled when the view model is cleared.
        collectionJob = androidViewModelScope.launch(ioDispatcher) {
            collectionRepository.fetchCollection(
                kind = kind,
            )
            // (The repository's fetch does not hand its items on.)
            // The listed items, as this tab's rows, each time they change.
            CollectionTabItems(collectionRepository, kind).items().collect { results.postValue(it) }
        }
    }

    /**
     * A row's favourite button (used by the fragment's adapter): a favourite is
     * offered for removal (the fragment asks first).
     */
    fun onFavouriteButtonClicked(item: CollectionViewItem) {
        favouriteItems.postValue(item)
    }

    /**
     * A row was tapped (used by the fragment's adapter): the comic or edition
     * opens in the reader at the page last read, through the fragment.
     */
    fun onItemClicked(item: CollectionViewItem) {
        navigationTargets.postValue(if (item.isEdition) EditionBookmark(item.id, item.lastReadPageId) else ComicBookmark(item.id, item.lastReadPageId))
    }
}

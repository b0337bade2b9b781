// CollectionTabViewModel: the first commit's file, kept here unchanged: the class in the build mends
// its names (androidx.lifecycle.g0_2 is MutableLiveData, its i is postValue; app.collection.Tab/Type
// are the build's CollectionTab/CollectionType; its CoroutineDispatcher parameter, named
// viewModelScope, is ioDispatcher, as DialogClickListener reads it; the delegate's messages clash
// with its own, which override them) and writes what the first commit's fetch hands on
// (app.collection2.CollectionTabItems).


import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.g0_2
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope as androidViewModelScope
import app.collection.Tab
import app.collection.Type
import app.collection2.CollectionKind
import app.collection3.CollectionRepository
import app.dispatch2.Dispatcher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nl.garnolin.donaldduck.domain.collection.CollectionNavArgs
import ui.text.StringResource
import nl.garnolin.donaldduck.domain.result.ResultOf
import presentation.downloads.DownloadDelegate

internal class CollectionTabViewModel(
    internal val collectionRepository: CollectionRepository,
    private val collectionTabDependency: Dispatcher,
    private val downloadDelegate: DownloadDelegate,
    internal val removeFromCollectionUseCase: BirthdayNotificationHelper,
    private val viewModelScope: CoroutineDispatcher,
    // Nav arguments
    savedStateHandle: SavedStateHandle,
) : ViewModel(),
    DownloadDelegate by downloadDelegate {
    /**
     * Construction throws IllegalArgumentException if no args are stored under "NAV_ARG_KEY".
     */
    private val navArgs: CollectionNavArgs = requireNotNull(savedStateHandle["NAV_ARG_KEY"])

    private var collectionJob: Job? = null

    val favouriteItems = g0_2<CollectionViewItem>(1)

    val navigationTargets = g0_2<CollectionDestination>(1)
    val messages = g0_2<StringResource>(1)
    val results = MutableLiveData<ResultOf<*>>()

    val loadingState = g0_2<Int>(1)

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
                Type.ONLINE -> {
                    when (tab) {
                        Tab.ALL -> CollectionKind.FAVOURITE_ALL
                        Tab.COMICS -> CollectionKind.FAVOURITE_COMICS
                        Tab.NEWSPAPERS -> CollectionKind.FAVOURITE_EDITIONS
                    }
                }

                Type.OFFLINE -> {
                    when (tab) {
                        Tab.ALL -> CollectionKind.DOWNLOADED_ALL
                        Tab.COMICS -> CollectionKind.DOWNLOADED_COMICS
                        Tab.NEWSPAPERS -> CollectionKind.DOWNLOADED_EDITIONS
                    }
                }
            }
        }
        // Runs in the androidx viewModelScope, with the injected dispatcher as context, so it is
        // cancelled when the view model is cleared.
        collectionJob = androidViewModelScope.launch(viewModelScope) {
            collectionRepository.fetchCollection(
                kind = kind,
            )
        }
    }
}

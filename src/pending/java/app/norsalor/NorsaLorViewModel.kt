package app.norsalor

import app.achievements.AchievementsRepository
import analytics2.AnalyticsTracker
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.buttons.ButtonStyle
import buttons.DownloadButtonLoading
import collectionitems.placeholderCollectionItems
import presentation.downloads.DownloadDelegate
import favourites.FavouritesMutationDelegate
import app.text3.MultiHandler
import header.EmptyHeader
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.comic.model.EditionInfo
import network.EditionRepository
import registry.HandlerRegistry
import app.collection3.CollectionRepository
import app.privovan.result.Loading
import viewmodels.LazyViewModel
import app.ui.FragmentComposeKt

class NorsaLorViewModel constructor(
    private val editionRepository: EditionRepository,
    private val collectionRepository: CollectionRepository,
    private val achievementsRepository: AchievementsRepository,
    private val savedStateHandle: SavedStateHandle,
    private val favouritesMutationDelegate: FavouritesMutationDelegate,
    private val realmRepo: MultiHandler,
    private val tracker: AnalyticsTracker,
    private val downloadDelegate: DownloadDelegate,
    private val dispatcher: LazyViewModel,
    private val coroutinesContextProvider: CoroutineDispatcher
) : ViewModel(), DownloadDelegate by downloadDelegate {

    private var loadFlow: Job? = null
    private var itemsFlow: Job? = null
    private var contentFlow: Job? = null
    private var edition: EditionInfo? = null
    private var maybeAddedToCollection: FragmentComposeKt? = null

    val loadingLiveData = MutableLiveData<Nothing?>()
    val errorLiveData = MutableLiveData<Nothing?>()

    val uiState = MutableStateFlow(
        NorsaLorUiState(
            Loading(),
            EmptyHeader,
            ButtonStyle,
            DownloadButtonLoading,
            null,
            placeholderCollectionItems.toImmutableList()
        )
    )
    private val pendingState = MutableStateFlow<Any?>(null)
    private val selectedState = MutableStateFlow<UIAlertDialog?>(null)

    init {
        // The delegate is closed together with this ViewModel when it is cleared.
        addCloseable(downloadDelegate)
        // Loading starts at construction; until the first result the state shows Loading with
        // placeholder items.
        loadEdition()

        viewModelScope.launch(coroutinesContextProvider) {
            // The cache key is the runtime class name of realmRepo, which is null for anonymous or
            // local classes.
            achievementsRepository.clearCacheEntry(realmRepo::class.java.canonicalName)
        }
    }

    /**
     * The name must match the one the handler was registered under, or the registration stays.
     */
    override fun onCleared() {
        (realmRepo.registry as HandlerRegistry).unregister("NorsaLorViewModel")
    }

    /**
     * Throws IllegalArgumentException when the navigation argument "editionId" is absent.
     */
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
}

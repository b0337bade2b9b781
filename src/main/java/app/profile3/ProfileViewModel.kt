package app.profile3

import app.dispatch2.Dispatcher
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import collection.CollectionTab
import collection.CollectionType
import ui.text.StringResource
import analytics2.AnalyticsTracker
import dispatcher.DeferredAction
import app.privovan.result.Loading
import app.privovan.result.Result
import app.profile2.ProfileRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nl.garnolin.donaldduck.domain.collection.CollectionNavArgs
import nl.garnolin.donaldduck.domain.profile.overview.Profile
import nl.garnolin.donaldduck.presentation.R
import app.puzzle3.DuckCarouselViewItem
import app.puzzle3.PollActionModel
import profile.overview.AddProfileItem
import profile.overview.ProfileListItem
import profile.overview.ProfileViewItem as OverviewProfileItem

class ProfileViewModel(
    val profileRepository: ProfileRepository,
    val analyticsTracker: AnalyticsTracker,
    val collectionRepository: Dispatcher,
    val dispatcher: CoroutineDispatcher,
    val deferredAction: DeferredAction,
) : ViewModel(), DefaultLifecycleObserver {

    val profile = MutableLiveData<Profile?>()
    var loadJob: Job? = null
    val destination = MutableLiveData<NavigationDestination?>()
    // Both collections show as loading until their states come (as the collection rows of init).
    val favourites = MutableLiveData<Result<*>>(Loading<Any?>())
    val downloads = MutableLiveData<Result<*>>(Loading<Any?>())
    val collections = MutableLiveData<List<UiState>>()
    val loading = MutableLiveData<Boolean>()
    /**
     * Every profile of the account, for the profile tab's profile strip. Used by ProfileFragment
     * (which lists them) with the members below that it calls. Declared before init, whose load
     * posts to it from another thread.
     */
    val profiles = MutableLiveData<List<Profile>>()

    private var collectionJob: Job? = null

    init {
        viewModelScope.launch(dispatcher, block = ProfileLoadCoroutine(this, null, 0))
        // The loading placeholders are posted before the collections coroutine starts, so a later
        // real result replaces them.
        collections.postValue(buildCollections(Loading<Any?>(), Loading<Any?>()))
        collectionJob?.cancel(null)
        collectionJob = viewModelScope.launch(dispatcher, block = ProfileCollectionsCoroutine(this, 0))
    }

    fun navigate(item: NavigationItem) {
        // Any item whose data is not one of these targets throws IllegalStateException naming the
        // item.
        val navigationDestination: NavigationDestination = when (item.destination) {
            AppearanceSettingsTarget -> AppearanceSettingsDestination
            DebugSettingsTarget -> DebugSettingsDestination
            PrivacyStatementTarget -> PrivacyStatementDestination
            OpenSourceLicencesTarget -> OpenSourceLicencesDestination
            FavouritesTarget -> CollectionDestination(
                CollectionNavArgs(CollectionType.FAVORITES, CollectionTab.ALL),
            )
            DownloadsTarget -> CollectionDestination(
                CollectionNavArgs(CollectionType.DOWNLOADS, CollectionTab.ALL),
            )
            else -> throw IllegalStateException("Unsupported destination: $item")
        }
        // postValue delivers on the main thread even when navigate is called from another thread.
        destination.postValue(navigationDestination)
    }

    override fun onResume(owner: LifecycleOwner) {
        // Runs on every resume, in addition to the load started in init.
        viewModelScope.launch(dispatcher, block = ProfileLoadCoroutine(this, null, 1))
    }

    /** The header or the edit button: the selected profile's details. */
    fun onEditProfileClicked() {
        destination.postValue(ProfileDetailsDestination(profile.value, (profiles.value?.size ?: 0) > 1))
    }

    /** A card of a collection carousel: its comic's or edition's details. */
    fun onReaderItemClick(item: Any?) {
        val card = item as? DuckCarouselViewItem ?: return
        // An edition's card (its PollActionModel, as CollectionMapper makes it) opens the edition.
        destination.postValue(if (card.contentType is PollActionModel) EditionDetailsDestination(card.id) else ComicDetailsDestination(card.id))
    }

    /** The retry of a collection carousel whose load failed: the collections load again. */
    fun handleCarouselError(item: Any?) {
        viewModelScope.launch(dispatcher, block = ProfileLoadCoroutine(this, null, 1))
    }

    /** The profile strip: a profile becomes the selected one; the add entry opens a new profile. */
    fun onProfileClicked(item: ProfileListItem) {
        when (item) {
            is OverviewProfileItem -> viewModelScope.launch(dispatcher) {
                profileRepository.setSelectedProfileId(item.id)
                ProfileLoadCoroutine(this@ProfileViewModel, null, 1)(this)
            }
            is AddProfileItem -> destination.postValue(ProfileDetailsDestination(null, false))
        }
    }

    companion object {
        /**
         * Always three items in fixed order: the header, the favourites section (true), then the
         * downloads section (false).
         */
        @JvmStatic
        fun buildCollections(favourites: Result<*>, downloads: Result<*>): List<UiState> =
            listOf(
                TitleState(StringResource(R.string.profile_collection_title)),
                CollectionMapper.toCollectionState(favourites, true),
                CollectionMapper.toCollectionState(downloads, false),
            )
    }
}

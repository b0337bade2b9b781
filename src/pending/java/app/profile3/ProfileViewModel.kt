package app.profile3

import app.dispatch2.Dispatcher
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.g0_2
import androidx.lifecycle.viewModelScope
import collection.CollectionScope
import collection.CollectionSource
import ui.text.StringResourceText
import analytics2.AnalyticsTracker
import dispatcher.DeferredAction
import app.privovan.result.ContentState
import app.privovan.result.LoadingState
import app.profile2.ProfileRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nl.garnolin.donaldduck.domain.collection.CollectionNavArgs
import nl.garnolin.donaldduck.domain.profile.overview.Profile
import nl.garnolin.donaldduck.presentation.R

class ProfileViewModel(
    val profileRepository: ProfileRepository,
    val analyticsTracker: AnalyticsTracker,
    val collectionRepository: Dispatcher,
    val dispatcher: CoroutineDispatcher,
    val deferredAction: DeferredAction,
) : ViewModel(), DefaultLifecycleObserver {

    var profile: Profile? = null
    var loadJob: Job? = null
    val destination = g0_2<NavigationDestination>(1)
    val favourites = MutableLiveData<ContentState>()
    val downloads = MutableLiveData<ContentState>()
    val collections = MutableLiveData<List<CollectionListItem>>()
    val loading = MutableLiveData<Boolean>()
    private var collectionJob: Job? = null

    init {
        viewModelScope.launch(dispatcher, block = ProfileLoadCoroutine(this, null, 0))
        // The loading placeholders are posted before the collections coroutine starts, so a later
        // real result replaces them.
        collections.postValue(buildCollections(LoadingState(), LoadingState()))
        collectionJob?.cancel(null)
        collectionJob = viewModelScope.launch(dispatcher, block = ProfileCollectionsCoroutine(this, 0))
    }

    fun navigate(item: NavigationItem) {
        // Any item whose data is not one of these targets throws IllegalStateException naming the
        // item.
        val navigationDestination: NavigationDestination = when (item.data) {
            AppearanceSettingsTarget -> AppearanceSettingsDestination
            DebugSettingsTarget -> DebugSettingsDestination
            PrivacyStatementTarget -> PrivacyStatementDestination
            OpenSourceLicencesTarget -> OpenSourceLicencesDestination
            FavouritesTarget -> CollectionDestination(
                CollectionNavArgs(CollectionSource.FAVOURITES, CollectionScope.ALL),
            )
            DownloadsTarget -> CollectionDestination(
                CollectionNavArgs(CollectionSource.DOWNLOADED, CollectionScope.ALL),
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

    companion object {
        /**
         * Always three items in fixed order: the header, the favourites section (true), then the
         * downloads section (false).
         */
        @JvmStatic
        fun buildCollections(favourites: ContentState, downloads: ContentState): List<CollectionListItem> =
            listOf(
                CollectionHeader(StringResourceText(R.string.profile_collection_title)),
                CollectionSectionFactory.create(favourites, true),
                CollectionSectionFactory.create(downloads, false),
            )
    }
}

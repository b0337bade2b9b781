package profile.overview

import analytics2.AnalyticsTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.profile2.ProfileRepository
import app.privovan.result.Loading
import app.privovan.result.Success
import app.ui.ProfileMapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import nl.garnolin.donaldduck.domain.profile.overview.Profile

private const val MAX_AMOUNT_OF_PROFILES = 5

class ProfileOverviewViewModel(
    private val profileRepository: ProfileRepository,
    private val tracker: AnalyticsTracker,
    private val deleteAllowed: () -> Boolean,
    private val dispatcher: CoroutineDispatcher,
) : ViewModel() {
    val events = MutableLiveData<Any>()

    var loading = false

    var profiles: List<Profile> = emptyList()

    val uiState = MutableStateFlow<Any>(Loading<ProfileListState>())

    init {
        loadProfiles()
    }

    fun loadProfiles() {
        viewModelScope.launch(dispatcher) {
            // Only starts a fetch while loading is false; OverviewResultListener clears the flag
            // before calling this to force a reload.
            if (loading) return@launch
            loading = true

            val allProfiles = profileRepository.getProfiles()
            // Cached so the list can be redrawn with other delete settings without fetching again.
            profiles = allProfiles

            updateProfiles(allProfiles, true)
        }
    }

    fun trackBackClick() {
        tracker.trackAction("back_click_top_navigation", emptyMap())
    }

    /**
     * With 4 profiles the list holds 4 items plus the add entry; with 5 there is no add entry.
     */
    fun updateProfiles(profiles: List<Profile>, allowedToDelete: Boolean) {
        val profileListItems = profiles.map { profile ->
            ProfileMapper.toItem(profile)
        }.let { items ->
            // Offer an "add profile" entry while there is room for more profiles
            if (items.size < MAX_AMOUNT_OF_PROFILES) items + AddProfileItem.DEFAULT else items
        }
        // deleteAllowed is invoked on every update, not once at construction.
        uiState.value = Success(ProfileListState(profileListItems, allowedToDelete, deleteAllowed()))
    }
}

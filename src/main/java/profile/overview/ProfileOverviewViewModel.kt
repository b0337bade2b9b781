package profile.overview

import analytics2.AnalyticsTracker
import androidx.lifecycle.ViewModel
import app.reader3.EventLiveData
import androidx.lifecycle.viewModelScope
import app.profile2.ProfileRepository
import app.privovan.result.Loading
import app.privovan.result.Success
import app.ui.ProfileMapper
import androidx.navigation.ActionOnlyNavDirections
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.profile.overview.ActionViewData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import nl.garnolin.donaldduck.domain.profile.overview.Profile

private const val MAX_AMOUNT_OF_PROFILES = 5

class ProfileOverviewViewModel(
    private val profileRepository: ProfileRepository,
    val tracker: AnalyticsTracker,
    private val deleteAllowed: () -> Boolean,
    private val dispatcher: CoroutineDispatcher,
) : ViewModel() {
    val events = EventLiveData<Any>()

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
        }.map { if (editing && it is ProfileViewItem) it.copy(type = ProfileType.EDIT) else it }.let { items ->
            // Offer an "add profile" entry while there is room for more profiles
            if (items.size < MAX_AMOUNT_OF_PROFILES) items + AddProfileItem.DEFAULT else items
        }
        // deleteAllowed is invoked on every update, not once at construction.
        uiState.value = Success(ProfileListState(profileListItems, allowedToDelete, deleteAllowed()))
    }

    /**
     * The members ProfileOverviewScreen and ProfileOverviewFragment call. [editing] is the edit mode that the top bar's edit action turns on and off: a
     * profile tapped in it opens its details; out of it the profile becomes the selected one and
     * the app's main screen opens.
     */
    var editing = false

    private val allowedToDelete: Boolean
        get() = ((uiState.value as? Success<*>)?.data as? ProfileListState)?.allowedToDelete ?: true

    /** The error's retry: loads the profiles again. */
    fun onRetryClick() {
        loading = false
        loadProfiles()
    }

    /** Each time the screen shows: the profiles again (one may have been edited meanwhile). */
    fun onStart() {
        loading = false
        loadProfiles()
    }

    /**
     * The details sheet's result, as the fragment's result listener (OverviewResultListener,
     * "profileDetailsRequest") hands it on: the profiles shown are redrawn with deleting off, then
     * loaded again.
     */
    fun processResultAction(action: ActionViewData) {
        if (uiState.value is Success<*>) {
            updateProfiles(profiles, false)
        }
        loading = false
        loadProfiles()
    }

    fun onEditButtonClick() {
        editing = !editing
        val state = (uiState.value as? Success<*>)?.data as? ProfileListState ?: return
        val type = if (editing) ProfileType.EDIT else ProfileType.PROFILE
        uiState.value = Success(state.copy(items = state.items.map { if (it is ProfileViewItem) it.copy(type = type) else it }))
    }

    fun onItemClick(item: ProfileListItem) {
        when (item) {
            is AddProfileItem -> events.postValue(ToDetails(null, false))
            is ProfileViewItem -> {
                val profile = profiles.firstOrNull { it.id == item.id }
                if (editing) {
                    events.postValue(ToDetails(profile, allowedToDelete))
                } else {
                    viewModelScope.launch(dispatcher) {
                        profileRepository.setSelectedProfileId(item.id)
                        events.postValue(ActionOnlyNavDirections(R.id.to_main))
                    }
                }
            }
        }
    }

    /** The debug action: the debug menu. */
    fun onDebugButtonClick() {
        events.postValue(ActionOnlyNavDirections(R.id.to_debug_menu))
    }
}

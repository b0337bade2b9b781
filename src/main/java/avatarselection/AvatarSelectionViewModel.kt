package avatarselection

import analytics2.AnalyticsTracker
import analytics2.PageType
import analytics2.Screen
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.privovan.result.Loading
import app.privovan.result.Result
import avatar.AvatarOption
import avatars.AvatarsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.garnolin.donaldduck.domain.avatar.AvatarItem
import nl.garnolin.donaldduck.presentation.R
import ui.text.DebugValue
import ui.text.StringResource

/** What the avatar choice shows: its [title] and the [avatars] on offer (Loading, or the fetch's result). */
data class AvatarSelectionState(val title: DebugValue, val avatars: Result<List<AvatarItem>>)

/**
 * The view model of AvatarSelectionFragment and x70.AvatarSelectionScreen (ActionInvoker kinds 9
 * and 10 run its screen's references, on the same view model under another name): the avatars of
 * the avatars API; a picked one is posted on [events], which closes the screen.
 */
class AvatarSelectionViewModel(
    private val repository: AvatarsRepository,
    private val analytics: AnalyticsTracker,
) : ViewModel() {

    val imagesFeature = MutableStateFlow(AvatarSelectionState(StringResource(R.string.profile_select_avatar_title), Loading()))

    val events = MutableLiveData<AvatarOption>()

    init {
        onRetryAvatarsClick()
    }

    fun onStart() {
        analytics.trackScreen(Screen("profiel / edit / avatar", PageType.SECTION, null))
    }

    fun onRetryAvatarsClick() {
        imagesFeature.update { it.copy(avatars = Loading()) }
        viewModelScope.launch {
            val avatars = repository.fetchAvatars()
            imagesFeature.update { it.copy(avatars = avatars) }
        }
    }

    fun onItemClick(item: AvatarItem) {
        events.value = AvatarOption(item.id, item.name, item.imageUrl)
    }
}

package app.compose.screens

import analytics2.AnalyticsTracker
import app.achievements.AchievementsRepository
import app.media.TaggedHolder
import app.profile2.ProfileRepository
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.g0_2
import androidx.lifecycle.viewModelScope
import avatar.AvatarOption
import fs.e0_2
import kotlinx.coroutines.CoroutineDispatcher
import image.Style
import `is`.s_2
import logging.Logger
import nl.garnolin.donaldduck.domain.profile.overview.Profile
import nl.garnolin.donaldduck.presentation.R
import personalized.PersonalizedUtils
import personalized.ProfileTitleHolder
import ui.text.LiteralText
import ui.text.StringResource

class ProfileEditViewModel(
    private val profileRepository: ProfileRepository,
    private val preferences: TaggedHolder,
    private val tracker: AnalyticsTracker,
    private val achievementsRepository: AchievementsRepository,
    private val coroutineScope: CoroutineDispatcher,
    tabTitleUseCase: ProfileTitleHolder,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    val events = g0_2(1)

    private var profile: Profile = savedStateHandle["profile"] ?: Profile("")

    /**
     * Computed once from the starting profile; later updateProfile calls do not change it.
     */
    val isNameEmpty = profile.name.isNullOrBlank()

    val uiState = kotlinx.coroutines.flow.MutableStateFlow(
        ViewState(
            toolbar = tabTitleUseCase.title,
            picture = when (profile.avatarName != null) {
                // Built only when an avatar name exists, whereas updateProfile always builds a
                // picture.
                true -> Style(12, profile.avatarUrl, "Edit ${profile.avatarName}")
                else -> null
            },
            name = profile.name?.let { LiteralText(it) },
            birthday = PersonalizedUtils.formatDate(
                nl.garnolin.donaldduck.style.R.string.date_of_birth,
                profile.dateOfBirth
            ),
            action = if (profile.name.isNullOrBlank()) StringResource(R.string.profile_save) else StringResource(
                R.string.profile_save_changes
            ),
            isActionEnabled = !profile.name.isNullOrEmpty(),
            hasMenuItemActions = savedStateHandle.get<Boolean?>("allowedToDelete") == true,
            timestamp = profile.dateOfBirth?.time
        )
    )

    val dialogState = kotlinx.coroutines.flow.MutableStateFlow(null)

    init {
        val avatarId = profile.avatarId
        // With no avatar assigned, the first available one is applied in the background, which
        // also runs the saving and tracking in onAvatarSelected.
        if (avatarId == null) {
            e0_2.A(viewModelScope, coroutineScope, null, {
                val avatar =
                    createAvailableAvatars(achievementsRepository, viewModelScope).firstOrNull()
                if (avatar != null) {
                    onAvatarSelected(avatar)
                }
            }, 2)
        }
    }

    fun sendEvent(callbackFlow: s_2) {
        e0_2.A(viewModelScope, coroutineScope, null, {
            callbackFlow.invoke(this@ProfileEditViewModel)
        }, 2)
    }

    fun clearErrors() {
        // Loops until uiState.i returns true for the value read in this pass, rebuilding the copy
        // from a fresh read each time.
        do {
            val value = uiState.value
        } while (!uiState.i(value, value.copy(isDatePickerOpen = false)))
    }

    fun updateProfile(profile: Profile) {
        // Stored first so later copies, as in onAvatarSelected, start from the latest profile.
        this.profile = profile

        do {
            val value = uiState.value
        } while (!uiState.i(
                value,
                value.copy(
                    birthday = PersonalizedUtils.formatDate(
                        nl.garnolin.donaldduck.style.R.string.date_of_birth,
                        profile.dateOfBirth
                    ),
                    inputError = if (validateName(profile.name) == 0 || profile.name.isNullOrBlank()) {
                        null
                    } else {
                        value.inputError
                    },
                    isActionEnabled = !profile.name.isNullOrEmpty(),
                    picture = Style(12, profile.avatarUrl, "Edit ${profile.avatarName}"),
                    name = profile.name?.let { LiteralText(it) },
                    timestamp = profile.dateOfBirth?.time
                )
            )
        )
    }

    fun onAvatarSelected(avatar: AvatarOption?) {
        if (avatar != null) {
            updateProfile(
                profile.copy(
                    avatarId = avatar.id,
                    avatarName = avatar.name,
                    avatarUrl = avatar.url
                )
            )
            e0_2.A(viewModelScope, coroutineScope, null, {
                // The state already shows the new avatar; the action is tracked only when
                // createAvatar returns non-null.
                createAvatar(profileRepository, avatar)?.let {
                    tracker.trackAction(
                        "avatar_selected",
                        mapOf("avatar_name" to it.name)
                    )
                }
            }, 2)
        } else Logger.warn("No avatar selected")
    }

    companion object {
        /**
         * Returns 0 for a valid name, 1 when it is missing or shorter than 2 characters
         * and 2 when it is longer than 30 characters.
         */
        @JvmStatic
        fun validateName(name: String?): Int {
            // Examples: null or "a" gives 1, "ab" gives 0, a 30-character name gives 0, a
            // 31-character name gives 2.
            if (name != null && name.length >= 2) {
                if (name.length > 30) {
                    return 2
                }
                return 0
            }
            return 1
        }
    }
}

package app.compose.screens

import analytics2.AnalyticsTracker
import app.achievements.AchievementsRepository
import app.holder2.TaggedHolder
import app.profile2.ProfileRepository
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import avatar.AvatarOption
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.CoroutineDispatcher
import image.Style
import logging.Logger
import nl.garnolin.donaldduck.domain.profile.overview.Profile
import nl.garnolin.donaldduck.presentation.R
import personalized.formatDate
import personalized.ProfileTitleHolder
import ui.text.LiteralText
import ui.text.StringResource

class ProfileEditViewModel(
    val profileRepository: ProfileRepository,
    private val preferences: TaggedHolder,
    val tracker: AnalyticsTracker,
    val achievementsRepository: AchievementsRepository,
    private val coroutineScope: CoroutineDispatcher,
    tabTitleUseCase: ProfileTitleHolder,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    val events: MutableLiveData<Any> = app.reader3.EventLiveData()

    var profile: Profile = savedStateHandle["profile"] ?: Profile("")
        private set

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
            birthday = formatDate(
                R.string.date_of_birth,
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

    val dialogState = kotlinx.coroutines.flow.MutableStateFlow<Unit?>(null)

    // (The init block, picking the first available avatar, waits in ProfileEditViewModelWaiting.kt.)

    /** Runs a save's or delete's results (ActionInvoker kinds 1 and 3) into the screen's state. */
    fun sendEvent(callbackFlow: Flow<Any?>) {
        viewModelScope.launch(coroutineScope) {
            callbackFlow.collect(ProfileSaveFailureUpdater(this@ProfileEditViewModel))
        }
    }

    fun clearErrors() {
        // Loops until uiState.compareAndSet returns true for the value read in this pass, rebuilding the copy
        // from a fresh read each time.
        do {
            val value = uiState.value
        } while (!uiState.compareAndSet(value, value.copy(isDatePickerOpen = false)))
    }

    fun updateProfile(profile: Profile) {
        // Stored first so later copies, as in onAvatarSelected, start from the latest profile.
        this.profile = profile

        do {
            val value = uiState.value
        } while (!uiState.compareAndSet(
                value,
                value.copy(
                    birthday = formatDate(
                        R.string.date_of_birth,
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
            // (Its tracking after createAvatar waits in ProfileEditViewModelWaiting.kt.)
        } else Logger.warn("No avatar selected")
    }

    /** Tells the screen to close (the fragment pops itself). */
    val closeEvent = MutableLiveData<Unit>()

    /** The avatar picker's result: the "AVATAR" it carries becomes the profile's avatar. */
    fun updateAvatar(bundle: android.os.Bundle) {
        @Suppress("DEPRECATION")
        onAvatarSelected(bundle.getParcelable("AVATAR") as AvatarOption?)
    }

    /** Run when the screen first shows: a save error of an earlier visit is not told again. */
    fun onStart() {
        uiState.update { it.copy(saveError = null) }
    }

    fun updateName(name: CharSequence) {
        updateProfile(profile.copy(name = name.toString()))
    }

    fun onBirthdayClick() {
        uiState.update { it.copy(isDatePickerOpen = true) }
    }

    fun onDatePickerDismissed() = clearErrors()

    /** A picked date (milliseconds, UTC) becomes the birthday; null clears it. The picker closes. */
    fun updateBirthday(millis: Long?) {
        updateProfile(profile.copy(dateOfBirth = millis?.let { java.util.Date(it) }))
        clearErrors()
    }

    fun onAvatarClick() = ActionInvoker(2, this).invoke()

    /**
     * A valid name is saved at the backend (a new profile when the screen started without a name,
     * else the update of this one), tracked, and the details go back with a result (ActionInvoker
     * kind 1); a refused save is told. An invalid name shows why under the name field.
     */
    fun save() = ActionInvoker(1, this).invoke()

    /** Asks for a confirmation before the profile is deleted. */
    fun delete() {
        dialogState.value = Unit
    }

    fun onDeleteCancelled() = ActionInvoker(4, this).invoke()

    /**
     * The profile is deleted at the backend and the profile picker opens (ActionInvoker kind 3);
     * without an id nothing is sent.
     */
    fun onDeleteConfirmed() = ActionInvoker(3, this).invoke()

    fun onDismissToast() {
        uiState.update { it.copy(saveError = null) }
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

/**
 * Hands [event] to the screen's observer (ProfileEventCallback's save and delete, which come from
 * the save's background coroutine).
 */
fun MutableLiveData<Any>.emit(event: Any) {
    postValue(event)
}

/** The same, as ActionInvoker kind 2 sends the avatar choice. */
fun MutableLiveData<Any>.send(event: Any) = emit(event)

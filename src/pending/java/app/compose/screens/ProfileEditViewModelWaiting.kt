package app.compose.screens

// ProfileEditViewModel, waiting (unchanged): createAvailableAvatars and createAvatar are held
// nowhere (no file tells which avatars the achievements make available, nor what createAvatar
// makes of a pick; the avatars API written for the avatar choice takes no achievements), and e0_2
// is the shortened launch.

// ProfileEditViewModel's init block (a profile without avatar gets the first available one):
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


// ProfileEditViewModel.onAvatarSelected, after updateProfile (tracks the avatar that createAvatar returns):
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

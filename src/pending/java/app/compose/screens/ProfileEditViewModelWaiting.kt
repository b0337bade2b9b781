package app.compose.screens

// ProfileEditViewModel, waiting (unchanged) for the avatars API: createAvailableAvatars and
// createAvatar are held nowhere (no avatars list endpoint or data source is in the tree), and
// e0_2 is the shortened launch.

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

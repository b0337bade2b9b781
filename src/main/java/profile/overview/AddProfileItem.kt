package profile.overview

/**
 * The "add profile" entry at the end of the profile overview list, offered while there is room
 * for another profile. Its label shows only in [ProfileType.PROFILE] mode.
 */
data class AddProfileItem(val type: ProfileType) : ProfileListItem() {
    companion object {
        /** The entry of the profile picker. */
        val DEFAULT = AddProfileItem(ProfileType.PROFILE)
    }
}

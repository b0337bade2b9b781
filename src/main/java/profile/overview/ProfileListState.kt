package profile.overview

/**
 * What the profile overview shows: its items (the profiles and, while there is room, the add
 * entry), whether the profiles it lists may be deleted, and the delete setting the view model was
 * given when this state was made; and whether the overview offers the debug menu (its top bar's
 * debug action), which no setting of the build turns on yet.
 */
data class ProfileListState(
    val items: List<ProfileListItem>,
    val allowedToDelete: Boolean,
    val canDelete: Boolean,
    val isDebugEnabled: Boolean = false,
)

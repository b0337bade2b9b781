package items

/**
 * A tapped achievements row (AchievementsViewModel.onAchievementClicked), a board, a badge, one
 * that is coming soon or another (a group), with the achievement's [id].
 */
data class SearchItem(val kind: Kind, val id: Int) {
    enum class Kind { BOARD, BADGE, COMING_SOON, GROUP }
}

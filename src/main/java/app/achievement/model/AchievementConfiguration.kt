package app.achievement.model

/** How an achievement is shown. */
data class AchievementConfiguration(
    val hidden: Boolean,
    val showProgressBar: Boolean,
    val showRanks: Boolean,
    val quiet: Boolean,
    val animation: String?,
)

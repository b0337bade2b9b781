package app.achievement.model

/** How far an achievement is: [progress] of [count] steps done. */
data class AchievementProgress(val progress: Int, val count: Int)

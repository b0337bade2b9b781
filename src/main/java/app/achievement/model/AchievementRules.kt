package app.achievement.model

/** What earns an achievement: [ruleCount] events of [ruleType], optionally on one [ruleEntity]. */
data class AchievementRules(
    val ruleCount: Int,
    val ruleType: String,
    val ruleEntity: String?,
    val sortKey: String?,
)

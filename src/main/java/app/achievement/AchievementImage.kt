package app.achievement

/** An image of an achievement, with the tags that tell where it is used. */
data class AchievementImage(val url: String, val tags: List<String>)

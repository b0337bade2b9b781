package achievementassets

import nl.garnolin.donaldduck.presentation.R

/**
 * The placeholder icons; AchievementDetailsFragment shows one of these, picked at random, as an
 * achievement's icon.
 */
object AchievementIcons {
    val placeholders: List<Int> = listOf(
        R.drawable.achievement_placeholder_blue,
        R.drawable.achievement_placeholder_green,
        R.drawable.achievement_placeholder_yellow,
    )
}

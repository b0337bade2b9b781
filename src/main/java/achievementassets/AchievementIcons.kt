package achievementassets

import nl.garnolin.donaldduck.presentation.R

/**
 * Held nowhere in the first commit; written from its caller (AchievementDetailsFragment, which
 * shows one of these, picked at random, as an achievement's icon): the placeholder icons.
 */
object AchievementIcons {
    val placeholders: List<Int> = listOf(
        R.drawable.achievement_placeholder_blue,
        R.drawable.achievement_placeholder_green,
        R.drawable.achievement_placeholder_yellow,
    )
}

package contextextensions

import android.content.Context

/**
 * Whether the device is a tablet, a screen whose smallest width is 600dp or more
 * (AchievementDetailsFragment asks).
 */
val Context.isTablet: Boolean
    get() = resources.configuration.smallestScreenWidthDp >= 600

package contextextensions

import android.content.Context

/**
 * Held nowhere in the first commit; written from its caller (AchievementDetailsFragment): whether
 * the device is a tablet, a screen whose smallest width is 600dp or more.
 */
val Context.isTablet: Boolean
    get() = resources.configuration.smallestScreenWidthDp >= 600

package nl.garnolin.donaldduck.presentation.achievements.overview.utilities

import app.callbacks.CoroutineUtils
import insets.ScreenInsets

// AchievementsGroupOverviewFragment.onApplyInsets, waiting (unchanged): no interface of the build
// declares it, and app.callbacks.CoroutineUtils waits (its checkInsets).
    override fun onApplyInsets(insets: ScreenInsets?): Boolean {
        CoroutineUtils.checkInsets(insets)
        return false
    }

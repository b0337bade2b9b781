package nl.garnolin.donaldduck.presentation.achievements.overview

import app.callbacks.CoroutineUtils
import insets.ScreenInsets

// AchievementsOverviewFragment's members of screenactions.ActionScreen, waiting (unchanged): the
// interface is held nowhere, and app.callbacks.CoroutineUtils waits (its checkInsets).
    override fun onAction() {}

    override fun onApplyInsets(insets: ScreenInsets?): Boolean {
        CoroutineUtils.checkInsets(insets)
        return false
    }

package nl.garnolin.donaldduck.presentation.achievements.overview

// AchievementsOverviewFragment's member of screenactions.ActionScreen, waiting (unchanged): the
// interface is held nowhere and no file calls it. (Its onApplyInsets, ToolbarView's member under
// decompiled names, is back in the class as onMenuItemClick.)
    override fun onAction() {}

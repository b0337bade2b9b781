package nl.garnolin.donaldduck.presentation.achievements.overview

// AchievementsOverviewFragment's member of screenactions.ActionScreen, waiting (unchanged): the
// interface is held nowhere and no file calls it. (Its onApplyInsets, ToolbarView's member under
// decompiled names, is back in the class as onMenuItemClick.)
    override fun onAction() {}

// AchievementsOverviewFragment: the first-commit class line, waiting (unchanged) for ActionScreen;
// its onCreateView (z) is back in the class (UiCallback kind 6).
class AchievementsOverviewFragment : z_2(), ActionScreen, ToolbarView, ComponentManagerOwner {

package nl.garnolin.donaldduck.presentation.achievements.overview

// AchievementsOverviewFragment's member of screenactions.ActionScreen, waiting (unchanged): the
// interface is held nowhere and no file calls it. (Its onApplyInsets, ToolbarView's member under
// decompiled names, is back in the class as onMenuItemClick.)
    override fun onAction() {}

// AchievementsOverviewFragment: the first-commit class line and onCreateView (z), waiting
// (unchanged): the content is UiCallback kind 6 in a ComposeStyle (FragmentComposeKt.composeView),
// both held only in src/pending (app/ui/screens/UiCallback.kt); the class shows the same
// RenderAchievementsList through app.ui.composeView until they come in.
class AchievementsOverviewFragment : z_2(), ActionScreen, ToolbarView, ComponentManagerOwner {

    override fun z(inflater: LayoutInflater, group: ViewGroup?): View {
        return FragmentComposeKt.composeView(
            this,
            ComposeStyle(
                UiCallback(
                    6,
                    this
                ),
                true,
                -1757073303,
            ),
        )
    }

package nl.garnolin.donaldduck.presentation.achievements.overview.utilities

// AchievementsGroupOverviewFragment: the first-commit class line and onCreateView (z), waiting
// (unchanged): the content is UiCallback kind 8 in a ComposeStyle (FragmentComposeKt.composeView),
// both held only in src/pending (app/ui/screens/UiCallback.kt); the class shows the same
// RenderAchievementsList through app.ui.composeView until they come in.
class AchievementsGroupOverviewFragment : z_2(), ToolbarView, ComponentManagerOwner {

    override fun z(inflater: LayoutInflater, group: ViewGroup?): View {
        return FragmentComposeKt.composeView(
            this,
            ComposeStyle(
                UiCallback(
                    8,
                    this
                ),
                true,
                -1538351083,
            ),
        )
    }

package achievements.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.asFlow
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import designsystem.PopScreenLayout
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.achievements.overview.AchievementsViewModel
import toolbar.ToolbarTitle

/**
 * The achievements board (AchievementsBoardActivity sets [contentLambda] as its content): the
 * achievements of the board that the activity's "id" extra names (all of the selected profile's
 * without one), as the achievements view model (the overview's, built by the activity's view-model
 * factory) syncs and lists them, with a progress indicator while it loads. A tap goes to the view
 * model's onClick, as in the overview.
 */
object AchievementsScreenKt {
    val contentLambda: @Composable () -> Unit = { AchievementsBoard() }

    /**
     * The content of the Compose overviews AchievementsOverviewFragment and
     * AchievementsGroupOverviewFragment: the achievements that the view model lists, as the board
     * shows them; a tap goes to the view model's onAchievementClicked. UiCallback kinds 6 and 8 call
     * it through app.util3.AchievementsScreenKt.
     */
    @Composable
    @JvmName("RenderAchievementsList")
    internal fun RenderAchievementsList(viewModel: AchievementsViewModel) = AchievementsList(viewModel, viewModel::onAchievementClicked)
}

@Composable
internal fun AchievementsBoard(viewModel: AchievementsViewModel = viewModel()) = AchievementsList(viewModel, viewModel::onClick)

@Composable
private fun AchievementsList(viewModel: AchievementsViewModel, onClick: (model.Achievement) -> Unit) {
    val loading by remember(viewModel) { viewModel.progress.asFlow() }.collectAsStateWithLifecycle(true)
    val achievements by remember(viewModel) { viewModel.items.asFlow() }.collectAsStateWithLifecycle(emptyList())
    PopScreenLayout(onStart = {}, title = { ToolbarTitle(text = stringResource(R.string.achievement_main_page_title)) }) {
        if (loading) CircularProgressIndicator(Modifier.testTag("achievements_loading"))
        Column(Modifier.verticalScroll(rememberScrollState())) {
            achievements.forEach { achievement ->
                ListItem(
                    headlineContent = { Text(achievement.title.orEmpty()) },
                    modifier = Modifier.testTag("achievement_${achievement.id}").clickable { onClick(achievement) },
                )
            }
        }
    }
}

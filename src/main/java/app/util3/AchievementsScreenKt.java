package app.util3;

import androidx.compose.runtime.Composer;

import nl.garnolin.donaldduck.presentation.achievements.overview.AchievementsViewModel;

/**
 * Used by UiCallback kinds 6 and 8, the achievements overviews' content, in the shape the compiler
 * gives a composable (view model, composer, changed): the achievements list of the overview's view
 * model, which the Kotlin composable achievements.ui.AchievementsScreenKt.RenderAchievementsList
 * draws (Kotlin code outside a composable cannot make that call).
 */
public final class AchievementsScreenKt {
    private AchievementsScreenKt() {
    }

    public static void RenderAchievementsList(AchievementsViewModel viewModel, Composer composer, int changed) {
        achievements.ui.AchievementsScreenKt.INSTANCE.RenderAchievementsList(viewModel, composer, changed);
    }
}

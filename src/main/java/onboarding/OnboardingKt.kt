/*
 * Binds the onboarding view model to the tutorial pager UI. OnboardingRoute reads the page list
 * and panel flag from the view model as lifecycle-aware state and hands them, with its three
 * handlers, to OnboardingScreen. OnboardingScreen wraps the pager in the app scaffold with a
 * toolbar and passes the scaffold's inner padding down so the content clears the top bar.
 */
package onboarding

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import scaffold.AppScaffold
import app.toolbar.Toolbar
import tutorial.TutorialItem
import ui.onboarding.OnboardingScreen as TutorialScreen

@Composable
fun OnboardingRoute(
    viewModel: OnboardingViewModel = hiltViewModel()
) {
    // Collection pauses while the lifecycle is below STARTED, so the screen only recomposes with
    // new pages or panel state while it is visible.
    val onboardingItems = viewModel.pagesState.collectAsStateWithLifecycle()
    val showProgressBar = viewModel.isPanelVisible.collectAsStateWithLifecycle()
    OnboardingScreen(
        items = onboardingItems.value.toImmutableList(),
        showProgress = showProgressBar.value,
        onStepChange = viewModel::onStepChange,
        onLoginClick = viewModel::onLoginClick,
        onCloseClicked = viewModel::onCloseClicked
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OnboardingScreen(
    items: ImmutableList<TutorialItem>,
    showProgress: Boolean,
    onStepChange: (Int) -> Unit,
    onLoginClick: () -> Unit,
    onCloseClicked: (Int) -> Unit
) {
    // The test tag lets UI tests find the onboarding root, and scaffold events are ignored here.
    AppScaffold(
        modifier = Modifier.testTag("onboarding"),
        topBar = { behaviour -> Toolbar(scrollBehavior = behaviour) },
        onEvent = { }
    ) { padding ->
        TutorialScreen(
            items,
            showProgress,
            onStepChange,
            // Any page button press opens the login flow.
            { _: Int -> onLoginClick() },
            onCloseClicked,
            Modifier.padding(padding)
        )
    }
}

/*
 * Hosts the personalized screen. It collects the view model's UI state and hands that state, the
 * theme and window flags and all slots to PersonalizedBackgroundContent inside an AdaptiveLayout.
 * In previews the state and its derived value stay null.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.adaptive.AdaptiveLayout
import app.adaptive.isExpandedWindow
import app.adaptive.isWideWindow
import personalized.PersonalizedBackgroundContent
import personalized.PersonalizedViewModel
import app.theme.isDarkTheme
import app.ui.compose.ColorTheme

/**
 * Parameter defaults are evaluated left to right, so the groupBackgroundLayered default sees the
 * isDarkMode actually passed, not only the system theme.
 */
@Composable
fun Content(
    modifier: Modifier = Modifier,
    // No view model is created in inspection mode (previews)
    viewModel: PersonalizedViewModel? = if (LocalInspectionMode.current) null else viewModel<PersonalizedViewModel>(),
    isDarkMode: Boolean = isDarkTheme(),
    isWindowExpanded: Boolean = isExpandedWindow(),
    isWideExpanded: Boolean = isWideWindow(),
    groupBackgroundLayered: ColorTheme = if (isDarkMode) ColorTheme.Dark else ColorTheme.Light,
    onPuzzleSelected: () -> Unit,
    onDeeplinkFollow: () -> Unit = {},
    layeredContent: @Composable () -> Unit,
    onRefreshFooter: (String) -> Unit = {},
    showFooter: Boolean = true,
    isStandaloneLayout: Boolean = false,
    navigationTitle: String? = null,
    contentFooter: @Composable () -> Unit
) {
    // Collects only while the lifecycle is at least STARTED; a null view model leaves this null.
    val uiState = viewModel?.uiState?.collectAsStateWithLifecycle()
    val firstItem = remember { derivedStateOf { uiState?.value } }

    AdaptiveLayout {
        // Arguments bind by position, so their order must follow that function's parameter order
        // exactly.
        PersonalizedBackgroundContent(
            isStandaloneLayout,
            navigationTitle,
            uiState,
            groupBackgroundLayered,
            isDarkMode,
            firstItem,
            modifier,
            isWindowExpanded,
            isWideExpanded,
            onPuzzleSelected,
            onDeeplinkFollow,
            layeredContent,
            onRefreshFooter,
            showFooter,
            contentFooter
        )
    }
}

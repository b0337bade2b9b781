package scaffold

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll

/**
 * The app's screen frame, a Material scaffold whose top bar gets the scroll behaviour that the
 * content's scrolling collapses, and whose content gets the padding that keeps it clear of the bar
 * (used by the onboarding screen). [onEvent] receives the scaffold's events; this frame sends none
 * yet. [onStart] runs once, when the frame first shows (the profile overview's screen passes it).
 * [snackbarHost] shows the frame's banners (ScreenDefaults.Scaffold passes its host).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppScaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable (TopAppBarScrollBehavior) -> Unit = {},
    onEvent: (Any) -> Unit = {},
    onStart: () -> Unit = {},
    snackbarHost: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) {
    LaunchedEffect(Unit) { onStart() }
    val behaviour = TopAppBarDefaults.enterAlwaysScrollBehavior(rememberTopAppBarState())
    Scaffold(
        modifier = modifier.nestedScroll(behaviour.nestedScrollConnection),
        topBar = { topBar(behaviour) },
        snackbarHost = snackbarHost,
        content = content,
    )
}

/*
 * Builds the debug settings screen in Compose. DebugToolbar collects the view model's entry list
 * and queued toast message as lifecycle-aware state, turns a queued message into a banner whose
 * close clears the queue, and hands everything to DebugScaffold. DebugScaffold arranges a top bar
 * with title, subtitle and the restore action above a content area listing the entries. Clicks go
 * back to the view model: the top bar's click restores settings, and a row click goes to
 * onDebugItemClick.
 */
package profile.debug.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.donaldduck.presentation.R
import ui.banner.createBanner
import ui.content.DebugSettingsContent
import ui.dialog.DialogState
import menu.MenuItem
import app.debugitems.DebugItem as DebugEntry
import ui.scaffold.ScreenScaffold
import app.profile.ProfileComposable

@Composable
fun DebugScaffold(
    title: String,
    subtitle: String,
    dialogState: DialogState?,
    headerActions: ImmutableList<MenuItem>,
    items: ImmutableList<DebugEntry>,
    onClick: () -> Unit,
    onItemClick: (DebugEntry) -> Unit,
    modifier: Modifier = Modifier
) {
    ScreenScaffold(
        topBar = ProfileComposable(title, headerActions, onClick, subtitle),
        content = DebugSettingsContent(dialogState, items, onItemClick, 1)
    )
}

@Composable
fun DebugToolbar(toolbar: String, viewModel: DebugViewModel) {
    val context = LocalContext.current
    val items by viewModel.items.collectAsStateWithLifecycle()
    // A null message gives a null activeState, so the scaffold receives no dialog state.
    val activeToast by viewModel.toastState.messageQueue.collectAsStateWithLifecycle()

    // Rebuilt on each recomposition and wrapped as an immutable list, which is what headerActions
    // takes.
    val restoreAction = listOf(
        MenuItem(
            "restore",
            context.getString(R.string.restore),
            R.drawable.ic_retry,
            null
        )
    ).toImmutableList()

    val titleText = stringResource(R.string.profile_developer_title)
    val activeState = activeToast?.let { toastMessage ->
        createBanner(toastMessage, LocalContext.current, viewModel::onDismissToast)
    }

    DebugScaffold(
        title = toolbar,
        subtitle = titleText,
        dialogState = activeState,
        headerActions = restoreAction,
        items = items,
        onClick = viewModel::restoreSettings,
        onItemClick = viewModel::onDebugItemClick
    )
}

package nl.garnolin.donaldduck.presentation.profile.debug.main

import android.content.Context
import android.text.InputType
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.ListItem
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.findNavController
import app.environment.BfmEnvironmentStore
import debugviewmodel.DebugViewModel
import designsystem.PopScreenLayout
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.profile.debug.main.dtos.DebugRoutes
import toolbar.ToolbarTitle
import ui.text.LiteralText

/**
 * Held nowhere in the first commit; written from its caller (DebugFragment: the span count of its
 * grid, the route handler, the way back): the developer menu, a grid of [spanCount] columns with
 * the environments to choose from, the backend and logging switches and the restore action; the view model's navigation (a destination, or back) is
 * followed here, where the screen's navigation is known. The log level header row routes to the
 * header configuration (onNavigate(DebugRoutes.HeaderConfiguration)).
 */
@Composable
fun DebugScreen(
    spanCount: Int,
    onNavigate: (DebugRoutes) -> Unit,
    onBack: () -> Unit,
    viewModel: DebugViewModel = hiltViewModel(),
) {
    val state by viewModel.environments.collectAsStateWithLifecycle()
    val flags by viewModel.flags.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val target by viewModel.navigation.collectAsStateWithLifecycle()
    val timeout by viewModel.timeout.collectAsStateWithLifecycle()
    val message by viewModel.messageQueue.collectAsStateWithLifecycle()
    LaunchedEffect(message) {
        message?.let {
            Toast.makeText(context, it.resolve(context), Toast.LENGTH_SHORT).show()
            viewModel.messageQueue.value = null
        }
    }
    val view = LocalView.current
    LaunchedEffect(target) {
        target?.take { destination ->
            val navController = view.findNavController()
            if (destination == null) navController.navigateUp() else navController.navigate(destination)
        }
    }
    PopScreenLayout(onStart = {}, title = { ToolbarTitle(text = stringResource(R.string.settings_debug)) }) {
        LazyVerticalGrid(columns = GridCells.Fixed(spanCount)) {
            item(span = { GridItemSpan(maxLineSpan) }) {
                ListItem(headlineContent = { Text("Backend") })
            }
            item(span = { GridItemSpan(maxLineSpan) }) {
                ListItem(headlineContent = { Text(stringResource(R.string.environment_popup_title)) })
            }
            items(state.environments) { environment ->
                ListItem(
                    headlineContent = { Text(environment.name) },
                    leadingContent = { RadioButton(selected = environment.code == state.selected?.code, onClick = null) },
                    modifier = Modifier.clickable { viewModel.selectEnvironment(environment) },
                )
            }
            item(span = { GridItemSpan(maxLineSpan) }) {
                // The network timeout (the first commit's row: its title, its value in seconds); a
                // click opens its popup, which offers the value to change.
                ListItem(
                    headlineContent = { Text(stringResource(R.string.timeout_popup_title)) },
                    supportingContent = { timeout?.let { Text(pluralStringResource(R.plurals.timeout_description_value, it.toInt(), it.toInt())) } },
                    modifier = Modifier.clickable { askTimeout(context, timeout, viewModel) },
                )
            }
            items(flags.backend) { flag -> FlagRow(flag.title.resolve(context), flag.enabled) { viewModel.setFlag(flag, it) } }
            item(span = { GridItemSpan(maxLineSpan) }) {
                ListItem(headlineContent = { Text("Logging") })
            }
            // The log level header row opens the header configuration (the first commit's row of that
            // title carries ExecuteEvent, which the debug menu answers by navigating there); its
            // switch is in that dialog.
            items(flags.logging) { flag ->
                FlagRow(flag.title.resolve(context), flag.enabled) {
                    if (flag.key == BfmEnvironmentStore.logLevelHeaderKey) onNavigate(DebugRoutes.HeaderConfiguration) else viewModel.setFlag(flag, it)
                }
            }
            item(span = { GridItemSpan(maxLineSpan) }) {
                ListItem(
                    headlineContent = { Text(stringResource(R.string.restore)) },
                    modifier = Modifier.clickable { viewModel.restoreSettings() },
                )
            }
        }
    }
}

/** The timeout popup: its title, a field with the current value, and the button that keeps it. */
private fun askTimeout(context: Context, timeout: Long?, viewModel: DebugViewModel) {
    val field = EditText(context).apply {
        id = R.id.field
        inputType = InputType.TYPE_CLASS_NUMBER
        setHint(R.string.timeout_popup_hint)
        setText(timeout?.toString().orEmpty())
    }
    AlertDialog.Builder(context)
        .setTitle(R.string.timeout_popup_title)
        .setView(field)
        .setPositiveButton(R.string.continue_label) { _, _ -> viewModel.setTimeout(LiteralText(field.text.toString())) }
        .setNegativeButton(R.string.cancel_label, null)
        .show()
}

/** A switch row of the developer menu: its title and whether it is on; a click turns it over. */
@Composable
private fun FlagRow(title: String?, enabled: Boolean, onChange: (Boolean) -> Unit) {
    ListItem(
        headlineContent = { Text(title.orEmpty()) },
        trailingContent = { Switch(checked = enabled, onCheckedChange = null) },
        modifier = Modifier.clickable { onChange(!enabled) },
    )
}

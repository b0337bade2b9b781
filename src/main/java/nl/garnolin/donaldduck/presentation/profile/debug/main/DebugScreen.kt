package nl.garnolin.donaldduck.presentation.profile.debug.main

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.InputType
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.fragment.app.findFragment
import androidx.compose.material3.ListItem
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.findNavController
import app.debug.dtos.ConfirmationPopup
import app.debug.dtos.DebugPopup
import app.debug.dtos.EmptyEvent
import app.debugitems.ClearCacheItemType
import app.debugitems.DeeplinkItemType
import app.debugitems.EnvironmentItemType
import app.debugitems.ExecuteEvent
import app.debugitems.FeatureFlagItem
import app.debugitems.HeaderSettingsItem
import app.debugitems.SelectableDebugItem
import app.debugitems.SurveyItemType
import app.debugitems.TimeoutItemType
import debugviewmodel.DebugViewModel
import designsystem.PopScreenLayout
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.profile.debug.main.dtos.DebugRoutes
import profile.debug.ui.DebugDialogListener
import toolbar.ToolbarTitle
import ui.text.LiteralText

/**
 * The developer menu (DebugFragment gives the span count of its grid, the route handler and the way
 * back): a grid of [spanCount] columns with the rows of the backend and logging sections (the view model's sections; the
 * environment row, emitted in advanced mode alone, followed by the environments to choose from) and
 * the restore action; the view model's navigation (a destination, or back) is followed here, where
 * the screen's navigation is known. The log level header row (ExecuteEvent) goes to the view
 * model's handler, whose navigation to the header configuration (EmptyEvent) routes here
 * (onNavigate(DebugRoutes.HeaderConfiguration)); a cache, timeout or deeplink row goes to the
 * handler, whose confirmation or input popup is shown here (the confirmation's buttons answered by
 * DebugDialogListener, as its popup code makes them: 0 confirm, 1 cancel).
 */
@Composable
fun DebugScreen(
    spanCount: Int,
    onNavigate: (DebugRoutes) -> Unit,
    onBack: () -> Unit,
    viewModel: DebugViewModel = hiltViewModel(),
) {
    val state by viewModel.environments.collectAsStateWithLifecycle()
    val sections by viewModel.sections.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val target by viewModel.navigation.collectAsStateWithLifecycle()
    val message by viewModel.messageQueue.collectAsStateWithLifecycle()
    LaunchedEffect(message) {
        message?.let {
            Toast.makeText(context, it.resolve(context), Toast.LENGTH_SHORT).show()
            viewModel.messageQueue.value = null
        }
    }
    // The survey opens in the browser, as the app's content survey does (MainActivity).
    val survey by viewModel.survey.collectAsStateWithLifecycle()
    LaunchedEffect(survey) {
        survey?.let {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
            viewModel.survey.value = null
        }
    }
    // A cache row's confirmation popup and the timeout and deeplink rows', which the handler sends on its dialogEvents.
    val lifecycleOwner = LocalLifecycleOwner.current
    val view = LocalView.current
    DisposableEffect(lifecycleOwner) {
        val dialogs = viewModel.actions.dialogEvents
        dialogs.observe(lifecycleOwner, Observer { popup ->
            when (popup) {
                is ConfirmationPopup -> confirm(context, popup, view.findFragment())
                is DebugPopup -> if (popup.type == DeeplinkItemType) askDeeplink(context, popup) else askTimeout(context, popup, viewModel)
            }
        })
        // The log level header row's navigation, which the handler sends on its navigationEvents.
        val events = viewModel.actions.navigationEvents
        events.observe(lifecycleOwner, Observer { if (it == EmptyEvent) onNavigate(DebugRoutes.HeaderConfiguration) })
        onDispose {
            dialogs.removeObservers(lifecycleOwner)
            events.removeObservers(lifecycleOwner)
        }
    }
    LaunchedEffect(target) {
        target?.take { destination ->
            val navController = view.findNavController()
            if (destination == null) navController.navigateUp() else navController.navigate(destination)
        }
    }
    PopScreenLayout(onStart = {}, title = { ToolbarTitle(text = stringResource(R.string.settings_debug)) }) {
        LazyVerticalGrid(columns = GridCells.Fixed(spanCount)) {
            // One grid item per row of the sections: a switch takes one column, any other row the
            // whole line; the environments to choose from are drawn under the environment row.
            items(sections, span = { GridItemSpan(if (it is FeatureFlagItem) 1 else maxLineSpan) }) { row ->
                when (row) {
                    is HeaderSettingsItem -> ListItem(headlineContent = { Text(row.heading.resolve(context).orEmpty()) })
                    is SelectableDebugItem -> Column {
                        // The timeout row's popup (the handler's) offers the value to change; the survey row opens the survey.
                        ListItem(
                            headlineContent = { Text(row.title.resolve(context).orEmpty()) },
                            supportingContent = row.value?.let { value -> { Text(value.resolve(context).orEmpty()) } },
                            modifier = when (val header = row.header) {
                                SurveyItemType -> Modifier.clickable { viewModel.openSurvey() }
                                is ClearCacheItemType, is TimeoutItemType, DeeplinkItemType -> Modifier.clickable { viewModel.onItemClick(row) }
                                else -> Modifier
                            },
                        )
                        if (row.header == EnvironmentItemType) {
                            state.environments.forEach { environment ->
                                ListItem(
                                    headlineContent = { Text(environment.name) },
                                    leadingContent = { RadioButton(selected = environment.code == state.selected?.code, onClick = null) },
                                    modifier = Modifier.clickable { viewModel.selectEnvironment(environment) },
                                )
                            }
                        }
                    }
                    // The log level header row opens the header configuration; its switch is in that dialog.
                    is FeatureFlagItem -> FlagRow(row.title.resolve(context), row.isFlagEnabled) {
                        if (row.header == ExecuteEvent) viewModel.onItemClick(row) else viewModel.setFlag(row, it)
                    }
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

/** The timeout popup: its title and icon, a field with the current value, and the button that keeps it. */
private fun askTimeout(context: Context, popup: DebugPopup, viewModel: DebugViewModel) {
    val field = EditText(context).apply {
        id = R.id.field
        inputType = InputType.TYPE_CLASS_NUMBER
        hint = popup.hint.resolve(context)
        setText(popup.value?.resolve(context).orEmpty())
    }
    AlertDialog.Builder(context)
        .setTitle(popup.title.resolve(context))
        .setIcon(popup.icon)
        .setView(field)
        .setPositiveButton(R.string.continue_label) { _, _ -> viewModel.setTimeout(LiteralText(field.text.toString())) }
        .setNegativeButton(R.string.cancel_label, null)
        .show()
}

/** A cache row's popup: its title, message and icon; its positive button clears the cache of the row's type (the fragment's menu). */
private fun confirm(context: Context, popup: ConfirmationPopup, fragment: DebugFragment) {
    AlertDialog.Builder(context)
        .setTitle(popup.title.resolve(context))
        .setMessage(popup.message.resolve(context))
        .setIcon(popup.icon)
        .setPositiveButton(popup.confirmText.resolve(context), DebugDialogListener(fragment, popup, 0))
        .setNegativeButton(popup.cancelText.resolve(context), DebugDialogListener(fragment, popup, 1))
        .show()
}

/** The deeplink row's popup: a field for the link, which the app then opens (its own activities take it). */
private fun askDeeplink(context: Context, popup: DebugPopup) {
    val field = EditText(context).apply {
        id = R.id.field
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
        hint = popup.hint.resolve(context)
    }
    AlertDialog.Builder(context)
        .setTitle(popup.title.resolve(context))
        .setIcon(popup.icon)
        .setView(field)
        .setPositiveButton(R.string.continue_label) { _, _ ->
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(field.text.toString().trim())).setPackage(context.packageName))
            } catch (e: ActivityNotFoundException) {
                // No activity of the app takes this link; the dialog simply closes.
            }
        }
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

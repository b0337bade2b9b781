/*
 * Draws the push settings from a result passed in by the caller and keeps no state of its own.
 * Each switch shows toggle.isChecked and reports its new value to one of the two callbacks. So a
 * row only changes when the caller passes a new viewState.
 */
package nl.garnolin.donaldduck.presentation.profile.menu.settings.push

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ListItem
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.privovan.result.Failure
import app.privovan.result.Result
import app.privovan.result.Success
import app.profile3.PushSetting
import app.profile3.ToggleItem
import designsystem.PopScreenLayout
import errorstate.createErrorView
import nl.garnolin.donaldduck.presentation.R
import toolbar.ToolbarTitle

/**
 * PushSettingsFragment's content: the push topics under the notifications title, one switch per topic (the view model's ToggleItems, each
 * typed by its PushSetting); switching one on subscribes it, off unsubscribes it. While loading it
 * shows progress, after a failure the failure's error text.
 */
@Composable
fun PushContent(
    viewState: Result<Any?>,
    onSubscribeToPushTopic: (PushSetting) -> Unit,
    onUnsubscribeToPushTopic: (PushSetting) -> Unit,
) {
    PopScreenLayout(onStart = {}, title = { ToolbarTitle(text = stringResource(R.string.settings_notifications)) }) {
        // A failure shows only the title of the error view built for its error type. Any state
        // that is neither success nor failure shows a progress indicator.
        when (viewState) {
            is Success -> LazyColumn {
                // Precondition: the success data must be a list of ToggleItems whose type is a
                // PushSetting, or these casts fail.
                items(viewState.data as List<*>) { item ->
                    val toggle = item as ToggleItem
                    val setting = toggle.type as PushSetting
                    ListItem(
                        headlineContent = { Text(toggle.title.resolve(LocalContext.current).orEmpty()) },
                        trailingContent = {
                            Switch(
                                checked = toggle.isChecked,
                                onCheckedChange = { on ->
                                    if (on) onSubscribeToPushTopic(setting) else onUnsubscribeToPushTopic(setting)
                                },
                            )
                        },
                    )
                    // A divider follows every row, the last one included.
                    HorizontalDivider()
                }
            }
            is Failure -> Text(viewState.errorType.createErrorView(LocalContext.current).title)
            else -> CircularProgressIndicator()
        }
    }
}

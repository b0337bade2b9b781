/*
 * Wraps the Material 3 switch so each use gets the app theme's toggle colours and a test tag, and
 * passes the checked state and callback through unchanged.
 */
package app.ui

import androidx.compose.material3.Switch as MaterialSwitch
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.room.CoroutinesRoom
import androidx.work.WorkInfo
import java.util.concurrent.Callable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import theme.AppTheme
import theme.toggle

@Composable
fun Switch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier
) {
    // The tag goes after the caller's modifiers, so tests can find the switch by "toggle".
    val modifier = modifier.testTag("toggle")
    val switchColors = switchColors()
    MaterialSwitch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        colors = switchColors
    )
}

/**
 * Copies the Material defaults and overrides only the thumb, track and border colours for both
 * states; the rest, such as the disabled colours, stay default.
 */
@Composable
private fun switchColors(): SwitchColors =
    SwitchDefaults.colors().copy(
        checkedTrackColor = AppTheme.colors.toggle.checkedTrack,
        checkedBorderColor = AppTheme.colors.toggle.checkedBorder,
        uncheckedThumbColor = AppTheme.colors.toggle.uncheckedThumb,
        checkedThumbColor = AppTheme.colors.toggle.checkedThumb,
        uncheckedTrackColor = AppTheme.colors.toggle.uncheckedTrack,
        uncheckedBorderColor = AppTheme.colors.toggle.uncheckedBorder
    )

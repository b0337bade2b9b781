package app.util3

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.model.Marker
import design.TextKey
import nl.garnolin.donaldduck.R

// Used by NotificationBell, FavoriteToggle: the texts of the series page's bell and favourite
// buttons, from the app's resources.

@Composable
fun translatedString(key: TextKey): String = stringResource(
    when (key) {
        TextKey.BELL_CHECKED -> R.string.audio_series_followed
        TextKey.BELL_UNCHECKED -> R.string.audio_series_follow
    }
)

@Composable
fun Marker.toTextSet(): String = app.ui.common.stringResource(this)

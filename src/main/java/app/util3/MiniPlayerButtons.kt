package app.util3

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import nl.garnolin.donaldduck.R

// Used by their one caller, MiniPlayerUi's MiniPlayer, which gives each the theme's icon colour and
// one modifier (the buttons' size).

/** The speed button: [label] in [style] and [color]; a tap calls [onClick] while [enabled]. */
@Composable
fun SpeedButton(enabled: Boolean, label: String, onClick: () -> Unit, color: Color, style: TextStyle, modifier: Modifier) {
    Box(modifier.clickable(enabled = enabled, onClick = onClick), contentAlignment = Alignment.Center) {
        Text(text = label, color = color, style = style, maxLines = 1)
    }
}

/**
 * The play/pause button: [icon] over the progress mark [progressIcon], in [color]; a tap calls
 * [onClick]. No line tells what [isLive] and [isMuted] change in it.
 */
@Composable
fun PlayPauseButton(
    isLive: Boolean,
    isMuted: Boolean,
    color: Color,
    @DrawableRes icon: Int,
    @DrawableRes progressIcon: Int,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    IconButton(onClick = onClick, modifier = modifier) {
        Icon(painterResource(progressIcon), contentDescription = null, tint = color)
        Icon(painterResource(icon), contentDescription = stringResource(R.string.mini_player_play_pause), tint = color)
    }
}

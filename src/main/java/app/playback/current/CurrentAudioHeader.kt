package app.playback.current

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.playback.actions.ReadyState
import app.theme3.AudioColors
import audio.playback.queue.renderHeader
import audio.playback.queue.renderItem
import strings.QueueStrings

/**
 * The queue header column of the waiting callbacks.ComposeSlotLambda (whose `SectionHeader.render`
 * is renderHeader): the queue sheet's head, the item playing now under its header, then the header
 * of what comes next.
 */
@Composable
fun CurrentAudioHeader(colors: AudioColors, state: ReadyState, iconRes: Int) {
    val textColor = Color(colors.foreground.toULong())
    Column {
        Spacer(Modifier.height(38.dp))
        renderHeader(QueueStrings.currentItemHeader, textColor)
        Spacer(Modifier.height(4.dp))
        renderItem(state.currentQueueItem, iconRes, true, Color(colors.background.toULong()), textColor, null)
        Spacer(Modifier.height(16.dp))
        renderHeader(QueueStrings.upcomingHeader, textColor)
        Spacer(Modifier.height(4.dp))
    }
}

/*
 * Builds the queue sheet: a box with rounded top corners holding a scrollable list of the
 * current-audio header, one clickable row per queued item and a trailing spacer, plus a panel
 * pinned to the bottom edge. Whether the list overflows its viewport, read from the list's own
 * scroll state, sets both the trailing spacer's height and the flag given to the bottom panel.
 * renderHeader separately draws a bold text line for a marker key.
 */
package audio.playback.queue

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.Marker
import app.playback.actions.CurrentAudioQueueItem
import app.playback.actions.ReadyState
import app.playback.current.CurrentAudioHeader
import app.player.layout.QueueBottomSpacing
import app.theme.CurrentAudio
import app.util3.AnimatedPanel
import app.util3.resolveKeyText

@Composable
fun renderQueue(
    state: ReadyState,
    iconRes: Int,
    onQueueItemClick: (CurrentAudioQueueItem) -> Unit,
    modifier: Modifier = Modifier
) {
    val themeColors = CurrentAudio.current.colors

    // The remembered state keeps the scroll position across recomposition and is both handed to
    // LazyColumn and queried for scrollability below.
    val listState = rememberLazyListState()

    // True when the list can scroll in either direction, meaning its content is taller than the
    // viewport; a list that fits entirely reads false and gets the short 30dp spacer.
    val hasExtraItems = listState.canScrollBackward || listState.canScrollForward

    // The sheet colour is drawn in a shape with 20dp rounded top corners and square bottom
    // corners.
    Box(
        modifier = modifier.background(
            Color(themeColors.queueOverlaySheetBackground.toULong()),
            RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
        )
    ) {
        LazyColumn(
            modifier = Modifier.padding(horizontal = 16.dp),
            state = listState
        ) {
            item {
                CurrentAudioHeader(themeColors, state, iconRes)
            }

            // Every row is rendered with isActive false, so these rows take the badge path and
            // never the playing overlay; each gets its own click lambda capturing that item, and
            // an 8dp gap below it.
            items(state.queueItems) { item ->
                Column {
                    renderItem(
                        item,
                        iconRes,
                        false,
                        Color(themeColors.background.toULong()),
                        Color(themeColors.foreground.toULong()),
                        { onQueueItemClick(item) }
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }

            // Spacer after queue items, taller when the list can scroll
            item {
                val height = if (hasExtraItems) QueueBottomSpacing else 30.dp
                // navigationBarsPadding adds the system navigation bar inset on top of the chosen
                // height.
                Spacer(modifier = Modifier.navigationBarsPadding().height(height))
            }
        }

        // Declared after the LazyColumn in the Box, so it is layered over the list's bottom edge;
        // it receives the overflow flag and the theme background colour.
        AnimatedPanel(
            hasExtraItems,
            Color(themeColors.background.toULong()),
            Modifier.align(Alignment.BottomCenter)
        )
    }
}

/**
 * Resolves the marker through resolveKeyText and draws it bold at 14sp with a 21sp line height in
 * the given colour.
 */
@Composable
fun renderHeader(
    text: Marker,
    color: Color
) {
    Text(
        text = resolveKeyText(text),
        color = color,
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 21.sp
    )
}

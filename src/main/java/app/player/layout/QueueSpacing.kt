package app.player.layout

import androidx.compose.ui.unit.dp

/**
 * Used by audio.playback.queue.renderQueue: the space under the queue's last row while the list
 * scrolls, taller than the 30dp it has otherwise (no line tells its value).
 */
val QueueBottomSpacing = 80.dp

package app.player.layout

import androidx.compose.ui.unit.dp

/**
 * Held nowhere in the first commit; written from its caller (audio.playback.queue.renderQueue):
 * the space under the queue's last row while the list scrolls, taller than the 30dp it has
 * otherwise (no line tells its value).
 */
val QueueBottomSpacing = 80.dp

/*
 * Builds a column that stacks a MiniPlayer above a thin progress strip, with fixed spacing above
 * and below. For a FiniteFraction state the strip shows a ContentBadge filled to that fraction,
 * using the label and clip shape from badge.style; for Indefinite it stays empty.
 */
package app.playerui

import account.VideoOwnerState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.badge.Badge
import app.util3.ContentBadge
import app.util3.MiniPlayer
import app.video.VideoInfo
import playable.FiniteFraction
import playable.Indefinite
import playable.Progress

internal fun PlayableScreen(
    title: String,
    theme: VideoInfo,
    subtitle: String,
    showImage: Boolean,
    state: Progress,
    imageUrl: String,
    isPremium: Boolean,
    isLive: Boolean,
    descriptionHtml: String,
    onClick: () -> Unit,
    onPlay: () -> Unit,
    onPause: () -> Unit,
    showDivider: Boolean,
    videoOwnerState: VideoOwnerState,
    badge: Badge,
): @Composable () -> Unit = {
    Column {
        Spacer(modifier = Modifier.height(7.dp))

        // Every parameter except badge is passed by position, so this order must match
        // MiniPlayer's parameter list.
        MiniPlayer(
            title,
            theme,
            subtitle,
            showImage,
            state,
            imageUrl,
            isPremium,
            isLive,
            descriptionHtml,
            onClick,
            onPlay,
            onPause,
            showDivider,
            videoOwnerState,
        )

        // The 2 dp box keeps the strip's height even when it draws nothing, so the layout does not
        // shift when the state moves between Indefinite and FiniteFraction.
        Box(modifier = Modifier.height(2.dp)) {
            when (state) {
                is Indefinite -> { /* No-op */
                }

                is FiniteFraction -> {
                    ContentBadge(
                        label = badge.style.label,
                        clipShape = badge.style.clipShape,
                        progress = state.fraction,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 10.dp),
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(5.dp))
    }
}

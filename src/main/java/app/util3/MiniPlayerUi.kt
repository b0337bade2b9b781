/*
 * Shows a one-row mini player bar and also holds small array and bit helpers. MiniPlayer reads the
 * theme and lays out the content block, the subtitle and three 50 dp buttons with 10 dp gaps
 * between them. It passes the click callbacks straight to the buttons. insertPair and removePair
 * return new arrays with two neighbouring slots added or dropped, and extractBits reads a five-bit
 * field.
 */
package app.util3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import account.VideoOwnerState
import kotlin.Function0
import app.buttons.CloseButton
import app.theme.LocalAppTheme
import app.video.VideoInfo
import playable.Indefinite
import playable.Progress

@Composable
fun MiniPlayer(
    miniplayerId: String,
    videoInfo: VideoInfo,
    title: String,
    playWhenReady: Boolean,
    progress: Progress,
    subtitle: String,
    isLive: Boolean,
    isMuted: Boolean,
    thumbnail: String,
    onPlayPauseClick: Function0<Unit>,
    onCloseClick: Function0<Unit>,
    onSpeedClick: Function0<Unit>,
    isExpanded: Boolean,
    videoOwnerState: VideoOwnerState


    ){
    val theme = LocalAppTheme.current
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        val width = 10f
        // Spacer's size sets both axes, so in this Row each spacer is a 10 dp horizontal gap.
        Spacer(
            modifier = Modifier.size(width.dp)
        )
        MiniPlayerViews.MiniPlayerContent(miniplayerId, videoInfo, thumbnail, isExpanded, videoOwnerState, currentComposer, 0)
        Spacer(
            modifier = Modifier.size(width.dp)
        )
        val colors = theme.colors
        val icons = theme.icons
        // weight(1f) gives the subtitle all the width the fixed-size children leave over, so long
        // text is cut to two lines with an ellipsis instead of pushing the buttons out.
        Text(
            text = subtitle,
            modifier = Modifier.weight(1f),
            color = colors.text,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 18.2.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )

        Spacer(
            modifier = Modifier.size(width.dp)
        )
        val buttonModifier = Modifier.size(50f.dp)
        SpeedButton(playWhenReady, title, onSpeedClick, colors.icon, theme.typography.button, buttonModifier)

        // The second play/pause icon depends on the kind of progress
        val progressIcon = when(progress){
            is Indefinite -> icons.progressIndefinite
            // Any other progress (a FiniteFraction) takes the finite one.
            else -> icons.progressFinite
        }
        PlayPauseButton(isLive, isMuted, colors.icon, icons.playPause, progressIcon, onPlayPauseClick, buttonModifier)
        CloseButton(onCloseClick, buttonModifier)
    }


}
/**
 * Copies into an array two slots longer, e.g. [a, b, c] with index 1 gives [a, left, right, b, c];
 * index must lie in 0..arr.size or copyInto throws.
 */
fun insertPair(arr: Array<Any>, index: Int, left: Any,  right: Any): Array<Any>
{
    // Create a new, larger array and copy elements up to 'index'
    val result = arrayOfNulls<Any>(arr.size + 2)

    arr.copyInto( destination = result, destinationOffset = 0, startIndex = 0, endIndex =  index)

    // Insert the new pair
    result[index] = left
    result[index + 1] = right

    // Copy elements from 'index' to the end of the original array
    arr.copyInto(destination = result, destinationOffset = index + 2, startIndex = index, endIndex = arr.size)

    return result as Array<Any>
}

/**
 * Drops the elements at index and index + 1, so [a, left, right, b, c] with index 1 gives [a, b,
 * c]; arr needs at least two elements and index at most arr.size - 2.
 */
fun removePair(index: Int, arr: Array<Any>): Array<Any>
{
    // Create a new, smaller array
    val result = arrayOfNulls<Any>(arr.size - 2)

    // Copy elements up to 'index'
    arr.copyInto(result, 0, 0, index)

    // Copy elements after 'index + 1' to the end of the original array
    arr.copyInto(result, index, index + 2, arr.size)

    return result as Array<Any>
}

/**
 * Shifts, then masks: packed 2912 (binary 101101100000) with index 5 gives 2912 shr 5 = 91, and 91
 * and 31 = 27.
 */
fun extractBits(packed: Int, index: Int): Int = packed shr index and 0x1F

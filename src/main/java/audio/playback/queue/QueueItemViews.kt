/*
 * Draws one queue row: a 75dp square of artwork on the left and the item's title on the right,
 * over a 20%-alpha tint of the given background colour. The artwork box carries either a premium
 * badge in its top-right corner or, for the active item, a darker overlay with a playing icon, but
 * never both. A null item still renders a full row, with an empty image URL, an empty title and no
 * badge.
 */
package audio.playback.queue

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.OptionSetD
import app.model.OptionSetI
import app.playback.actions.CurrentAudioQueueItem
import app.ui.image.RemoteImage
import app.ui.image.placeholderPainter
import app.util3.resolveKeyText
import nl.garnolin.mcdpg.amalia.audio.playback.R

/**
 * Clicks are wired only when onClick is non-null; a null callback leaves the row without a click
 * handler or click label.
 */
@Composable
fun renderItem(
    item: CurrentAudioQueueItem?,
    iconRes: Int,
    isActive: Boolean,
    backgroundColor: Color,
    textColor: Color,
    onClick: (() -> Unit)?
) {
    // Order matters: background and clickable come before padding, so the tint and the touch
    // target span the whole row including its 8dp inset, while only the content inside is padded.
    val modifier = Modifier
        .fillMaxWidth()
        .background(backgroundColor.copy(alpha = 0.2f))
        .then(
            if (onClick != null) {
                // The label is resolved from the queue-item key and handed to accessibility
                // services as the description of the click action.
                Modifier.clickable(
                    onClickLabel = resolveKeyText(OptionSetD.queueItemClickLabel),
                    onClick = { onClick() }
                )
            } else {
                Modifier
            }
        )
        .padding(8.dp)

    Row(modifier = modifier) {
        Box(modifier = Modifier.size(75.dp)) {
            // A null item yields an empty URL; whatever loads is cropped to fill the square
            // regardless of its aspect ratio.
            val imageUrl = item?.imageUrl ?: ""

            RemoteImage(
                url = imageUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                placeholder = placeholderPainter(1),
                contentScale = ContentScale.Crop
            )

            // Badge and overlay are exclusive: an active premium item shows only the playing icon.
            if (!isActive) {
                Box(modifier = Modifier.fillMaxSize().padding(4.dp)) {
                    // The badge needs a non-null premium item; iconRes is drawn only here, inset
                    // 4dp from the top-right corner.
                    if (item != null && item.isPremium) {
                        Image(
                            painter = painterResource(iconRes),
                            contentDescription = resolveKeyText(OptionSetI.premiumIconDescription),
                            modifier = Modifier.align(Alignment.TopEnd)
                        )
                    }
                }
            } else {
                // Overlay marking the item that is currently playing
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(backgroundColor.copy(alpha = 0.45f)),
                    contentAlignment = Alignment.Center
                ) {
                    // The icon is centred on a 45%-alpha layer of the same background colour,
                    // which dims the artwork more than the row's 20% tint; it has no content
                    // description.
                    Image(
                        painter = painterResource(R.drawable.mcdpg_current_audio_playing_queue_item),
                        contentDescription = null
                    )
                }
            }
        }

        Spacer(modifier = Modifier.width(10.dp))

        val title = item?.title ?: ""
        // Long titles are ellipsized after four lines; at a font scale of 1, 4 × 18.2sp gives 72.8
        // of height, just under the 75dp artwork.
        Text(
            text = title,
            color = textColor,
            fontSize = 14.sp,
            fontWeight = FontWeight(750),
            lineHeight = 18.2.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 4
        )
    }
}

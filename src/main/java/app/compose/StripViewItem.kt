package app.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.markers.Marker
import app.markers.NumberBadge
import coil3.compose.AsyncImage
import kotlinx.collections.immutable.ImmutableList

// Used by their one caller (achievements.ui.ResultContent).

/** How the markers of the strip are numbered (app.badges holds the modes). */
interface BadgeMode

/** The badge on a marker (app.markers: NumberBadge or NoBadge). */
interface MarkerBadge

/**
 * The strip of markers under its title: each marker at its area (in dp), showing its image (its
 * icon until the image loads, or where it has none) and its badge's number; a tapped marker hands
 * its id to [onItemClick], a tap elsewhere on the strip calls [onStripAction]. The strip is at
 * least [stripHeight] high. (The caller's three trailing nulls stood in the compiled call's
 * composer and flag slots.)
 */
@Composable
fun StripViewItem(
    title: String,
    items: ImmutableList<Marker>,
    modifier: Modifier,
    stripHeight: Dp,
    onItemClick: (String) -> Unit,
    onStripAction: () -> Unit,
) {
    Column(modifier) {
        Text(title)
        Box(Modifier.fillMaxWidth().weight(1f).heightIn(min = stripHeight).clickable(onClick = onStripAction)) {
            items.forEach { marker ->
                Box(
                    Modifier
                        .offset(marker.rect.left.dp, marker.rect.top.dp)
                        .size(marker.rect.width.dp, marker.rect.height.dp)
                        .testTag(marker.id)
                        .clickable { onItemClick(marker.id) },
                ) {
                    val icon = marker.image.icon
                    AsyncImage(marker.image.source.url, null, Modifier.matchParentSize(), placeholder = icon, error = icon, fallback = icon)
                    (marker.badge as? NumberBadge)?.let { Text(it.number, Modifier.align(Alignment.TopEnd)) }
                }
            }
        }
    }
}

/*
 * Draws a bordered panel with an optional title, a subtitle and the lane's items stacked as
 * full-width cards, one per row, then a bottom gap. Clicking a card reports the item together with
 * its lane. endPositionOf and startPositionOf read playback bounds from timed items only.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cards.LaneItemCard
import dimens.Spacing
import header.HeaderModel
import lanes.Lane
import lanes.LaneItem
import modifiers.maxContentWidth
import playback.PlaybackItem
import playback.TimedPlaybackItem
import section.SectionInfo
import theme.AppTheme

@Composable
fun SectionList(
    header: HeaderModel,
    section: SectionInfo,
    lane: Lane,
    modifier: Modifier = Modifier,
    onItemClick: (LaneItem, Lane) -> Unit,
) {
    // Only a titled header rounds the panel's top corners, to 8 dp; the bottom corners stay square
    // either way.
    val cornerRadius = if (header.hasTitle()) 8.dp else 0.dp
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.panel.background)
            .border(
                1.dp,
                AppTheme.colors.panel.border,
                RoundedCornerShape(cornerRadius, cornerRadius, 0.dp, 0.dp)
            )
    ) {
        if (header.hasTitle()) {
            SectionTitle(header, null, null, null)
        }
        SectionSubtitle(section, null)
        Spacer(Modifier.fillMaxWidth().height(Spacing.margin))

        // chunked(1) makes one single-item list per lane item; an empty lane yields no rows.
        val rows = lane.items.chunked(1)
        Column(
            modifier = Modifier.fillMaxWidth().maxContentWidth().padding(horizontal = Spacing.margin),
            verticalArrangement = Arrangement.spacedBy(Spacing.itemGap)
        ) {
            for ((index, list) in rows.withIndex()) {
                // Gaps between items in a row are 32 dp on large screens, else 16 dp.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(if (AppTheme.isLargeScreen) 32.dp else 16.dp)
                ) {
                    for (item in list) {
                        // Weight 1 splits the row width equally among its cards.
                        LaneItemCard(
                            item = item,
                            modifier = Modifier.weight(1f),
                            onClick = { onItemClick(item, lane) }
                        )
                    }

                    // Empty weighted slots keep the items aligned when a row isn't full.
                    val amountOfSpacersMissing = 1 - list.size
                    for (i in 0 until amountOfSpacersMissing) {
                        // Spacers fill the row height except in the last row, where they take only
                        // their weighted width.
                        Spacer(
                            Modifier.weight(1f).then(
                                when {
                                    index == rows.lastIndex -> Modifier
                                    else -> Modifier.fillMaxHeight()
                                },
                            ),
                        )
                    }
                }
            }
        }

        // The bottom gap matches the in-row spacing: 32 dp on large screens, 16 dp otherwise.
        Spacer(Modifier.fillMaxWidth().height(if (AppTheme.isLargeScreen) 32.dp else 16.dp))
    }
}

/**
 * Null for a null item or any item that is not a TimedPlaybackItem.
 */
fun endPositionOf(item: PlaybackItem?): Long? = (item as? TimedPlaybackItem)?.endPosition

fun startPositionOf(item: PlaybackItem?): Long? = (item as? TimedPlaybackItem)?.startPosition

/*
 * Maps every item of a discover row through the tagged holder by item type and returns a copy of
 * the row with the new list. Tag groups and tag items are built against the row-with-tags given to
 * the constructor, and other types pass through unchanged.
 */
package app.feed

import account.TagLookup
import app.comic.model.PostClickArea
import app.discover2.DiscoverRowWithTags
import app.feed.model.ClaimDetails
import app.feed.model.Comics
import app.feed.model.DiscoverRow
import app.feed.model.Editions
import app.feed.model.TagGroup
import app.feed.model.TagItem
import app.feed.model.TaggedClaim
import app.holder2.TaggedHolder
import target.ShareLink

class ItemFilter(private val holder: TaggedHolder, private val tagRows: DiscoverRowWithTags) {
    /**
     * Suspends while the holder builds each item; items are handled one after another, in order.
     */
    suspend operator fun invoke(row: DiscoverRow): DiscoverRow {
        val list = row.items.map { item ->
            when(item){
                is Comics -> holder.copyWithPreviewsSuspend(item, holder::labelToKey)
                is Editions -> holder.copyWithPreviewsSuspend(item, holder::labelToKey)
                is TagGroup -> holder.copyWithPreviewsSuspend(item) { heading ->
                    holder.buildTagGroupSuspend(
                        tagRows,
                        heading
                    ) ?: heading
                }
                is TagItem      -> holder.buildTagFilterSuspend(tagRows, item)
                is ClaimDetails -> {
                    // The audio tag ids are recomputed for each claim-details item.
                    val tagIds = TagLookup.filterByType("audio", tagRows.tags).map { it.id }
                    // Claims carrying an audio tag get a share link and resolved media references
                    if (item is TaggedClaim && item.tagIds.map { tagIds.contains(it) }.any { it }) {
                        val url = ShareLink(item.code)
                        item.copy(
                            media = item.media?.map { PostClickArea.withReferenceType(it, holder.labelToKey(it.referenceType)) },
                            url = url
                        )
                    } else {
                        holder.mapDiscoverItemSuspend(item)
                    }
                }
                else            -> item
            }
        }
        // The list keeps the row's item count and order, since map yields one result per item.
        return row.copy(items = list)
    }
}

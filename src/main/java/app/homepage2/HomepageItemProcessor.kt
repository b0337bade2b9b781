/*
 * Splits feed entries into banner, card and footer groups by their runtime type and checks whether
 * a homepage has anything to show. Each helper returns a new list, and hasDisplayableItems
 * combines them.
 */
package app.homepage2

import android.content.Context
import app.feed.model.FeedEntry
import app.feed.model.ClaimDetails
import app.feed.model.ClaimOwner
import app.feed.model.ClaimSummary
import app.feed.model.FullWidthImage
import app.feed.model.Placeholder
import app.holder2.TaggedHolder

class HomepageItemProcessor(val context: Context, val preferences: TaggedHolder) {
    var reloadPending = false

    companion object {
        fun filterBannerItems(items: ArrayList<FeedEntry>): ArrayList<FeedEntry> = items.filterTo(ArrayList()) { it is ClaimOwner || it is Placeholder }

        /**
         * True only with at least one footer entry plus a card or banner entry; an empty list
         * gives false.
         */
        fun hasDisplayableItems(homeItems: ArrayList<FeedEntry>): Boolean = (filterCardItems(homeItems).isNotEmpty() || filterBannerItems(homeItems).isNotEmpty()) && filterFooterItems(homeItems).isNotEmpty()

        fun filterCardItems(items: ArrayList<FeedEntry>): ArrayList<ClaimDetails> {
            // FullWidthImage entries are ClaimDetails but are left out of cards.
            return items.filterIsInstance<ClaimDetails>().filterTo(ArrayList()) { it !is FullWidthImage }
        }

        fun filterFooterItems(items: ArrayList<FeedEntry>): ArrayList<ClaimSummary> = items.filterIsInstanceTo(ArrayList<ClaimSummary>())
    }
}

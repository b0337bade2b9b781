package app.homepage2

import android.content.Context
import kotlin.jvm.functions.Function2
import app.feed.model.ClaimDetails
import app.feed.model.ClaimOwner
import app.feed.model.ClaimSummary
import app.feed.model.FeedEntry
import app.feed.model.FullWidthImage
import app.feed.model.Placeholder
import app.homepage.FullWidthImageCard
import app.media.TaggedHolder
import app.quest.ui.MainStripItem
import app.ui.mapContent
import app.ui.screens.UiCallback

class HomepageItemProcessor(val context: Context, val preferences: TaggedHolder) {
    var reloadPending = false

    suspend fun buildLayoutItems(
        homeItems: ArrayList<FeedEntry>, columns: Int,
    ): HomepageLayoutViewItem {
        val filteredHeaderItems = homeItems.filterIsInstance<FullWidthImage>()
        val headerItem = filteredHeaderItems.firstOrNull()
        val filteredOtherItems = homeItems.filter { it !is FullWidthImage }

        // Reads an integer resource whose id is passed as "columns".
        val isTablet = context.resources.getInteger(columns)

        val mainItems: Function2<Context, ViewRequestListener?, List<Any>> = MainStripItem(
            this@HomepageItemProcessor, filteredOtherItems, isTablet
        )
        val toolbarItems: Function2<Context, ViewRequestListener?, List<Any>> =
            UiCallback(this@HomepageItemProcessor, filteredOtherItems)

        val homePageViewImage: FullWidthImageCard? =
            headerItem?.mapContent(0, 3) as? FullWidthImageCard
        val headerImage = homePageViewImage?.image

        val hasBorder = headerItem?.mapContent(0, 3) as? FullWidthImageCard
        // Without a header card the border defaults to on and full width to off.
        val headerImageHasBorder = hasBorder?.hasBorder ?: true

        val isFullWidth = headerItem?.mapContent(0, 3) as? FullWidthImageCard
        val headerImageIsFullWidth = isFullWidth?.isFullWidth ?: false

        // A pending reload forces confetti once, then is cleared.
        val hasConfettis = preferences.checkBirthdayGreeting(homeItems) || reloadPending
        reloadPending = false

        return HomepageLayoutViewItem(
            mainItems = mainItems, toolbarItems = toolbarItems,
            headerImage = headerImage, headerImageHasBorder = headerImageHasBorder,
            headerImageIsFullWidth = headerImageIsFullWidth,
            hasConfettis = hasConfettis
        )
    }

    companion object {
        /**
         * Banners are ClaimOwner and Placeholder entries.
         */
        fun filterBannerItems(items: ArrayList<FeedEntry>): ArrayList<FeedEntry> = items.filterTo(ArrayList()) { it is ClaimOwner || it is Placeholder }

        /**
         * A footer entry is always required, plus at least one card or banner.
         */
        fun hasDisplayableItems(homeItems: ArrayList<FeedEntry>): Boolean = (filterCardItems(homeItems).isNotEmpty() || filterBannerItems(homeItems).isNotEmpty()) && filterFooterItems(homeItems).isNotEmpty()

        fun filterCardItems(items: ArrayList<FeedEntry>): ArrayList<ClaimDetails> {
            // Full-width images are ClaimDetails too but belong to the header, not the cards.
            val claimDetails = items.filterIsInstance<ClaimDetails>().filterTo(ArrayList()) { it !is FullWidthImage }
            return claimDetails
        }

        fun filterFooterItems(items: ArrayList<FeedEntry>): ArrayList<ClaimSummary> = items.filterIsInstanceTo(ArrayList<ClaimSummary>())
    }
}

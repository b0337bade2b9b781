package app.ui

import app.feed.model.AdventCalendarItem
import app.feed.model.ClaimBase
import app.feed.model.ClaimDetails
import app.feed.model.ClaimStatus
import app.feed.model.ClaimingState
import app.feed.model.DiscoverImage
import app.feed.model.FullWidthImage
import app.feed.model.GiveawayItem
import app.feed.model.ImagePosition
import app.feed.model.LostOutcome
import app.homepage.AdventCalendarCard
import app.homepage.EmptyHomepage
import app.homepage.FullWidthImageCard
import app.homepage.GiveawayCard
import app.homepage.HomepageViewImage
import app.ui.listeners.EdgePosition

/**
 * An index of -1 means the position is unknown. When showCallToActionSubtitle is false,
 * callToAction and buttonText are dropped on the cards that take them. Quiz, QA and poll items
 * fall back to fallbackCategory when category is null. Poll answers map pending and closed options
 * to states without a value, and any other option kind maps to DefaultPollState.
 */
fun mapContent(
    discoverItem: ClaimBase,
    index: Int = -1,
    showCallToActionSubtitle: Boolean = true,
): Any {
    // UnknownTile maps to EmptyHomepage rather than failing.
    return when (discoverItem) {
        is ClaimDetails -> when (discoverItem) {
            is GiveawayItem -> {
                // When images is non-null, first throws NoSuchElementException unless some image
                // has a tag equal, ignoring case, to the current state's tag. A null images list
                // gives a null image instead. The three state checks above are computed
                // independently from the same state.
                val claimStatusModelLong = discoverItem.state as? ClaimStatus
                val claimedLong = discoverItem.state == ClaimingState.INSTANCE
                val lostLong = discoverItem.state is LostOutcome
                // The image shown is the first one tagged with the current state.
                val image = discoverItem.images?.map { it.mapOption() }?.first { option ->
                    option.tags.any { it.lowercase() == discoverItem.state.getOutcome() }
                }

                // The claim pair exists only when the state is a ClaimStatus. Its first value is
                // true only when claimerId matches "deeplink" ignoring case, and a null claimerId
                // gives false. The category is passed here even when showCallToActionSubtitle is
                // false.
                GiveawayCard(
                    discoverItem.id,
                    discoverItem.title,
                    discoverItem.category,
                    discoverItem.content,
                    discoverItem.trackingId,
                    image,
                    claimedLong,
                    claimStatusModelLong?.let {
                        ((it.claimerId?.lowercase() ?: "") == "deeplink") to it.claimantName
                    },
                    lostLong
                )

            }
            is FullWidthImage -> FullWidthImageCard(
                image = discoverItem.image?.mapOption(),
                isFullWidth = discoverItem.isFullWidth,
                hasBorder = discoverItem.hasBorder
            )
            is AdventCalendarItem -> AdventCalendarCard(
                discoverItem.id,
                discoverItem.title,
                discoverItem.callToAction.takeIf { showCallToActionSubtitle },
                discoverItem.detailPageTitle,
                discoverItem.tags,
                discoverItem.trackingId,
                discoverItem.buttonText.takeIf { showCallToActionSubtitle },
                discoverItem.category,
                discoverItem.content,
                discoverItem.images?.map { it.mapOption() }
            )
            // The kinds moved aside (DiscoverMapperKtWaiting.kt) show as the empty row until they
            // come back, as an unknown tile does.
            else -> EmptyHomepage.INSTANCE
        }
        // The kinds of ClaimSummary (tiles; UnknownTile is held nowhere) wait in
        // DiscoverMapperKtWaiting.kt with the placeholder's.
        else -> EmptyHomepage.INSTANCE
    }
}

/**
 * Width, height and tags are copied as they come. Only the image position is translated.
 */
internal fun DiscoverImage.mapOption(): HomepageViewImage {
    return HomepageViewImage(
        uri = uri,
        width = width,
        height = height,
        position = when (position) {
            // Only TOP and BOTTOM exist. A new ImagePosition value has to be mapped here for
            // this to compile.
            ImagePosition.TOP -> EdgePosition.TOP
            ImagePosition.BOTTOM -> EdgePosition.BOTTOM
        },
        tags = tags
    )
}

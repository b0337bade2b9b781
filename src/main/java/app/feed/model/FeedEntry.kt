package app.feed.model

/**
 * A feed entry, as app.homepage2.HomepageItemProcessor names the feed's items: held nowhere in the
 * first commit under this name; it is the feed items' common root, ClaimBase.
 */
typealias FeedEntry = ClaimBase

package app.feed.model

/**
 * A feed entry, as app.homepage2.HomepageItemProcessor names the feed's items: the feed items'
 * common root, ClaimBase.
 */
typealias FeedEntry = ClaimBase

package app.homepage

/**
 * Same Item payload as ClickGiveaway and ClickTitleBar; only the type differs.
 */
data class ClickItem(val item: Item) : HomepageEvent

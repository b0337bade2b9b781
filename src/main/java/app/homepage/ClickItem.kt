package app.homepage

/**
 * Same card payload as ClickGiveaway and ClickTitleBar; only the type differs.
 */
data class ClickItem(val item: HomeCard) : HomepageEvent

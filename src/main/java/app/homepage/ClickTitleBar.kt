package app.homepage

/**
 * Data class equality also compares the type, so this never equals a ClickItem.
 */
data class ClickTitleBar(val item: HomeCard):HomepageEvent

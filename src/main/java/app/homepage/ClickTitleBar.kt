package app.homepage

/**
 * Data class equality also compares the type, so this never equals a ClickItem. The item is a
 * card ([HomeCard]) or a carousel ([Carousel]).
 */
data class ClickTitleBar(val item: Any):HomepageEvent

package app.collections

/**
 * The value as a one-item list. Used by its caller
 * (app.homepage.FullWidthImageCard's images).
 */
fun <T> T.singletonList(): List<T> = listOf(this)

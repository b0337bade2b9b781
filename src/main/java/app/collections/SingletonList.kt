package app.collections

/**
 * The value as a one-item list. Held nowhere in the first commit; written from its caller
 * (app.homepage.FullWidthImageCard's images).
 */
fun <T> T.singletonList(): List<T> = listOf(this)

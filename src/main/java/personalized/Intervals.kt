package personalized

/**
 * Held nowhere in the first commit (written from FavouriteToggler's call): [refresh] is how long the
 * favourite button shows its pending style before the change is sent. The first commit does not
 * give the value.
 */
object Intervals {
    const val refresh: Long = 300L
}

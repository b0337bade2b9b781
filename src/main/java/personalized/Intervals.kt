package personalized

/**
 * [refresh] is how long the favourite button shows its pending style before the change is sent (used
 * by FavouriteToggler). No caller gives the value.
 */
object Intervals {
    const val refresh: Long = 300L
}

package app.homepage

/**
 * A card of the homepage feed (poll, quiz, giveaway, image, reader...), read through these
 * accessors.
 */
abstract class HomeCard {
    abstract fun id(): String
    abstract fun title(): String?
    abstract fun subtitle(): String?
    abstract fun description(): String?
    abstract fun callToAction(): String?
    abstract fun buttonText(): String?
    abstract fun detailPageTitle(): String?
    abstract fun trackingId(): String?
    abstract fun tags(): List<Any?>
    abstract fun images(): List<Any?>?

    /** The text of the title bar's more button, as the homepage adapter reads it: the call to action. */
    val moreButton: String? get() = callToAction()

    /** The tag the card shows, as the homepage adapter reads it: its first tag. */
    val tag: String? get() = tags().firstOrNull()?.toString()
}

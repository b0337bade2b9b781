package app.homepage

/**
 * The base of the feed cards that hold their fields as properties (the advent calendar, birthday
 * and full-width image cards). Used by those three: the
 * fields they override (a call to action and detail page title only where a card has them, the
 * annotation and badge text null unless a card says otherwise). The adapter and the view model
 * read every feed card through HomeCard's accessors, which give these fields.
 */
abstract class Card : HomeCard() {
    abstract val id: String
    abstract val title: String?
    open val callToAction: String? get() = null
    open val detailPageTitle: String? get() = null
    abstract val tags: List<Any?>
    abstract val trackingId: String?
    abstract val buttonText: String?
    abstract val subtitle: String?
    abstract val description: String?
    abstract val images: List<Any?>?
    open val annotation: String? get() = null
    open val badgeText: String? get() = null

    override fun id(): String = id
    override fun title(): String? = title
    override fun subtitle(): String? = subtitle
    override fun description(): String? = description
    override fun callToAction(): String? = callToAction
    override fun buttonText(): String? = buttonText
    override fun detailPageTitle(): String? = detailPageTitle
    override fun trackingId(): String? = trackingId
    override fun tags(): List<Any?> = tags
    override fun images(): List<Any?>? = images
}

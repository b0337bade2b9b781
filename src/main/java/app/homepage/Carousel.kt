package app.homepage

import app.puzzle3.CarouselShape
import app.theme4.HomeItem

/**
 * A carousel row of the homepage (comics, editions, last read, most read, followed, a tag group):
 * a titled horizontal list of items of one shape. Used by its subclasses and the
 * adapter's carousel row.
 */
abstract class Carousel : HomepageModel() {
    abstract val title: String
    abstract val callToAction: String?
    abstract val viewType: CarouselShape
    abstract val trackingId: String?
    abstract val items: List<HomeItem>

    /** The text of the title bar's more button, as the homepage adapter reads it: the call to action. */
    val moreButton: String? get() = callToAction
}

package nl.garnolin.donaldduck.presentation.posts

import androidx.fragment.app.Fragment
import destinations.AdventCalendarRoute
import destinations.ImageCardRoute
import destinations.ReaderRoute
import navigation.defaultNavOptions
import navigation.navigateTo
import nl.garnolin.donaldduck.domain.reader.ReaderMode

// What a discover content screen opens (PostCategoryFragment's observers), as the homepage
// fragments open the same events.

/** Opens the advent calendar of [url]. */
fun Fragment.onOpenAdventCalendar(url: String) {
    navigateTo(AdventCalendarRoute.build(url), defaultNavOptions)
}

/** Opens the image of [url], shown whole. */
fun Fragment.onOpenImageCard(url: String) {
    navigateTo(ImageCardRoute.build(url), defaultNavOptions)
}

/** Opens the reader in [mode]. */
fun Fragment.onOpenReader(mode: ReaderMode) {
    navigateTo(ReaderRoute.build(mode), defaultNavOptions)
}

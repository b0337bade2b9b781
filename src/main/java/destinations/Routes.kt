package destinations

import androidx.navigation.NavDirections
import app.puzzle3.GameMetadata
import navigation.NavigationDirections
import nl.garnolin.donaldduck.domain.reader.ReaderMode
import nl.garnolin.donaldduck.presentation.library.comic.filter.ZenmeLinType

/** The advent calendar of post [postId]. */
object AdventCalendarRoute {
    fun build(postId: String): NavDirections = NavigationDirections.toAdventCalendar(postId)
}

/** The puzzle screen of a game. */
object GameRoute {
    fun build(game: GameMetadata): NavDirections = NavigationDirections.toGame(game)
}

/** An image card's image, shown whole. */
object ImageCardRoute {
    fun build(imageUrl: String): NavDirections = NavigationDirections.toImageCard(imageUrl)
}

/** The reader, in a mode. */
object ReaderRoute {
    fun build(mode: ReaderMode): NavDirections = NavigationDirections.toReader(mode)
}

/** A tag group's page (a sub homepage) under its title. */
object TagGroupRoute {
    fun build(configuration: String, title: String?): NavDirections = NavigationDirections.toTagGroup(configuration, title)
}

/** The library's comic filter screen of a filter type. */
object ComicRoute {
    fun build(type: ZenmeLinType): NavDirections = NavigationDirections.toZenmeLin(type)
}

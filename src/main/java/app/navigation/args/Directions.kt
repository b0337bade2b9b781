package app.navigation.args

import androidx.navigation.NavDirections
import navigation.NavigationDirections
import nl.garnolin.donaldduck.domain.reader.ReaderMode

/**
 * The main graph's directions that the homepage event handler
 * (app.homepage.events.ScreenEventHandler) takes. The reader is the graph's reader action with
 * its mode.
 */
object Directions {
    fun toReader(mode: ReaderMode): NavDirections = NavigationDirections.toReader(mode)
}

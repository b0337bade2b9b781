/*
 * Holds a destination string paired with a Direction, as a value type.
 */
package app.comic.model

import nl.garnolin.donaldduck.domain.info.Direction

data class Decision(
        val destination: String,
        val direction: Direction
) {
}

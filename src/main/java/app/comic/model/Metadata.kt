/*
 * Bundles an optional Direction with optional x and y integers, each nullable.
 */
package app.comic.model

import nl.garnolin.donaldduck.domain.info.Direction

data class Metadata(
        val direction: Direction?,
        val x: Int?,
        val y: Int?
) {
}

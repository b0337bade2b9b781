package app.util

import app.comic.model.Coordinate
import app.comic.model.SimpleClickArea
import app.db.Bounds
import nl.garnolin.donaldduck.data.page.RectResponse

/** A stored rectangle as an area between its two corners. */
fun Bounds.toRect(): SimpleClickArea = SimpleClickArea(Coordinate(topLeftX, topLeftY), Coordinate(bottomRightX, bottomRightY))

/** The far corner is offset by size: for x=10 and width=5, the right edge is 15. */
fun RectResponse.toRect(): SimpleClickArea = SimpleClickArea(Coordinate(x, y), Coordinate(x + width, y + height))

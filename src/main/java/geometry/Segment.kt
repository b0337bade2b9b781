package geometry

import app.comic.model.Coordinate

/**
 * A stretch between two points, such as the part of a maze path a node covers.
 */
data class Segment(val start: Coordinate, val end: Coordinate)

package zoekplaat

import app.comic.model.Coordinate

/** A zoekplaat (hidden objects picture): the objects to find. */
data class ZoekplaatPuzzle(val objects: List<HiddenObject>)

/** An object hidden in the picture at one or more spots; it is found when every spot is. */
data class HiddenObject(val name: String, val spots: List<Spot>) {
    fun isFound(): Boolean = spots.all { it.found }
}

/** Where an object stands in the picture, in fractions of its size. */
data class Spot(val topLeft: Coordinate, val bottomRight: Coordinate, val found: Boolean)

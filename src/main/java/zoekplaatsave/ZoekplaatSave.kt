package zoekplaatsave

import zoekplaat.HiddenObject

/**
 * A zoekplaat game saved in play: the time played, the object names in their order, and the
 * objects with the spots found so far.
 */
data class ZoekplaatSave(val elapsedMillis: Long, val objectNames: List<String>, val foundObjects: List<HiddenObject>)

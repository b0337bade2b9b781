package gezegdenplaatsave

/**
 * An evbevan game saved in play: the time played, the sayings in their order and those found.
 */
data class EvbevanSave(val elapsedMillis: Long, val texts: List<String>, val foundTexts: List<String>)

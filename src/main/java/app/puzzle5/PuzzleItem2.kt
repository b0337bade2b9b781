package app.puzzle5

/** A puzzle in a collection list (used by CollectionItemMapper.mapPuzzleItems). */
data class PuzzleItem2(val id: String, val imageSource: String, val title: String?, val backgroundImage: String)

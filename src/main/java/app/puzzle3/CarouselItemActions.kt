package app.puzzle3

// What a carousel item's click leads to (DuckCarouselViewItem.contentType), as mapTiles gives it
// from the preview's link. Used by mapTiles.

/** An item that leads nowhere. */
data object EmptyActionModel : PuzzleBase()

/** A character's page. */
data class WebActionModel(val characterId: String?) : PuzzleBase()

/** A theme's page. */
data class ArticleActionModel(val articleId: String?) : PuzzleBase()

/** A comic. */
data class VideoActionModel(val videoId: String?) : PuzzleBase()

/** An edition. */
data class PollActionModel(val pollId: String?) : PuzzleBase()

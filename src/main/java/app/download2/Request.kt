package app.download2

/**
 * A download the retrying downloader processes: an item (ItemRequest) or a game (GameRequest),
 * with its id and how many attempts it has had.
 */
sealed class Request {
    abstract val id: String
    abstract val attempt: Int
}

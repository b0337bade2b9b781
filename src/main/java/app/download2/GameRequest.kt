package app.download2

/**
 * A game download (quiz or puzzle) of the retrying downloader.
 */
sealed class GameRequest : Request()

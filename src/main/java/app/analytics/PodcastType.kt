package app.analytics

/**
 * Used by its readers: where a podcast event comes from (the
 * series handler's cases), as the list events' screen_name ([mode]).
 */
enum class PodcastType {
    PODCAST_PLAYER,
    PODCAST_DESTINATION,
    PODCAST_SINGLE_EMBED,
    PODCAST_PLAYLIST_EMBED;

    val mode: String get() = name.lowercase()
}

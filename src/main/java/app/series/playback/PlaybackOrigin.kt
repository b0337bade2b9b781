package app.series.playback

/** Used by SeriesPlaybackHandler.mapToPodcastType: where a series action starts. */
enum class PlaybackOrigin { PLAYER, DESTINATION, SINGLE_EMBED, PLAYLIST_EMBED }

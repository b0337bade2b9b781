package app.series.playback

/** Held nowhere in the first commit; written from SeriesPlaybackHandler.mapToPodcastType: where a series action starts. */
enum class PlaybackOrigin { PLAYER, DESTINATION, SINGLE_EMBED, PLAYLIST_EMBED }

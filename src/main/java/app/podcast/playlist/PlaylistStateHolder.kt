package app.podcast.playlist

/** Held nowhere in the first commit; app.podcast2.PodcastViewModel takes one and reads nothing of it. */
class PlaylistStateHolder

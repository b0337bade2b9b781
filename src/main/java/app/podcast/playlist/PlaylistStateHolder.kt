package app.podcast.playlist

/** app.podcast2.PodcastViewModel takes one and reads nothing of it. */
class PlaylistStateHolder

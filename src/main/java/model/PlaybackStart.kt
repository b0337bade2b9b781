package model

/** Held nowhere in the first commit; written from the stream loading: how a playable is played. */
sealed interface PlaybackStart

object StandardPlayback : PlaybackStart

object PlaceholderPlayback : PlaybackStart

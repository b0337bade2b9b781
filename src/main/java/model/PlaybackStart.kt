package model

/** How a playable is played, as the stream loading tells it. */
sealed interface PlaybackStart

object StandardPlayback : PlaybackStart

object PlaceholderPlayback : PlaybackStart

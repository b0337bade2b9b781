package app.playback2

import kotlin.time.Duration

/**
 * Final state: the items played, an optional image and the total duration.
 */
data class Finished(
  val metadata: List<app.asset.MediaItem>,
  val finishedImage: String?,
  val duration: Duration,
) : PlaybackState()

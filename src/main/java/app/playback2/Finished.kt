package app.playback2

import kotlin.time.Duration

/**
 * Final state: the strips in order, the end image if any and the time it took.
 */
data class Finished(
  val metadata: List<app.asset.MediaItem>,
  val finishedImage: String?,
  val duration: Duration,
) : PlaybackState()

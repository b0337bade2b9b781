// PlaybackStateMachine: first-commit lines moved aside unchanged.
package app.playback

// reduce, PlayerAction.SeekTo: the progress kinds that pass through unchanged, named one by one; needs
// amalia.player.progress.ParcelableData sealed over PlaybackProgress, LiveProgress and UnknownProgress
// (it is a plain Java interface, so `else -> progress` stands there now).
                                LiveProgress,
                                UnknownProgress -> progress

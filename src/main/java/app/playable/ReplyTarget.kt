package app.playable

/**
 * PlaybackRequestHandler hands it with the playable to the coordinator's play on the coordinator's
 * dispatcher where the stream selector hands StandardPlayback (the playable played as it is, not
 * the premium placeholder); PlaybackStart is sealed, so it names that case. (The waiting
 * app.loader.ItemResolver reads a ReplyTarget as a stored start target beside Idle and
 * FixedPosition: another version.)
 */
typealias ReplyTarget = model.StandardPlayback

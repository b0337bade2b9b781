/*
 * Sets the speed on the media controller only when the resolver's current stream has the builder's
 * playable's unique key.
 */
package app.player.session

import app.playback5.PlayableMediaSourceBuilder

class SetPlaybackSpeedAction(private val speed: Float) : (PlayableMediaSourceBuilder) -> Unit {
    override fun invoke(builder: PlayableMediaSourceBuilder) {
        val current = builder.streamResolver?.current()
        if (current?.uniqueKey == builder.playable.uniqueKey) {
            builder.mediaController.setPlaybackSpeed(speed)
        }
    }
}

package app.config

import android.os.Looper
import androidx.media3.exoplayer.RenderersFactory
import androidx.media3.exoplayer.source.MediaSource

/**
 * How the audio player service builds its player: the renderers, the looper the player runs on
 * and the factory of its media sources.
 */
class PlayerConfigHolder(
    val renderersFactory: RenderersFactory,
    val looper: Looper,
    val mediaSourceFactory: MediaSource.Factory,
)

package audio.fetch

import audio.network.AudioConfigFetcher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import logging.Logger
import nl.garnolin.mcdpg.amalia.audio.data.network.dto.AmaliaAudioConfigResponse
import result.Failure
import result.ReactionResult
import result.ReactionResult.Success

internal class AudioConfigLoader(
    private val source: AudioConfigFetcher,
    dispatcher: CoroutineDispatcher,
) {

    private val scope = CoroutineScope(dispatcher)
    var config: AmaliaAudioConfigResponse? = null
        private set

    /**
     * Only a Success result updates config. A Failure is logged and returns null, and any
     * config stored earlier is left unchanged.
     */
    suspend fun fetchConfig(): AmaliaAudioConfigResponse? {
        return when (val fetchConfigResult = source.fetchAudioConfig()) {
            is Failure -> {
                Logger.log(2, this)
                null
            }
            is Success -> {
                config = fetchConfigResult.value
                config
            }
        }
    }
}

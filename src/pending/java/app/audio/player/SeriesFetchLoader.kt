/*
 * For one series id, collects one of two flows into an AppModule. Mode 0 collects the announcer
 * repository's observeAll stream through a KeyFilterFlow built with the announcer and seriesId.
 * Any other mode collects seriesFollowRepository's stream for that id.
 */
package app.audio.player

import app.lookup.KeyFilterFlow
import kotlinx.coroutines.CoroutineScope

internal class SeriesFetchLoader(
    private val viewModel: CurrentAudioViewModel,
    private val seriesId: String,
    private val mode: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (mode == 0) {
            viewModel.announcer.repository
                .observeAll()
                .collect(KeyFilterFlow(AppModule(viewModel, 4), viewModel.announcer, seriesId))
        } else {
            viewModel.seriesFollowRepository.observe(seriesId)
                .collect(AppModule(viewModel, 5))
        }
    }
}

/*
 * Collects one of four view-model flows, chosen by mode, into an AppModule built with the view
 * model and a matching number. It suspends until that flow ends or the coroutine is cancelled.
 */
package app.audio.player

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

internal class CurrentAudioRootLoader(private val viewModel: CurrentAudioViewModel, private val mode: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Any mode other than 0, 1 or 2 takes the player branch. If player or its eventFlow is
        // null, nothing is collected and invoke returns at once.
        when (mode) {
            0 -> viewModel.settings.observe(viewModel.viewModelScope).collect(AppModule(viewModel, 0))
            1 -> viewModel.positionSource.positions
                .collect(AppModule(viewModel, 1))

            2 -> viewModel.shareState.state
                .collect(AppModule(viewModel, 2))

            else -> {
                viewModel.player
                    ?.eventFlow
                    ?.collect(AppModule(viewModel, 3))
            }
        }
    }
}

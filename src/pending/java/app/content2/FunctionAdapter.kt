/*
 * Bridges flows to two kinds of sinks chosen by variant: variant 0 posts each content state to a
 * MutableLiveData, and any other variant turns each audio player state into progress, error and
 * UI-state updates on a PodcastEmbedViewModel. The target must have the type its variant expects,
 * or the casts throw. The function delegate names postValue or onStateChange on the target, and
 * equality and hashing go through it, so two adapters with equal delegates count as the same
 * collector.
 */
package app.content2

import androidx.lifecycle.MutableLiveData
import app.util3.ProgressMapper
import app.privovan.result.ContentState
import app.ui.ErrorMessages
import amalia.player.state.AmaliaAudioPlayerState
import amalia.player.state.BufferingStatus
import amalia.player.state.CompletedStatus
import amalia.player.state.ErrorStatus
import amalia.player.state.IdleStatus
import amalia.player.state.PausedStatus
import amalia.player.state.PlayingStatus
import amalia.player.state.SeekingStatus
import kotlin.jvm.internal.AdaptedFunctionReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import app.podcast4.PlaybackIndicator
import app.podcast4.PodcastEmbedViewModel
import amalia.player.progress.ProgressAvailable
import amalia.player.progress.ProgressNone
import amalia.player.progress.ProgressUnknown

/**
 * Adapts a function reference to a [FlowCollector]: variant 0 posts values to a [MutableLiveData],
 * any other variant applies player states to a [PodcastEmbedViewModel].
 */
internal class FunctionAdapter(
    private val variant: Int,
    private val target: Any,
) : FlowCollector<Any?>, kotlin.jvm.internal.FunctionAdapter {

    /**
     * The delegate identifies the bound function for equals and hashCode; emit does not call it.
     */
    override fun getFunctionDelegate(): Function<*> = when (variant) {
        0 -> AdaptedFunctionReference(
            2,
            target as MutableLiveData<*>,
            MutableLiveData::class.java,
            "postValue",
            "postValue(Ljava/lang/Object;)V",
            4,
        )
        else -> AdaptedFunctionReference(
            2,
            target as PodcastEmbedViewModel,
            PodcastEmbedViewModel::class.java,
            "onStateChange",
            "onStateChange(Lnl/garnolin/mcdpg/amalia/player/audio/statemachine/model/AmaliaAudioPlayerState;)V",
            4,
        )
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (variant) {
            // postValue hands the value to the main thread, so emit may run on any thread.
            0 -> (target as MutableLiveData<ContentState>).postValue(value as ContentState)
            else -> {
                val state = value as AmaliaAudioPlayerState
                val viewModel = target as PodcastEmbedViewModel
                val status = state.status
                val progress = ProgressMapper.progressOf(state)
                // Available progress reports position, duration and fraction; unknown, none or
                // null report nothing; any other kind throws.
                if (progress != null) {
                    if (progress is ProgressAvailable) {
                        viewModel.onProgress(progress.position, progress.duration, progress.fraction)
                    } else if (progress != ProgressUnknown && progress != ProgressNone) {
                        throw NoWhenBranchMatchedException()
                    }
                }
                if (status is ErrorStatus) {
                    viewModel.onError(ErrorMessages.describe(status.error, viewModel.context))
                }
                val isBuffering = status is BufferingStatus
                // Buffering or seeking shows loading, playing shows playing, and paused,
                // completed, error or idle show idle.
                val indicator = if (!isBuffering && status !is SeekingStatus) {
                    if (status is PlayingStatus) PlaybackIndicator.PLAYING else PlaybackIndicator.IDLE
                } else {
                    PlaybackIndicator.LOADING
                }
                // Paused, seeking, buffering, completed and playing count as active; error and
                // idle are inactive, and an unlisted status throws.
                val isActive = when (status) {
                    is PausedStatus, is SeekingStatus, is BufferingStatus, is CompletedStatus, is PlayingStatus -> true
                    is ErrorStatus, is IdleStatus -> false
                    else -> throw NoWhenBranchMatchedException()
                }
                // Only these two fields change; the rest of the UI state is kept.
                viewModel.uiState.update { it.copy(isActive = isActive, playbackIndicator = indicator) }
            }
        }
    }

    override fun equals(other: Any?): Boolean =
        if (other is FlowCollector<*> && other is kotlin.jvm.internal.FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}

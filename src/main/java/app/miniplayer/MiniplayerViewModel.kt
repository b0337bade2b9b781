/*
 * Drives the miniplayer UI state. It collects two flows, playback state and player video info, in
 * the given dispatcher, passing each to a MiniplayerCollector tagged 0 or 1. Each instance
 * registers a random session id with the SessionTracker on creation and removes it when cleared,
 * refreshing the tracker after each change.
 */
package app.miniplayer

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.tasks2.SessionTracker
import logging.Logger
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import playback.PlaybackRepository
import player.PlayerController
import player.VideoInfoEmpty
import progress.ProgressRepository
import session.SessionManager

internal class MiniplayerViewModel(
    private val playbackRepository: PlaybackRepository,
    private val progressRepository: ProgressRepository,
    coroutineHolder: CoroutineDispatcher,
    private val sessionManager: SessionManager,
    private val playerController: PlayerController,
    private val sessionTracker: SessionTracker
) : ViewModel() {

    /**
     * Starts null, before any playback state has been applied.
     */
    val viewState: MutableState<MiniplayerViewState?> = mutableStateOf(null)

    /**
     * Starts as VideoInfoEmpty until the player reports video info.
     */
    val videoState: MutableState<Any> = mutableStateOf(VideoInfoEmpty)

    private val metadata = sessionTracker.metadata

    /**
     * A new id per ViewModel instance, so add and remove act on this instance's own entry.
     */
    private val sessionId = UUID.randomUUID().toString()

    init {
        sessionTracker.sessionIds.add(sessionId)
        sessionTracker.refresh()
        // Two separate launches let each flow collect on its own; both stop when viewModelScope is
        // cancelled on clearing.
        viewModelScope.launch(coroutineHolder) {
            playbackRepository.state.collect(MiniplayerCollector(this@MiniplayerViewModel, 0))
        }
        viewModelScope.launch(coroutineHolder) {
            playerController.videoInfo.collect(MiniplayerCollector(this@MiniplayerViewModel, 1))
        }
    }

    /**
     * Mirrors the init block, so the tracker no longer lists this instance.
     */
    override fun onCleared() {
        Logger.log(Log.ERROR, this)
        sessionTracker.sessionIds.remove(sessionId)
        sessionTracker.refresh()
    }
}

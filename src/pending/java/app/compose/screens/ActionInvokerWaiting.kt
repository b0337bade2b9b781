/*
 * Handles more of ActionInvoker's kinds, each for a different view model: the reader, the player
 * queue, the profile screen, login, app info and the audio player. Every branch casts the receiver
 * to the type it expects, so a mismatched pairing throws ClassCastException. Branches either set
 * state holders directly or launch a job in the view model's viewModelScope. Any index not listed
 * expands the audio player.
 */
package app.compose.screens

// ActionInvoker's imports that name what its waiting kinds use:
import analytics.PageType
import analytics2.Screen
import androidx.lifecycle.viewModelScope
import appinfo.AppInfoViewModel
import background.BackgroundTask
import app.zenmelin.CharacterFilterItem
import app.zenmelin.SeriesFilterItem
import app.zenmelin.ThemeFilterItem
import comics.ComicOverviewTask
import common.dispatchInitialState
import jobs.ViewModelJob
import kotlinx.coroutines.launch
import login.LoginTask
import login.LoginViewModel
import app.playback.actions.PlaybackMarker
import app.audio.player.AudioPlayerViewModel
import app.profile.screen2.ProfileViewModel
import app.queue.PlayerQueueController
import reader.ReaderState
import reader.ReaderViewModel
import stream.StreamType

// ActionInvoker.invoke, kinds 6-10 (s17: 2 and 4, the profile edit's avatar choice and delete
// dialog close, are back; s23: 0, 1, 3 and 5, its other kinds, too)
            6 -> {
                receiver as ReaderViewModel
                // The reader is marked Ready and its page info is cleared together.
                receiver.readerState.state = ReaderState.Ready
                receiver.pageInfoLiveData.value = null
            }
            7 -> {
                receiver as ReaderViewModel
                // Reloads the page at the index already stored in readerState.
                receiver.startPageLoad(receiver.readerState.pageIndex)
            }
            8 -> (receiver as PlayerQueueController).updateState()
            9 -> {
                receiver as ProfileViewModel
                receiver.analytics.trackScreen(Screen("profiel / edit / avatar", PageType.SECTION, null))
            }
            10 -> {
                receiver as ProfileViewModel
                // No dispatcher is given, so the job runs on viewModelScope's own context.
                receiver.viewModelScope.launch(block = ViewModelJob(receiver, null, 6))
            }

// ActionInvoker.invoke, kinds 17-24 and else
            17 -> {
                receiver as LoginViewModel
                receiver.viewModelScope.launch(receiver.dispatcher, block = LoginTask(receiver, null, 0))
            }
            18 -> {
                receiver as LoginViewModel
                // Unlike kind 10, both login jobs run on the view model's own dispatcher.
                receiver.viewModelScope.launch(receiver.dispatcher, block = BackgroundTask(receiver, null, 20))
            }
            19 -> {
                receiver as AppInfoViewModel
                receiver.analytics.trackScreen(Screen("profiel / app info / over deze app", PageType.OTHER, null))
            }
            20 -> (receiver as AppInfoViewModel).firebaseIdState.value = null
            21 -> {
                val playback = (receiver as AudioPlayerViewModel).playbackState
                val playing = playback.playerCoordinator.playing.value
                // Switches to video only while the coordinator reports playing; otherwise nothing
                // changes.
                if (playing) playback.setStreamType(StreamType.Video)
            }
            22 -> {
                val playback = (receiver as AudioPlayerViewModel).playbackState
                playback.setStreamType(StreamType.Audio)
            }
            23 -> {
                receiver as AudioPlayerViewModel
                // Audio and Seek markers are left alone, so only a Position marker leads to a
                // seek.
                when (val playback = receiver.playbackMarker.value) {
                    is PlaybackMarker.Audio,
                    is PlaybackMarker.Seek -> Unit
                    is PlaybackMarker.Position -> {
                        val target = playback.position
                        // The marker becomes Seek before seeking, so Position(5000) turns into
                        // Seek(5000) and a second invoke does nothing; with no playerSession the
                        // marker still changes.
                        receiver.playbackMarker.value = PlaybackMarker.Seek(target)
                        receiver.playerSession?.seekTo(target)
                    }
                }
            }
            24 -> {
                receiver as AudioPlayerViewModel
                // Does nothing when there is no playerSession.
                receiver.playerSession?.dispatchInitialState()
            }
            else -> (receiver as AudioPlayerViewModel).setExpanded(true)

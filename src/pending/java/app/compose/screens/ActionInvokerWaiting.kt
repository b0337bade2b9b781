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
import common.coroutineDataFlow
import common.dispatchInitialState
import common.observeResult
import jobs.ViewModelJob
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import loading.FlowStartAction
import logging.Logger
import login.LoginTask
import login.LoginViewModel
import nl.garnolin.donaldduck.presentation.R
import app.playback.actions.PlaybackMarker
import app.audio.player.AudioPlayerViewModel
import app.profile.screen2.ProfileViewModel
import profiledata.ProfileSaveCoroutine
import profiletasks.ProfileDeleteCoroutine
import app.queue.PlayerQueueController
import reader.ReaderState
import reader.ReaderViewModel
import ui.text.StringResource
import stream.StreamType
import tracking.trackActionWithParam

// ActionInvoker.invoke, kinds 0, 1, 3 and 5-10 (s17: 2 and 4, the profile edit's avatar choice and
// delete dialog close, are back)
            0 -> {
                receiver as ProfileEditViewModel
                receiver.uiState.update { it.copy(avatarPickerVisible = true) }
            }
            1 -> {
                receiver as ProfileEditViewModel
                val userId = receiver.userId
                val analytics = receiver.analytics
                // A result of 0 means the name passed; the error branch below reads 1 as too short
                // and any other value as too long.
                if (ProfileEditViewModel.validateName(receiver.profile.name) == 0) {
                    // This flag picks between creating and modifying a profile. The save mode (0
                    // or 1), the start code (14 or 16) and the ProfileEventCallback index (0 or 1)
                    // must stay paired for each case.
                    if (receiver.isNameEmpty) {
                        analytics.trackAction("profile_create_success", emptyMap())
                        val profile = receiver.profile
                        val request = coroutineDataFlow(ProfileSaveCoroutine(userId, profile, null, 0))
                        receiver.sendEvent(
                            observeResult(
                                request.onStart(FlowStartAction(2, null, 14)),
                                ProfileEventCallback(receiver, 0),
                            ),
                        )
                    } else {
                        trackActionWithParam("selected_profile_id", receiver.profile.id, analytics, "profile_modify_success")
                        val profile = receiver.profile
                        val request = coroutineDataFlow(ProfileSaveCoroutine(userId, profile, null, 1))
                        receiver.sendEvent(
                            observeResult(
                                request.onStart(FlowStartAction(2, null, 16)),
                                ProfileEventCallback(receiver, 1),
                            ),
                        )
                    }
                } else {
                    receiver.uiState.update {
                        val nameRes = if (ProfileEditViewModel.validateName(receiver.profile.name) == 1) {
                            R.string.profile_name_too_short
                        } else {
                            R.string.profile_name_too_long
                        }
                        it.copy(nameError = StringResource(nameRes))
                    }
                }
            }
            3 -> {
                receiver as ProfileEditViewModel
                // The dialog is cleared before the ID check, so a blank ID still closes the dialog
                // and only logs.
                receiver.dialogState.value = null
                val profileId = receiver.profile.id
                // A null or blank ID sends no delete request and records no analytics.
                if (profileId.isNullOrBlank()) {
                    Logger.log("No profile ID available to delete")
                } else {
                    trackActionWithParam("selected_profile_id", profileId, receiver.analytics, "profile_delete")
                    val userId = receiver.userId
                    val request = coroutineDataFlow(ProfileDeleteCoroutine(userId, profileId, null))
                    receiver.sendEvent(
                        observeResult(
                            request.onStart(FlowStartAction(2, null, 15)),
                            ProfileEventCallback(receiver, 2),
                        ),
                    )
                }
            }
            5 -> {
                receiver as ProfileEditViewModel
                receiver.uiState.update { it.copy(showHeading = false) }
            }
            6 -> {
                receiver as ReaderViewModel
                receiver.readerState.state = ReaderState.Ready
                receiver.pageInfoLiveData.value = null
            }
            7 -> {
                receiver as ReaderViewModel
                receiver.startPageLoad(receiver.readerState.pageIndex)
            }
            8 -> (receiver as PlayerQueueController).updateState()
            9 -> {
                receiver as ProfileViewModel
                receiver.analytics.trackScreen(Screen("profiel / edit / avatar", PageType.SECTION, null))
            }
            10 -> {
                receiver as ProfileViewModel
                receiver.viewModelScope.launch(block = ViewModelJob(receiver, null, 6))
            }

// ActionInvoker.invoke, kinds 17-24 and else
            17 -> {
                receiver as LoginViewModel
                receiver.viewModelScope.launch(receiver.dispatcher, block = LoginTask(receiver, null, 0))
            }
            18 -> {
                receiver as LoginViewModel
                receiver.viewModelScope.launch(receiver.dispatcher, block = BackgroundTask(receiver, null, 20))
            }
            19 -> {
                receiver as AppInfoViewModel
                receiver.analytics.trackScreen(Screen("profiel / app info / over deze app", PageType.OTHER, null))
            }
            20 -> (receiver as AppInfoViewModel).firebaseIdState.value = null
            21 -> {
                val playback = (receiver as AudioPlayerViewModel).playbackState
                // This only switches to video while the player is playing. Otherwise it does
                // nothing.
                val playing = playback.playerCoordinator.playing.value
                if (playing) playback.setStreamType(StreamType.Video)
            }
            22 -> {
                val playback = (receiver as AudioPlayerViewModel).playbackState
                playback.setStreamType(StreamType.Audio)
            }
            23 -> {
                receiver as AudioPlayerViewModel
                // Only a Position marker triggers a seek. Audio and Seek markers are left as they
                // are.
                when (val playback = receiver.playbackMarker.value) {
                    is PlaybackMarker.Audio,
                    is PlaybackMarker.Seek -> Unit
                    is PlaybackMarker.Position -> {
                        val target = playback.position
                        // The marker becomes Seek before the session is asked to seek, so running
                        // this again does not repeat the seek. If there is no session, the marker
                        // still changes but no seek happens.
                        receiver.playbackMarker.value = PlaybackMarker.Seek(target)
                        receiver.playerSession?.seekTo(target)
                    }
                }
            }
            24 -> {
                receiver as AudioPlayerViewModel
                // Without a player session, nothing is dispatched.
                receiver.playerSession?.dispatchInitialState()
            }
            else -> (receiver as AudioPlayerViewModel).setExpanded(true)

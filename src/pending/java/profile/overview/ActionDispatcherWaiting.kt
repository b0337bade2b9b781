// ActionDispatcher (profile/overview/ActionDispatcher.kt): its kinds 4 to 23 and kind 26's survey check (s16: 24, 25 and
// 26's page tracking are in, on app.comicdetail.ComicDetailViewModel; s17: 1 to 3, the discover category's), moved aside unchanged
// with the imports they name; the view models and names they read are of other versions or held
// nowhere (src/pending/README.md, row profile).

import account.AccountViewModel
import analytics.PageType
import analytics.PageView
import androidx.lifecycle.viewModelScope
import audioplayer.DefaultAudioPlayer
import background.AppBackgroundViewModel
import character.CharacterViewModel
import comic.ComicViewerViewModel
import common.createTrackingEvent
import common.deviceInfoProvider
import app.advent.DiscoverCategoryViewModel
import discovertype.DiscoverCategoryTypeContent
import discovertype.DiscoverCategoryTypeQuestions
import discovertype.DiscoverCategoryTypeQuiz
import discovertype.DiscoverCategoryTypeUgc
import event.SingleEvent
import events.EventCategory
import home.HomeViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import message.ResourceMessage
import miniplayer.MiniPlayerViewModel
import nl.garnolin.donaldduck.presentation.R
import playback.Buffering
import playback.Completed
import playback.Failed
import playback.Idle
import playback.Paused
import playback.Playing
import playback.Preparing
import playback.StopCommand
import playercontrols.logMissingController
import playercontrols.openFullPlayer
import playercontrols.play
import puzzle.PuzzleListViewModel
import reader.ReaderViewModel
import resource.ResourceError
import settings.SettingsViewModel
import strip.StripDetailViewModel

// ActionDispatcher.invoke, kinds 4 to 26
            4 -> {
                with(receiver as MiniPlayerViewModel) {
                    // With no player held the toggle does nothing; a held player is cast to
                    // DefaultAudioPlayer, so another implementation would throw a
                    // ClassCastException.
                    val player = playerHolder.player
                    if (player != null) {
                        val audioPlayer = player as DefaultAudioPlayer
                        // Paused or completed playback restarts through play, playing pauses, and
                        // buffering, idle, failed or preparing states are left alone, so a tap
                        // during buffering has no effect.
                        when (audioPlayer.session().playbackState()) {
                            is Paused, is Completed -> play(player)
                            is Playing -> audioPlayer.pause()
                            is Buffering, is Idle, is Failed, is Preparing -> Unit
                        }
                    }
                    Unit
                }
            }
            5 -> {
                with(receiver as MiniPlayerViewModel) {
                    val holder = playerHolder
                    val player = holder.player
                    if (player != null) {
                        val audioPlayer = player as DefaultAudioPlayer
                        val controller = audioPlayer.controller
                        // Without a controller the stop command cannot be sent, so the miss is
                        // logged instead. Either way the player is released and the holder
                        // cleared, which turns later taps in kinds 4 and 6 into no-ops.
                        if (controller == null) {
                            logMissingController(6, audioPlayer)
                        } else {
                            controller.send(StopCommand) { }
                        }
                        audioPlayer.release()
                        holder.player = null
                    }
                    // LinkedHashMap keeps insertion order. When a device info provider exists and
                    // returns a value, scene, yaml_version and is_tablet come first and
                    // screen_name is added last; a tablet thus sends is_tablet "true" followed by
                    // screen_name "mini_player".
                    val params = LinkedHashMap<String, String>()
                    val deviceInfo = deviceInfoProvider?.invoke()
                    if (deviceInfo != null) {
                        val defaults = LinkedHashMap<String, String>()
                        defaults["scene"] = "default"
                        defaults["yaml_version"] = "0.0.5"
                        defaults["is_tablet"] = if (deviceInfo.isTablet) "true" else "false"
                        params.putAll(defaults)
                    }
                    params["screen_name"] = "mini_player"
                    tracker.eventTracker.track(createTrackingEvent("player_mini_close", params, EventCategory.Ui))
                    Unit
                }
            }
            6 -> {
                with(receiver as MiniPlayerViewModel) {
                    val player = playerHolder.player
                    if (player != null) {
                        // The full player opens only when a player is held.
                        openFullPlayer(player)
                    }
                    Unit
                }
            }
            7 -> {
                with(receiver as AppBackgroundViewModel) {
                    pageTracker.trackPage(PageView("profiel / app settings / app achtergrond", PageType.SECTION, null))
                    Unit
                }
            }
            8 -> {
                with(receiver as AppBackgroundViewModel) {
                    // Cancelling the previous job before launching keeps at most one backgrounds
                    // load running, and loadJob then refers to the newest load.
                    loadJob?.cancel()
                    loadJob = viewModelScope.launch(ioDispatcher) { loadBackgrounds() }
                    Unit
                }
            }
            9 -> {
                with(receiver as AppBackgroundViewModel) {
                    closeSignal.j(null)
                    Unit
                }
            }
            10 -> {
                with(receiver as CharacterViewModel) {
                    // Kinds 10 and 15 send the same home-level page view under the view model's
                    // pageName.
                    pageTracker.trackPage(PageView(pageName, PageType.HOME, null))
                    Unit
                }
            }
            11 -> {
                with(receiver as CharacterViewModel) {
                    // Only dialogState.pendingErrors changes; copy carries over the rest of the
                    // dialog and UI state.
                    mutableUiState.update {
                        it.copy(dialogState = it.dialogState.copy(pendingErrors = dp.a_2.g(ResourceError())))
                    }
                    Unit
                }
            }
            12 -> {
                with(receiver as CharacterViewModel) {
                    mutableUiState.update { it.copy(snackbarState = null) }
                    Unit
                }
            }
            13 -> {
                with(receiver as SettingsViewModel) {
                    closeSignal.k(null)
                    Unit
                }
            }
            14 -> {
                with(receiver as CharacterViewModel) {
                    // Clears the user-interactions loading flag and leaves the rest of the state
                    // unchanged.
                    mutableUiState.update { it.copy(isLoadingUserInteractions = false) }
                    Unit
                }
            }
            15 -> {
                with(receiver as CharacterViewModel) {
                    pageTracker.trackPage(PageView(pageName, PageType.HOME, null))
                    Unit
                }
            }
            16 -> {
                with(receiver as CharacterViewModel) {
                    mutableUiState.update { it.copy(snackbarState = null) }
                    Unit
                }
            }
            17 -> {
                with(receiver as AccountViewModel) {
                    sessionManager.signOutSignal.j(null)
                    Unit
                }
            }
            18 -> {
                with(receiver as AccountViewModel) {
                    // refresh runs on ioDispatcher inside viewModelScope, so it is cancelled when
                    // the view model is cleared.
                    viewModelScope.launch(ioDispatcher) { refresh() }
                    Unit
                }
            }
            19 -> {
                with(receiver as HomeViewModel) {
                    // A new ResourceError is wrapped in a SingleEvent before it is handed to
                    // errorEvents.
                    errorEvents.i(SingleEvent(ResourceError()))
                    Unit
                }
            }
            20 -> {
                with(receiver as x0.d_2) {
                    N()
                }
            }
            21 -> {
                with(receiver as ReaderViewModel) {
                    retry()
                    Unit
                }
            }
            22 -> {
                with(receiver as PuzzleListViewModel) {
                    // The isLoadingMore check drops repeat triggers while a page load is running.
                    if (!uiState.value.isLoadingMore) {
                        // The tracked page number comes from the loaded count in pages of 30. With
                        // 60 loaded, 60 / 30 + 1 gives "3"; with 45 loaded, integer division gives
                        // 1 + 1, which is "2".
                        pageTracker.trackEvent("puzzle_load_more", mapOf("page" to (loadedCount / 30 + 1).toString()))
                        viewModelScope.launch(ioDispatcher) { loadPuzzles(true) }
                    }
                    Unit
                }
            }
            23 -> {
                with(receiver as ComicViewerViewModel) {
                    // The page to open comes from the pageIndex in the screen's args.
                    openPage(args.pageIndex)
                    Unit
                }
            }
            26 -> {
                with(receiver as StripDetailViewModel) {
                    // The survey is shown only when one is pending; otherwise the call does
                    // nothing.
                    if (pendingSurvey != null) {
                        showSurvey()
                    }
                    Unit
                }
            }

package app.compose.screens

import analytics2.PageType
import analytics2.Screen
import app.zenmelin.Character as CharacterFilterItem
import app.zenmelin.Series as SeriesFilterItem
import app.zenmelin.Theme as ThemeFilterItem
import app.follow.Following
import app.follow.NotFollowing
import app.comic.ResultTransform
import app.tags.follow.ComicOverviewViewModel
import app.profile.ProfileDetailResult as ProfileEditEvent
import app.ui.common.FollowingState
import flowjobs.FlowCollectJob
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import tags.TagFollowTask
import tracking.trackActionWithParam
import kotlinx.coroutines.flow.flow as coroutineDataFlow
import common.observeResult
import app.comic.ResultTransform as FlowStartAction
import logging.Logger
import nl.garnolin.donaldduck.presentation.R
import profiledata.ProfileSaveCoroutine
import profiletasks.ProfileDeleteCoroutine
import ui.text.StringResource

/**
 * Runs the no-argument action selected by [actionIndex] on [receiver].
 */
class ActionInvoker(private val actionIndex: Int, private val receiver: Any) : () -> Unit {
    /**
     * Each branch casts the receiver to the type it expects, so an index paired with a receiver of
     * another type throws ClassCastException. Any index outside 0..24 falls to the last branch and
     * expands the AudioPlayerViewModel.
     * In this build the comic overview view model's kinds (11-13, 15, 16: DetailScreen's next,
     * onStart, dismiss, refresh, dismissMessage) and the profile edit's 0 to 5 run (its view model's
     * save, delete, avatar tap and dialog close are kinds 1, 3, 2 and 4); a kind that waits, the
     * default among them, throws.
     */
    override fun invoke() {
        when (actionIndex) {
            0 -> {
                receiver as ProfileEditViewModel
                receiver.uiState.update { it.copy(avatarPickerVisible = true) }
            }
            1 -> {
                receiver as ProfileEditViewModel
                val userId = receiver.profileRepository
                val analytics = receiver.tracker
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
                        it.copy(inputError = StringResource(nameRes))
                    }
                }
            }
            2 -> {
                receiver as ProfileEditViewModel
                receiver.events.send(ProfileEditEvent.SELECT_AVATAR)
            }
            4 -> {
                receiver as ProfileEditViewModel
                receiver.dialogState.value = null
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
                    trackActionWithParam("selected_profile_id", profileId, receiver.tracker, "profile_delete")
                    val userId = receiver.profileRepository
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
            11 -> {
                receiver as ComicOverviewViewModel
                // While a load is running, this does nothing, so repeated triggers neither track a
                // page nor start a second load.
                if (!receiver.uiState.value.isLoading) {
                    val tracker = receiver.tracker
                    // Pages hold 30 items and are numbered from 1. With 0 loaded this gives "1",
                    // and with 45 loaded it gives 45 / 30 + 1 = "2".
                    val page = (receiver.loadedCount / 30 + 1).toString()
                    tracker.trackAction("comic_load_more", mapOf("page" to page))
                    // ComicOverviewTask kind 0 is the view model's next-page load.
                    receiver.loadNextPage()
                }
            }
            12 -> {
                receiver as ComicOverviewViewModel
                // toolbarTitle is the view model's tabTitleUseCase, its title() the lowercase title.
                val toolbarTitle = receiver.tabTitleUseCase
                val filterItem = receiver.zenmeLinItem
                val name = filterItem?.name
                val title = toolbarTitle.lowercaseTitle
                // The fallback only matters in the branches without a recognised filter type.
                val pageTitle: String = filterItem?.pageTitle ?: "alle strips"

                // With title "bibliotheek" and a ThemeFilterItem named X, this gives "bibliotheek
                // / thema overzicht / X". With any other title the middle segment is dropped,
                // giving "title / X".
                val screenName = if (toolbarTitle.lowercaseTitle == "bibliotheek") {
                    when (filterItem) {
                        is CharacterFilterItem -> "$title / strip overzicht / $name"
                        is ThemeFilterItem -> "$title / thema overzicht / $name"
                        is SeriesFilterItem -> "$title / serie overzicht / $name"
                        else -> "$title / strip overzicht / $pageTitle"
                    }
                } else {
                    when (filterItem) {
                        is CharacterFilterItem -> "$title / $name"
                        is ThemeFilterItem -> "$title / $name"
                        is SeriesFilterItem -> "$title / $name"
                        else -> "$title / $pageTitle"
                    }
                }
                receiver.tracker.trackScreen(Screen(screenName, PageType.SECTION, null))
            }
            13 -> {
                receiver as ComicOverviewViewModel
                receiver.uiState.update { it.copy(scrollToTop = false) }
            }
            14 -> {
                receiver as ComicOverviewViewModel
                val tagsRepository = receiver.tagsRepository
                val state = receiver.uiState
                var currentFollowingAction: FollowingState? = state.value.following
                // A non-followable state blocks the toggle, even when a following value is set.
                if (!state.value.followable) {
                    currentFollowingAction = null
                }
                if (currentFollowingAction != null) {
                    // When the current state is Following, the request below unfollows and is
                    // tracked as "unfollow". Otherwise it follows.
                    val followingCurrent = currentFollowingAction == Following
                    val tracker = receiver.tracker
                    val action = if (followingCurrent) "unfollow" else "follow"
                    trackActionWithParam("tag_id", receiver.getTagId().toString(), tracker, action)
                    // No pending follow action is reset here (tagFollowAction = NONE, "reset before
                    // the request starts"): ViewState has no such field. Nothing reads
                    // the stored tag after a success (only restartLoading's ResultCollector does),
                    // so the button takes the new state here; a failure puts the old one back
                    // (FollowingErrorCollector restores the state it was given).
                    state.update { it.copy(following = if (followingCurrent) NotFollowing else Following) }
                    // Unfollow when currently following, follow otherwise
                    val request = if (followingCurrent) {
                        val tagId = receiver.getTagId()
                        flow(TagFollowTask(tagsRepository, false, tagId, null))
                            .onStart(ResultTransform(2, null, 25))
                    } else {
                        val tagId = receiver.getTagId()
                        flow(TagFollowTask(tagsRepository, true, tagId, null))
                            .onStart(ResultTransform(2, null, 25))
                    }
                    receiver.viewModelScope.launch(
                        receiver.ioDispatcher,
                        block = FlowCollectJob(request, receiver, currentFollowingAction, null, 14),
                    )
                }
            }
            15 -> (receiver as ComicOverviewViewModel).restartLoading()
            16 -> {
                receiver as ComicOverviewViewModel
                // The comic overview's dismissMessage. This state has no showLoadingIndicator flag
                // to set to false: it holds the message itself, so not showing it
                // is clearing it.
                receiver.uiState.update { it.copy(message = null) }
            }
            // Kinds 6-10 and 17-24 and the default (the audio player's expand) wait in
            // ActionInvokerWaiting.kt: until each comes back, it throws.
            else -> throw NotImplementedError("ActionInvoker kind $actionIndex")
        }
    }
}

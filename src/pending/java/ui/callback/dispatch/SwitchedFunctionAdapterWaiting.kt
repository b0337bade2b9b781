/*
 * Dispatches one argument to one of many callbacks chosen by the integer kind. Each branch of
 * invoke casts the bound receiver (a fragment, view model, state node or tracker) and the incoming
 * value to the types that kind expects. It then updates views, writes view-model state or launches
 * a coroutine block. The kind and the receiver type must be set together, because a mismatch fails
 * at the first cast with ClassCastException. Kind 15, set by the Escaper constructor, returns the
 * escaped string; all other branches end in Unit. Fragment branches go through the nullable
 * binding, so their view work is skipped once the view is gone.
 */
package ui.callback.dispatch

// SwitchedFunctionAdapter (src/main/java/ui/callback/dispatch/SwitchedFunctionAdapter.kt): its
// Escaper constructor and every kind but 5, 9, 16 and 20, moved here unchanged. Each reads view models,
// fragments and states of another version, or names held nowhere (s17 trial: kinds 0-2 and 12-14
// the page and panel readers' private binding, pagerAdapter and viewModel, `PageSubmitCallback`,
// `reader.indicator.PageIndicatorState`; 3 `values.DurationValue`, `nodechain`/`nodelocals`/`nodes`
// node calls; 4 `listeners.ListenerRegistry`; 6-7 ProfileEditViewModel's private profile, its
// `birthDate` and `viewErrors`; 8 `puzzle.state.*`, PuzzleFragment's binding views (kind 9, the
// shuffle's difficulty view opened, is back: its `puzzle.filter.FilterUiState` is difficultymodal.DifficultyModal); 10-11 `reader.pages.ReaderViewModel`; 15 `text.Escaper`; 17 `sorting.SortViewModel`,
// `sortoptions.SortOption`; 18 `orientation.Orientation`; 19 ComicOverviewViewModel's `_mutex`,
// `following.FollowingItem`; 21 LoginViewModel's `eventTracker`,
// `loginState`, `loginstate.LoginFailure`, `results.asErrorState`; 22 `app.profile.screen2.ProfileViewModel`,
// `profilejobs.ProfileSelectBlock`; 23-26 and else `app.audio.player.AudioPlayerViewModel`'s
// playback members, `launcher.CoroutineLauncher`, `audioplayer.AudioPreferenceBlock`,
// `mediasupport.*`, `media.*`, `playeractions.SeekAction`, `imageloading.*`).
// Imports they need:
import android.view.OrientationEventListener.ORIENTATION_UNKNOWN
import android.view.View
import androidx.lifecycle.viewModelScope
import analytics.EventCategory
import app.audio.player.AudioPlayerViewModel
import audioplayer.AudioPreferenceBlock
import collection.CollectionType
import collection.ItemType
import app.comicdetail.ComicDetailViewModel
import zenmelin.ZenmeLinViewModel
import app.tags.follow.ComicOverviewViewModel
import common.extraParamsProvider
import common.toImmutableList
import errorstate.createErrorView
import featuredialog.RemoveDownloadedItemContent
import following.FollowingItem
import kotlin.jvm.functions.Function1
import imageloading.DefaultImageLoader
import imageloading.ImageLoaders
import app.media.ImageRequestBuilder
import java.util.Date
import kotlin.jvm.internal.k
import kotlin.math.abs
import kotlinx.coroutines.flow.update
import launcher.CoroutineLauncher
import listeners.ListenerRegistry
import logging.Logger2
import login.LoginViewModel
import app.auth.errors.LoginError
import loginstate.LoginFailure
import media.currentPlayback
import media.isPlaying
import media.trackingEvent
import mediasupport.dispatchInitialState
import mediasupport.durationOf
import mediasupport.logState
import nl.garnolin.donaldduck.components.error.ErrorView
import nl.garnolin.donaldduck.domain.collection.CollectionNavArgs
import nl.garnolin.donaldduck.domain.filter.ZenmeLinItem
import nl.garnolin.donaldduck.domain.logging.reportSubscription
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.featuredialog.FeatureDialogContent
import nl.garnolin.donaldduck.presentation.puzzle.shuffle.PuzzleFragment
import nl.garnolin.donaldduck.presentation.reader.reading.page.ReadingPageFragment
import nl.garnolin.donaldduck.presentation.reader.reading.panel.ReadingPanelFragment
import nodechain.NodeChainUtils
import nodejobs.NodeLaunchBlock
import nodelocals.NodeKey
import nodelocals.TypedNode
import app.contextmenu.MutableStateNode
import nodes.NodeCallback
import orientation.Orientation
import orientation.OrientationTracker
import playback.PlaybackProgress
import app.playback.actions.PauseAction
import app.playback.actions.PlayAction
import app.playback.actions.PlaybackAction
import playeractions.SeekAction
import app.playback.actions.SkipToNextAction
import app.playback.actions.SkipToPreviousAction
import app.playback.actions.StopAction
import app.player.session.PlayerSession
import app.profile.screen2.ProfileViewModel
import app.compose.screens.ProfileEditViewModel
import profilejobs.ProfileSelectBlock
import puzzle.state.ContentItem
import puzzle.state.ErrorItem
import puzzle.state.FooterItem
import puzzle.state.LoadingItem
import puzzle.state.NavigationItem
import puzzle.state.PlaceholderItem
import puzzle.state.ThumbnailItem
import puzzle.state.ViewState2
import reader.indicator.PageIndicatorState
import app.reader3.ReaderMetadata
import app.coroutines4.PageSource
import app.coroutines4.ReaderViewItem
import reader.pages.ReaderViewModel
import reader.panelpaging.PanelPageCallback
import results.asErrorState
import retry.RetryAction
import sorting.SortViewModel
import sortoptions.SortOption
import text.Escaper
import values.DurationValue
import coil3.request.target

// SwitchedFunctionAdapter constructor, after the generic one:
    constructor(receiver: Escaper) :
        super(1, 0, Escaper::class.java, receiver, "escape", "escape(Ljava/lang/String;)Ljava/lang/String;") {
        // This constructor can set only kind 15, and branch 15 of invoke casts the receiver back
        // to Escaper, so the two must change together. The super arguments describe a one-argument
        // reference to escape(String): String on that receiver.
        kind = 15
    }

// SwitchedFunctionAdapter.invoke, kinds 0-4, 6-15, 17-19, 21-26 and else (branches of the when):
            0 -> {
                // Kind 0 takes new ReaderMetadata for the page reader. It first brings the pager
                // adapter's reader mode in line, then hands the items to the view pager.
                val value = value as ReaderMetadata
                val receiver = this.receiver as ReadingPageFragment
                // With no adapter yet, the mode step is skipped and only the submit below runs.
                val adapter = receiver.pagerAdapter
                if (adapter != null) {
                    // The mode comes from debugInformation. The adapter rebinds every page only
                    // when the mode actually changed, so repeated metadata with the same mode
                    // causes no full redraw.
                    val readerMode = value.debugInformation
                    if (adapter.readerMode != readerMode) {
                        adapter.readerMode = readerMode
                        adapter.notifyDataSetChanged()
                    }
                }
                // The log and the submit both sit inside the binding block, so neither happens
                // while the fragment has no view.
                receiver.binding?.apply {
                    // The current page index is read before submitting and given to
                    // PageSubmitCallback together with the fragment, the metadata and the pager.
                    val pageIndex = receiver.viewModel.readerState.pageIndex
                    // The log line lists content() of each item in order.
                    Logger2.log("Displaying pages (${value.items.map { it.content() }})")
                    viewPager.submitItems(value.items, PageSubmitCallback(pageIndex, receiver, value, viewPager))
                }
                Unit
            }
            /**
             * Kind 1 copies a PageIndicatorState onto the page indicator.
             */
            1 -> {
                val value = value as PageIndicatorState
                val receiver = this.receiver as ReadingPageFragment
                receiver.binding?.apply {
                    // Hidden uses GONE, not INVISIBLE, so the indicator gives up its layout space.
                    pageIndicator.visibility = if (value.hidden) View.GONE else View.VISIBLE
                    pageIndicator.currentPage = value.currentPage
                    pageIndicator.amountOfPages = value.amountOfPages
                }
                Unit
            }
            /**
             * Kind 2 gets a Boolean that decides whether the whole reader view is visible, then
             * picks between the loading placeholder and a reset.
             */
            2 -> {
                val value = value as Boolean
                val receiver = this.receiver as ReadingPageFragment
                receiver.binding?.apply {
                    readerView.visibility = if (value) View.VISIBLE else View.GONE
                    // When shouldShowPlaceholder holds, the placeholder is sized to
                    // placeholderRatio and its shimmer starts. Otherwise the reader view is reset
                    // and the placeholder steps are skipped.
                    if (receiver.shouldShowPlaceholder()) {
                        with(readerView.placeholderView) {
                            setAspectRatio(readerView.placeholderRatio)
                            visibility = View.VISIBLE
                            shimmerContainer.start()
                            // The reader and overlay are made INVISIBLE rather than GONE, so they
                            // keep their size behind the placeholder.
                            readerView.readerView.visibility = View.INVISIBLE
                            readerView.overlayView.visibility = View.INVISIBLE
                        }
                    } else {
                        readerView.reset()
                    }
                }
                Unit
            }
            /**
             * Kind 3 takes a DurationValue and passes its millis to a block launched for the node
             * stored on this receiver.
             */
            3 -> {
                val millis = (value as DurationValue).millis
                val receiver = this.receiver as MutableStateNode
                // The node is looked up under NodeKey through the node chain. If none is found,
                // the duration is dropped and nothing is launched.
                val node = NodeChainUtils.currentValueOf(receiver, NodeKey) as TypedNode?
                if (node != null) {
                    // The callback carries the receiver and the milliseconds into NodeLaunchBlock,
                    // which runs on the receiver's own coroutineScope.
                    val callback = NodeCallback(receiver, millis)
                    CoroutineLauncher.launch(
                        receiver.coroutineScope,
                        null,
                        null,
                        NodeLaunchBlock(receiver, node, callback, null, 6),
                        3,
                    )
                }
                Unit
            }
            /**
             * Kind 4 registers the incoming function with the receiver's callbacks, so no cast
             * beyond Function1 checks its parameter type.
             */
            4 -> {
                val value = value as Function1<Any?, Any?>
                (this.receiver as ListenerRegistry).callbacks.register(value)
                Unit
            }
            /**
             * Kind 6 sets the profile's birth date. A null value clears it; any other value is
             * taken as epoch milliseconds, which is how java.util.Date(Long) reads it.
             */
            6 -> {
                val value = value as Long?
                val receiver = this.receiver as ProfileEditViewModel
                val profile = receiver.profile
                var date: Date? = null
                if (value != null) {
                    date = Date(value)
                }
                // The copy keeps every other profile field. viewErrors runs after the update, so
                // it sees the new date.
                receiver.update(profile.copy(birthDate = date))
                receiver.viewErrors()
                Unit
            }
            /**
             * Kind 7 sets the profile name from the typed text.
             */
            7 -> {
                val value = value as CharSequence?
                val receiver = this.receiver as ProfileEditViewModel
                val profile = receiver.profile
                // A null CharSequence gives a null name rather than an empty string.
                receiver.update(profile.copy(name = value?.toString()))
                Unit
            }
            /**
             * Kind 8 renders one ViewState2 of the puzzle screen in passes: loading, error, text
             * and visibility, image, and then the content frame and navigation.
             */
            8 -> {
                val item = value as ViewState2
                val receiver = this.receiver as PuzzleFragment
                // The loading view shows only for LoadingItem; every other state hides it.
                if (item is LoadingItem) {
                    receiver.binding?.loadingView?.show()
                } else {
                    receiver.binding?.loadingView?.hide()
                }
                // Only an ErrorItem yields an errorType. The error view is visible exactly when
                // one exists, and only then is it bound with the error content for this context
                // and a RetryAction.
                val errorType = (item as? ErrorItem)?.errorType
                receiver.binding?.errorView?.visibility = if (errorType != null) View.VISIBLE else View.GONE
                if (errorType != null) {
                    receiver.binding?.let { binding ->
                        ErrorView.bind(
                            binding.errorView,
                            createErrorView(errorType, receiver.requireContext()),
                            RetryAction(16, receiver),
                        )
                    }
                }
                // Text fields are filled with null for non-content items, and INVISIBLE (not GONE)
                // keeps the layout stable between states.
                receiver.binding?.apply {
                    val isContentItem = item is ContentItem
                    title.text = (item as? ContentItem)?.title?.resolve(receiver.requireContext())
                    receiver.binding?.subtitle?.text = (item as? ContentItem)?.subtitle?.resolve(receiver.requireContext())
                    title.visibility = if (isContentItem) View.VISIBLE else View.INVISIBLE
                    subtitle.visibility = if (isContentItem) View.VISIBLE else View.INVISIBLE
                    // The badge also stays visible for FooterItem. Hint and retry button show for
                    // PlaceholderItem and ThumbnailItem only.
                    badge.visibility = if (isContentItem || item is FooterItem) View.VISIBLE else View.INVISIBLE
                    val isPlaceholder = item is PlaceholderItem
                    hint.visibility = if (isPlaceholder || item is ThumbnailItem) View.VISIBLE else View.INVISIBLE
                    retryButton.visibility = if (isPlaceholder || item is ThumbnailItem) View.VISIBLE else View.INVISIBLE
                }
                // Each state uses one of three image paths: a NavigationItem binds its navigation
                // items, a ContentItem or ThumbnailItem loads a picture into the thumbnail, and
                // any other state leaves the thumbnail as it was.
                if (item is NavigationItem) {
                    receiver.binding?.navigation?.bind(item.navigationItems(), receiver)
                } else if (item is ContentItem) {
                    receiver.binding?.let { binding ->
                        val thumbnail = binding.thumbnail
                        val resultImageUrl = item.resultImageUrl
                        // The result image wins when present. A ContentItem with resultImageUrl
                        // set loads that URL; otherwise imageUrl is used.
                        val url = resultImageUrl ?: item.imageUrl
                        // The request targets the thumbnail view and is enqueued, so the image
                        // arrives asynchronously after this branch returns.
                        val imageLoader = ImageLoaders.imageLoader(thumbnail.context)
                        val builder = ImageRequestBuilder(thumbnail.context)
                        builder.data = url
                        builder.target(thumbnail)
                        val request = builder.build()
                        (imageLoader as DefaultImageLoader).enqueue(request)
                    }
                } else if (item is ThumbnailItem) {
                    receiver.binding?.let { binding ->
                        val thumbnail = binding.thumbnail
                        val url = item.url
                        val imageLoader = ImageLoaders.imageLoader(thumbnail.context)
                        val builder = ImageRequestBuilder(thumbnail.context)
                        builder.data = url
                        builder.target(thumbnail)
                        val request = builder.build()
                        (imageLoader as DefaultImageLoader).enqueue(request)
                    }
                }
                // These flags drive the last pass. For example, a ContentItem without a result
                // image gives a visible frame on the green color with navigation shown. A
                // ContentItem with one gives a transparent frame and hides navigation. A
                // ThumbnailItem is transparent with navigation shown. A LoadingItem hides the
                // frame.
                val isContentItem = item is ContentItem
                val hasResultImage = (item as? ContentItem)?.resultImageUrl != null
                // A solved puzzle or a plain thumbnail is shown without the green backdrop
                val isTransparent = (isContentItem && hasResultImage) || item is ThumbnailItem
                receiver.binding?.contentFrame?.visibility =
                    if (!isContentItem && item !is ThumbnailItem) View.GONE else View.VISIBLE
                // Navigation is hidden only when a ContentItem has a result image. Every other
                // state, non-content ones included, leaves it visible.
                receiver.binding?.navigation?.visibility = if (!hasResultImage) View.VISIBLE else View.GONE
                receiver.binding?.contentFrame?.setBackgroundColor(
                    receiver.requireContext()
                        .getColor(if (isTransparent) android.R.color.transparent else R.color.duck_green)
                )
                Unit
            }
            /**
             * Kind 10 passes the dropped ReaderViewItem to dropComplete.
             */
            10 -> {
                val value = value as ReaderViewItem
                (this.receiver as ReaderViewModel).dropComplete(value)
                Unit
            }
            /**
             * Kind 11 passes the PageSource straight to the view model's invoke.
             */
            11 -> {
                val value = value as PageSource
                (this.receiver as ReaderViewModel).invoke(value)
                Unit
            }
            /**
             * Kind 12 is the panel-reader counterpart of kind 0. It uses the same reader-mode
             * sync, but keys the submit on the panel index and hands it to PanelPageCallback.
             */
            12 -> {
                val value = value as ReaderMetadata
                val receiver = this.receiver as ReadingPanelFragment
                val adapter = receiver.pagerAdapter
                if (adapter != null) {
                    val readerMode = value.debugInformation
                    if (adapter.readerMode != readerMode) {
                        adapter.readerMode = readerMode
                        adapter.notifyDataSetChanged()
                    }
                }
                val panelIndex = receiver.viewModel.readerState.panelIndex
                val pages = value.items.map { it.content() }
                // The pager is read once for the log only. The submit reads the binding again, so
                // with no view the log prints null and nothing is submitted.
                val viewPager = receiver.binding?.viewPager
                Logger2.log("Displaying pages ($pages) in panel mode $viewPager")
                receiver.binding?.viewPager?.submitItems(value.items, PanelPageCallback(panelIndex, receiver, value))
                Unit
            }
            /**
             * Kind 13 applies the indicator state to the panel fragment exactly as kind 1 does for
             * pages.
             */
            13 -> {
                val value = value as PageIndicatorState
                val receiver = this.receiver as ReadingPanelFragment
                receiver.binding?.apply {
                    pageIndicator.visibility = if (value.hidden) View.GONE else View.VISIBLE
                    pageIndicator.currentPage = value.currentPage
                    pageIndicator.amountOfPages = value.amountOfPages
                }
                Unit
            }
            /**
             * Kind 14 mirrors kind 2 for the panel fragment: visibility from the Boolean, then
             * either the placeholder or a reset.
             */
            14 -> {
                val value = value as Boolean
                val receiver = this.receiver as ReadingPanelFragment
                receiver.binding?.apply {
                    readerView.visibility = if (value) View.VISIBLE else View.GONE
                    if (receiver.shouldShowPlaceholder()) {
                        with(readerView.placeholderView) {
                            setAspectRatio(readerView.placeholderRatio)
                            visibility = View.VISIBLE
                            shimmerContainer.start()
                            readerView.readerView.visibility = View.INVISIBLE
                            readerView.overlayView.visibility = View.INVISIBLE
                        }
                    } else {
                        readerView.reset()
                    }
                }
                Unit
            }
            /**
             * Kind 15 is the only branch whose result is the callee's return value, the escaped
             * string, rather than Unit.
             */
            15 -> {
                val value = value as String
                (this.receiver as Escaper).escape(value)
            }
            /**
             * Kind 17 writes the chosen option straight into _sortState, bypassing any setter on
             * the view model.
             */
            17 -> {
                val sortOption = value as SortOption
                (this.receiver as SortViewModel)._sortState.value = sortOption
                Unit
            }
            /**
             * Kind 18 turns a raw sensor angle into an Orientation. An angle within 15 degrees of
             * 0 or 360, 90, 180 or 270 picks that orientation. For example, 350 gives Portrait
             * (350 minus 360 is 10), 100 gives Landscape, and 45 matches none and gives Unknown.
             */
            18 -> {
                val value: Int = (value as Number).toInt()
                val tracker = this.receiver as OrientationTracker
                // Ignore unknown orientation
                if (value != ORIENTATION_UNKNOWN) {
                    val newOrientation = when {
                        abs(value) < 15 || abs(value - 360) < 15 -> Orientation.Portrait
                        abs(value - 90) < 15 -> Orientation.Landscape
                        abs(value - 180) < 15 -> Orientation.PortraitReverse
                        abs(value - 270) < 15 -> Orientation.LandscapeReverse
                        else -> Orientation.Unknown
                    }
                    // Only a known orientation that differs from the current one is stored. Angles
                    // between the bands leave the last orientation in place.
                    if (newOrientation != tracker.currentOrientation && newOrientation != Orientation.Unknown) {
                        tracker.currentOrientation = newOrientation
                    }
                }
                Unit
            }
            /**
             * Kind 19 publishes the followed item's slug paired with the receiver's current
             * zenmeLinItem.
             */
            19 -> {
                val item = value as FollowingItem
                val receiver = this.receiver as ComicOverviewViewModel
                receiver._mutex.value = Pair(item.slug, receiver.zenmeLinItem)
                Unit
            }
            /**
             * Kind 21 handles a login error. It logs the error's code under the Identity tag, then
             * splits on that code.
             */
            21 -> {
                val value = value as LoginError
                val receiver = this.receiver as LoginViewModel
                Logger2.setTag("Identity")
                reportSubscription(Logger2, "Login error: " + value.enumEntries())
                // For this one code only an analytics event is tracked and loginState is left
                // untouched. Every other code puts an error state built from LoginFailure into
                // loginState.
                if (value.enumEntries() == "OIDC-060") {
                    receiver.eventTracker.track("registration_not_allowed")
                } else {
                    receiver.loginState.value = asErrorState(LoginFailure())
                }
                Unit
            }
            /**
             * Kind 22 launches ProfileSelectBlock with the chosen index on the view model's scope,
             * using the view model's own dispatcher.
             */
            22 -> {
                val indexOrigin = (value as Number).toInt()
                val receiver = this.receiver as ProfileViewModel
                CoroutineLauncher.launch(
                    receiver.viewModelScope,
                    receiver.dispatcher,
                    null,
                    ProfileSelectBlock(indexOrigin, receiver, null),
                    2,
                )
                Unit
            }
            /**
             * Kind 23 seeks to a fraction of the track. For example, a duration of 200000 and a
             * value of 0.25 give a seek position of 50000. The value is used as given, with no
             * clamping.
             */
            23 -> {
                val value = (value as Number).toFloat()
                val receiver = this.receiver as AudioPlayerViewModel
                // Without a playback state or a known duration, no seek is requested.
                val playbackState = receiver.playbackState()
                if (playbackState != null) {
                    val duration = durationOf(playbackState)
                    if (duration != null) {
                        // toLong truncates toward zero, so fractional positions are dropped.
                        val seekPosition = (duration * value).toLong()
                        receiver.seekRequest.value = SeekAction(seekPosition)
                    }
                }
                Unit
            }
            /**
             * Kind 24 launches AudioPreferenceBlock with the Boolean, but only when both a current
             * audio item and a track id exist. The launch passes 0 as the block's last argument.
             */
            24 -> {
                val value = value as Boolean
                val receiver = this.receiver as AudioPlayerViewModel
                val audioItem = receiver.currentAudioItem()
                if (audioItem != null) {
                    val trackId = receiver.currentTrackId()
                    if (trackId != null) {
                        CoroutineLauncher.launch(
                            receiver.viewModelScope,
                            null,
                            null,
                            AudioPreferenceBlock(receiver, audioItem, trackId, value, null, 0),
                            3,
                        )
                    }
                }
                Unit
            }
            /**
             * Kind 25 is the same launch with 1 as the block's last argument, and it is also gated
             * on isDownloaded.
             */
            25 -> {
                val value = value as Boolean
                val receiver = this.receiver as AudioPlayerViewModel
                if (receiver.isDownloaded()) {
                    val audioItem = receiver.currentAudioItem()
                    if (audioItem != null) {
                        val trackId = receiver.currentTrackId()
                        if (trackId != null) {
                            CoroutineLauncher.launch(
                                receiver.viewModelScope,
                                null,
                                null,
                                AudioPreferenceBlock(receiver, audioItem, trackId, value, null, 1),
                                3,
                            )
                        }
                    }
                }
                Unit
            }
            /**
             * Kind 26 applies one PlaybackAction to the player, and does nothing when no player
             * exists.
             */
            26 -> {
                val action = value as PlaybackAction
                val receiver = this.receiver as AudioPlayerViewModel
                val tracker = receiver.tracker
                val player = receiver.player
                if (player != null) {
                    // Whether playback is running is read once, before any action runs, and only
                    // StopAction uses it. A PlaybackAction of any type not listed below throws
                    // NoWhenBranchMatchedException.
                    val playing = isPlaying((player as PlayerSession).state.playbackInfo)
                    when (action) {
                        is SkipToPreviousAction -> {
                            // For SkipToPreviousAction, the current item and index are used to
                            // track the event first, then the track one before is selected. Index
                            // 3 selects 2, and index 0 passes -1 on unchanged.
                            val prevItem = receiver.currentItem()
                            if (prevItem != null) {
                                val prevIndex = receiver.currentIndex()
                                if (prevIndex != null) {
                                    val content = tracker.contentMapper.map(prevItem).toContent()
                                    val activeSessionInfo = tracker.hub.sessions.activeSessionState.value
                                    val sessionId = activeSessionInfo?.sessionId()
                                    // Tracking parameters exist only while an analytics session is
                                    // active. Without one the event is skipped, but the track
                                    // still changes.
                                    val params = if (sessionId != null) {
                                        tracker.paramsBuilder.build(prevItem, sessionId, content)
                                    } else {
                                        null
                                    }
                                    if (params != null) {
                                        val analytics = tracker.analytics
                                        // Extras go in first and params second, so a params key
                                        // overwrites an extras key of the same name. LinkedHashMap
                                        // keeps that insertion order.
                                        val map = LinkedHashMap<String, Any?>()
                                        val extras = extraParamsProvider?.invoke()
                                        if (extras != null) {
                                            map.putAll(extras.asMap())
                                        }
                                        map.putAll(params.asMap())
                                        val event = trackingEvent("player_previous", map, EventCategory.Player)
                                        analytics.client.track(event)
                                    }
                                    receiver.selectTrack(prevIndex - 1)
                                }
                            }
                        }
                        is PlayAction -> {
                            // Under PlayAction the position moves back; with no PlaybackProgress
                            // state, it only logs the player's state.
                            val currentPlayer = receiver.player
                            if (currentPlayer != null) {
                                val session = currentPlayer as PlayerSession
                                val state = currentPlayback(session.state.playbackInfo)
                                if (state !is PlaybackProgress) {
                                    logState(6, currentPlayer)
                                } else {
                                    // Rewind 15 seconds, not before the start
                                    val newPosition = state.position - 15000L
                                    // For example, position 9000 gives a raw target of -6000,
                                    // which is floored to 0, while 40000 seeks to 25000.
                                    session.seekTo(if (newPosition < 0L) 0L else newPosition)
                                }
                            }
                        }
                        is StopAction -> {
                            // StopAction calls section() on the session while playing, and
                            // otherwise dispatches the player's initial state.
                            if (playing) {
                                val currentPlayer = receiver.player
                                if (currentPlayer != null) {
                                    (currentPlayer as PlayerSession).section()
                                }
                            } else {
                                val currentPlayer = receiver.player
                                if (currentPlayer != null) {
                                    dispatchInitialState(currentPlayer)
                                }
                            }
                        }
                        is PauseAction -> {
                            // Under PauseAction the position moves forward; with no
                            // PlaybackProgress state, it only logs, as in the branch above.
                            val currentPlayer = receiver.player
                            if (currentPlayer != null) {
                                val session = currentPlayer as PlayerSession
                                val state = currentPlayback(session.state.playbackInfo)
                                if (state !is PlaybackProgress) {
                                    logState(6, currentPlayer)
                                } else {
                                    // Skip 15 seconds ahead, stopping a second before the end
                                    val maxPosition = state.duration - 1000
                                    val newPosition = state.position + 15000L
                                    // For example, with a duration of 60000 and a position of
                                    // 50000, the maximum is 59000 and the raw target is 65000, so
                                    // the seek goes to 59000.
                                    session.seekTo(if (newPosition <= maxPosition) newPosition else maxPosition)
                                }
                            }
                        }
                        is SkipToNextAction -> {
                            // SkipToNextAction tracks the item that is current before the change,
                            // under player_next, and builds its parameters the same way as the
                            // previous-track branch.
                            val nextItem = receiver.currentItem()
                            if (nextItem != null) {
                                val currentIndex = receiver.currentIndex()
                                if (currentIndex != null) {
                                    val content = tracker.contentMapper.map(nextItem).toContent()
                                    val activeSessionInfo = tracker.hub.sessions.activeSessionState.value
                                    val sessionId = activeSessionInfo?.sessionId()
                                    val params = if (sessionId != null) {
                                        tracker.paramsBuilder.build(nextItem, sessionId, content)
                                    } else {
                                        null
                                    }
                                    if (params != null) {
                                        val analytics = tracker.analytics
                                        val map = LinkedHashMap<String, Any?>()
                                        val extras = extraParamsProvider?.invoke()
                                        if (extras != null) {
                                            map.putAll(extras.asMap())
                                        }
                                        map.putAll(params.asMap())
                                        val event = trackingEvent("player_next", map, EventCategory.Player)
                                        analytics.client.track(event)
                                    }
                                    // No upper bound is checked here; the index one past the
                                    // current one goes to selectTrack as it is.
                                    receiver.selectTrack(currentIndex + 1)
                                }
                            }
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                Unit
            }
            else -> {
                // Any kind without its own branch lands here, and treats the value as a track
                // index to select.
                val index = (value as Number).toInt()
                (this.receiver as AudioPlayerViewModel).selectTrack(index)
                Unit
            }

/*
 * Packs several unrelated callback interfaces into one object whose behaviour is chosen by an
 * integer mode set at construction, with two captured values, target and payload, that each branch
 * casts to the types it expects. The branches cover track-selection remapping, forwarding player
 * and reader events to listeners, session command dispatch and result sending, merging controller
 * state and command sets, swipe-refresh colours, queue-item removal, text-selection measurement,
 * and launching an in-app review. All three fields are read-only, so the object holds no mutable
 * state of its own. The caller must pair the mode with the interface method it will invoke,
 * because a mismatched mode falls into another branch and its casts fail.
 */
package app.callbacks

import actions.ItemActionLambda
import analytics.ReaderListener
import analytics.ReaderSession
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.text.TextUtils
import androidx.media3.common.PlaybackException
import arraymap.RequestMap
import collections.ImmutableCollections
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import concurrent.ResultFuture
import databinding.FragmentBinding
import extractor.Extractor
import app.quarozo.ExtractorProvider
import fallback.FallbackExtractor
import futures.CompletedFutures
import geometry.RectUtils
import app.auth.IntentHandler
import lambdas.MeasureLambda
import layoutmeasure.MeasureResult
import app.io2.SplashCallbacks
import logging.Logger2
import mediacommon.MediaDescriptor
import mediacommon.MediaItemBase
import mediacommon.MediaItemInfo
import mediacommon.MediaListResult
import mediacommon.MediaState
import mediacommon.MediaTrackInfo
import mediacommon.MediaTrackSelection
import mediacommon.MediaVideoSize
import mediacommon.PlaybackInfo
import mediacommon.PlayerListener
import mediacommon.TimelineWindow
import mediacommon.TrackGroupInfo
import mediacommon.TrackGroupKey
import mediacommon.TrackSelection
import mediasource.ErrorHandler
import mediasource.ExtractorFactory
import mediasource.MediaCallbackParams
import mediasource.MediaSourceParams
import app.util.ErrorCallback
import mediautil.ListenableFutures
import mediautil.Log2
import app.util.MediaCallback
import app.lazy.TaggedHolder
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.donaldduck.presentation.homepage.HomepageFragment
import nl.garnolin.donaldduck.presentation.homepage.SubHomepageFragment
import playerimpl.MediaTimeline
import refresh.LifecycleCallback
import review.ReviewInfoImpl
import app.dispatch9.TypedHolder
import sessioncompat.MediaItemInfoHolder
import state.StateHolder
import subtitle.ProgressiveExtractor
import textlayout.Constraints
import textlayout.LayoutValue
import androidx.compose.ui.layout.MeasureScope
import textselection.MeasureState
import textselection.PlacementLambda
import trackselection.ParameterSelector
import app.media.track.TrackParameters
import app.media.track.TrackParametersBuilder
import java.util.Arrays
import java.util.Objects

/**
 * Shared implementation of several callback interfaces; [mode] selects which behaviour a
 * callback runs, [target] and [payload] hold the captured values.
 */
class CallbackDispatcher : ProgressListener, MediaCallback, ResultBuilder, SessionCallback, ErrorCallback,
    CommandHandler, OnCompleteListener<Any?>, Continuation<Any?, Any?>, ExtractorProvider, LifecycleCallback {

    /**
     * Chooses the branch in every method that switches on it. The fixed constructors set 0, 8 or
     * 19, and the general one accepts any value. A value no branch names reaches the else branch,
     * whose casts throw ClassCastException if target or payload is of another type.
     * createExtractors, onRemoveQueueItem2, then and measure ignore it.
     */
    val mode: Int
    /**
     * Its runtime type depends on the mode and is checked only by the cast where a branch reads
     * it; payload follows the same rule.
     */
    val target: Any?
    val payload: Any?

    constructor(playerState: PlayerState, connectionState: ConnectionState) {
        // Mode 0 matches the 0 branch of sendResult, which reads target as PlayerState and payload
        // as ConnectionState, the same order as the parameters here.
        this.mode = 0
        this.target = playerState
        this.payload = connectionState
    }

    /**
     * The arguments are stored crosswise: the Bundle becomes target and the ConnectionState
     * becomes payload, which is the order the mode 8 branch of dispatchCommand casts them in.
     */
    constructor(connectionState: ConnectionState, bundle: Bundle) {
        this.mode = 8
        this.target = bundle
        this.payload = connectionState
    }

    /**
     * Mode 19 selects the notifyListener branch that passes payload to onOutput without a cast, so
     * value may be of any type or null.
     */
    constructor(eventTime: ReaderSession, value: Any?, timestamp: Long) {
        this.mode = 19
        this.target = eventTime
        this.payload = value
    }

    /**
     * The caller must choose a mode whose branch expects these target and payload types; for
     * example mode 28 with a FragmentBinding target and a HomepageFragment payload for
     * refreshColors.
     */
    constructor(target: Any?, payload: Any?, mode: Int) {
        this.mode = mode
        this.target = target
        this.payload = payload
    }

    /**
     * The uri and headers are not consulted; the result always holds exactly one extractor, chosen
     * only by whether the parser factory supports the captured media item.
     */
    override fun createExtractors(uri: Uri, responseHeaders: Map<*, *>): Array<Extractor> {
        val extractorFactory = target as ExtractorFactory
        val mediaItemInfo = payload as MediaItemInfo
        val parserFactory = extractorFactory.parserFactory
        val extractor = if (parserFactory.supports(mediaItemInfo)) {
            ProgressiveExtractor(parserFactory.create(mediaItemInfo))
        } else {
            FallbackExtractor(mediaItemInfo)
        }
        return arrayOf<Extractor>(extractor)
    }

    /**
     * Mode 7 remaps and applies a track selection, mode 9 forwards a command to a live session,
     * and any other mode passes a media event to the ErrorHandler given as the argument.
     */
    override fun accept(callback: Any?) {
        when (mode) {
            7 -> {
                val session = target as TrackSelectorHolder
                val parameters = payload as TrackSelection
                val playerState = callback as PlayerController

                // Maps each override onto the session's own track group with the same id, if it matches
                val sanitized = if (parameters.overrides.isEmpty()) {
                    parameters
                } else {
                    // Clearing first means the rebuilt parameters contain only the overrides that
                    // the loop adds back, each either remapped or unchanged.
                    val builder = parameters.toBuilder().clearOverrides()
                    val entries = parameters.overrides.valueCollection().iterate()
                    while (entries.hasNext()) {
                        val entry = entries.next() as TrackGroupInfo
                        val logicalGroup = session.trackState.groupsById.get(entry.group.id) as TrackGroupKey?
                        if (logicalGroup != null && entry.group.trackCount == logicalGroup.trackCount) {
                            builder.addOverride(TrackGroupInfo(logicalGroup, entry.trackIndices))
                        } else {
                            builder.addOverride(entry)
                        }
                    }
                    builder.build()
                }

                // Both thread checks run before the selector is read, so a call from the wrong
                // thread fails before any parameters change.
                playerState.checkApplicationThread()
                val player = playerState.player
                player.verifyApplicationThread()
                val selector = player.trackSelector as ParameterSelector

                val current = selector.currentParameters()
                // An unchanged selection is a no-op: nothing is applied and no event is sent.
                if (sanitized != current) {
                    if (sanitized is TrackParameters) {
                        selector.applyParameters(sanitized)
                    }
                    // The builder starts from the selector's current parameters, takes the
                    // sanitized selection through set, and the result is applied as well.
                    val builder2 = TrackParametersBuilder(selector.currentParameters())
                    builder2.set(sanitized)
                    val other = TrackParameters(builder2)
                    selector.applyParameters(other)
                    // Listeners hear of the change only after the selector has the new parameters,
                    // and the event carries the sanitized selection rather than the caller's
                    // original.
                    player.listeners.sendEvent(19, TaskRunnable(10, sanitized))
                }
            }
            9 -> {
                val session = target as TrackSelectorHolder
                val command = payload as MediaCommand
                val playerState = callback as PlayerController

                // The session is reached through a reference that can yield null; a missing or
                // released session means the command is dropped without error.
                val instance = session.sessionRef.get() as PlayerSession?
                if (instance != null && !instance.isReleased()) {
                    instance.updateController(command, false)
                }
            }
            else -> {
                val action = target as ItemActionLambda
                val params = payload as MediaCallbackParams
                val errorHandler = callback as ErrorHandler
                // The window index and period come from the captured action, and the event
                // parameters from payload.
                errorHandler.onMediaEvent(action.windowIndex, action.periodId as MediaSourceParams, params)
            }
        }
    }

    /**
     * Both branches follow the same steps and differ only in the fragment class whose colours are
     * used: HomepageFragment for mode 28, SubHomepageFragment for any other mode.
     */
    override fun refreshColors() {
        when (mode) {
            28 -> {
                val bindingHolder = target as FragmentBinding
                val fragment = payload as HomepageFragment
                val refreshLayout = bindingHolder.swipeRefreshLayout

                val colours = HomepageFragment.colorSchemeColors(fragment.requireContext())
                // A copy is taken so the array can be spread into the vararg setter.
                val resolved = Arrays.copyOf(colours, colours.size)
                refreshLayout.setColorSchemeColors(*resolved)

                val viewModel = fragment.getViewModel()
                // The view model refresh runs every time this callback runs, after the colours are
                // set.
                viewModel.refresh(true)
            }
            else -> {
                val bindingHolder = target as FragmentBinding
                val fragment = payload as SubHomepageFragment
                val refreshLayout = bindingHolder.swipeRefreshLayout

                val colours = SubHomepageFragment.colorSchemeColors(fragment.requireContext())
                val resolved = Arrays.copyOf(colours, colours.size)
                refreshLayout.setColorSchemeColors(*resolved)

                val viewModel = fragment.getViewModel()
                viewModel.refresh(true)
            }
        }
    }

    /**
     * Modes 1 and 3 notify a PlayerListener of an item change; modes 12 to 20 and any other value
     * notify a ReaderListener, always passing the captured reader session first.
     */
    override fun notifyListener(listener: Any?) {
        when (mode) {
            1 -> {
                val observer = listener as PlayerListener
                val item = target as MediaItemBase?
                val reason = payload as Int?
                observer.onItemChanged(item, reason)
            }
            // Unlike mode 1, which passes the item captured at construction, this reads the
            // current item from the holder when the listener is called, so it reflects later
            // updates to the holder.
            3 -> {
                val observer = listener as PlayerListener
                val holder = target as StateHolder
                val reason = payload as Int?
                observer.onItemChanged((holder.value as MediaFormatHolder).currentItem(), reason)
            }
            12 -> {
                val observer = listener as ReaderListener
                val reader = target as ReaderSession
                val media = payload as MediaDescriptor
                observer.onDescriptorChanged(reader, media)
            }
            13 -> {
                val observer = listener as ReaderListener
                val reader = target as ReaderSession
                val media = payload as MediaState
                observer.onStateChanged(reader, media)
            }
            14 -> {
                val observer = listener as ReaderListener
                val reader = target as ReaderSession
                val media = payload as PlaybackException
                observer.onError(reader, media)
            }
            15 -> {
                val observer = listener as ReaderListener
                val reader = target as ReaderSession
                val media = payload as PlaybackInfo
                observer.onPlaybackInfoChanged(reader, media)
            }
            16 -> {
                val observer = listener as ReaderListener
                val reader = target as ReaderSession
                val media = payload as MediaTimeline
                observer.onTimelineChanged(reader, media)
            }
            17 -> {
                val observer = listener as ReaderListener
                val reader = target as ReaderSession
                val media = payload as MediaTrackInfo
                observer.onTracksChanged(reader, media)
            }
            18 -> {
                val observer = listener as ReaderListener
                val reader = target as ReaderSession
                val media = payload as MediaVideoSize
                observer.onVideoSizeChanged(reader, media)
                val width = media.width
            }
            19 -> {
                val observer = listener as ReaderListener
                val reader = target as ReaderSession
                // The payload is passed on uncast, so any type, including null, reaches onOutput.
                val value = payload
                observer.onOutput(reader, value)
            }
            20 -> {
                val observer = listener as ReaderListener
                val reader = target as ReaderSession
                val media = payload as MediaCallbackParams
                observer.onMediaData(reader, media)
            }
            else -> {
                val observer = listener as ReaderListener
                val reader = target as ReaderSession
                val error = payload as Exception
                observer.onException(reader, error)
            }
        }
    }

    /**
     * The command argument is not read; the media id comes from the captured holder, and the stub
     * supplies the session player.
     */
    override fun onRemoveQueueItem2(command: MediaCommand) {
        val stub = target as ChatFragment
        val mediaIdHolder = payload as MediaItemInfoHolder

        val mediaId = mediaIdHolder.getMediaId()
        // TextUtils.isEmpty is true for both null and an empty string, so either one logs a
        // warning and removes nothing.
        if (TextUtils.isEmpty(mediaId)) {
            Log2.warn("MediaSessionLegacyStub", "onRemoveQueueItem(): Media ID shouldn't be null")
        } else {
            val playerImpl = stub.session.playerWrapper
            // Availability is checked before the timeline is read; the log message names command
            // 17 as COMMAND_GET_TIMELINE.
            if (!playerImpl.isCommandAvailable(17)) {
                Log2.warn("MediaSessionLegacyStub", "Can't remove item by ID without COMMAND_GET_TIMELINE being available")
            } else {
                val timeline = playerImpl.currentTimeline()
                // One TimelineWindow is reused and filled in by getWindow on each pass, so no
                // object is allocated per window.
                val window = TimelineWindow()
                for (windowIndex in 0 until timeline.windowCount()) {
                    val mediaInfo = timeline.getWindow(windowIndex, window, 0L)
                    if (TextUtils.equals(mediaInfo.mediaItem.mediaId, mediaId)) {
                        // Returning at the first match means that with duplicate ids only the
                        // earliest window goes. For example, with windows A, B, A and id A, only
                        // window 0 is removed.
                        playerImpl.removeItem(windowIndex)
                        return
                    }
                }
                // Media not found, no removal performed
            }
        }
    }

    /**
     * Mode 0 sends the connection state as a bundle with empty extras; any other mode sends
     * payload as a list of media items.
     */
    @Throws(RemoteException::class)
    override fun sendResult(binder: SessionBinder, sequence: Int) {
        when (mode) {
            0 -> {
                val state = target as PlayerState
                val connection = payload as ConnectionState
                val emptyBundle = Bundle.EMPTY
                binder.sendCommand(state.controllerStub, sequence, connection.toBundle(), emptyBundle)
            }
            else -> {
                val state = target as PlayerState
                val resultList = payload as List<*>
                val caller = state.controllerStub
                val itemBuilder = ImmutableCollections.builder()
                for (index in 0 until resultList.size) {
                    // Every element must be a MediaItemBase, or the cast throws partway through
                    // building the list.
                    val opaqueMediaItem = resultList[index] as MediaItemBase
                    val transformed = opaqueMediaItem.toBundle(true)
                    itemBuilder.add(transformed)
                }
                val updated = itemBuilder.build()
                // The bundles are sent in list order, wrapped in a MediaListResult, to the
                // controller stub held by the state.
                binder.setItems(caller, sequence, MediaListResult(updated), true)
            }
        }
    }

    /**
     * The entry for key is removed while holding the holder's lock, so other code synchronised on
     * the same holder never sees a half-updated map. The incoming task is returned unchanged, so
     * the continuation passes its result through.
     */
    override fun then(task: Task<Any?>): Any? {
        val holder = target as TaggedHolder
        val key = payload as String?
        synchronized(holder) {
            (holder.requests as RequestMap).remove(key)
            return task
        }
    }

    /**
     * Returns a zero-size result when there is no layout value yet or no range resolves, and
     * otherwise a result sized to the bounds of the resolved range.
     */
    fun measure(scope: MeasureScope): MeasureResult {
        val state = target as MeasureState
        val request = payload as Constraints
        val layoutValue = state.layoutState.value as LayoutValue? ?: run {
            val lambda = MeasureLambda(19)
            return MeasureResult(0, 0, lambda)
        }

        val range = MeasureState.resolveRange(request, layoutValue)
        if (range == null) {
            val lambda = MeasureLambda(18)
            return MeasureResult(0, 0, lambda)
        }

        val placed = layoutValue.boundsFor(range.start, range.end)
        // The bounds are rounded to an integer rect before width and height are taken. For
        // example, left 10 and right 50 give a width of 40.
        val bounds = RectUtils.toIntRect(placed.toRect())

        val widthValue = bounds.right - bounds.left
        val heightValue = bounds.bottom - bounds.top

        val layoutLambda = PlacementLambda(3, bounds)
        return MeasureResult(widthValue, heightValue, layoutLambda)
    }

    /**
     * Mode 8 hands the command to the session's custom-command handler; modes 10 and any other
     * value wrap an inner CommandHandler and chain its result.
     */
    override fun dispatchCommand(session: PlayerSession, tags: MediaCommand, sequence: Int): Any? {
        when (mode) {
            8 -> {
                return session.handleCustomCommand(tags, payload as ConnectionState, target as Bundle)
            }
            10 -> {
                val callback = tags
                val dispatcher = target as CommandHandler
                val holderB = payload as CommandCallback
                // A released session short-circuits to an already completed future, and the inner
                // handler is not called.
                if (session.isReleased()) {
                    val placeholder = ImmediateResult(-100)
                    return CompletedFutures.of(placeholder)
                }
                val tagHolder = callback
                val pollResult = dispatcher.dispatchCommand(session, tagHolder, sequence) as ResultFuture
                // The inner future is chained through transformAsync. This differs from the else
                // branch only in the callback type and in the last argument, 2 here and 3 there.
                return ListenableFutures.transformAsync(pollResult, PlayerCommandCallback(session, tagHolder, holderB, 2))
            }
            else -> {
                val callback = tags
                val dispatcher = target as CommandHandler
                val holderB = payload as CommandCallbackB
                if (session.isReleased()) {
                    val placeholder = ImmediateResult(-100)
                    return CompletedFutures.of(placeholder)
                }
                val tagHolder = callback
                val pollResult = dispatcher.dispatchCommand(session, tagHolder, sequence) as ResultFuture
                return ListenableFutures.transformAsync(pollResult, PlayerCommandCallback(session, tagHolder, holderB, 3))
            }
        }
    }

    /**
     * Mode 4 merges and applies new player info and reports what changed; any other mode installs
     * new session and player command sets.
     */
    override fun updatePlayerState(state: PlayerState) {
        when (mode) {
            4 -> {
                val handler = state
                var trackInfo = target as MediaFormatHolder
                var trackGroup = payload as MediaFormatHolder2

                // When the controller is not connected, the update is discarded with no state
                // change.
                if (handler.isConnected()) {
                    val currentInfo = handler.pendingInfo
                    // When an earlier update is still buffered, the incoming values are merged
                    // onto it, so the buffered change is not lost.
                    if (currentInfo != null) {
                        val currentGroup = handler.pendingExtras
                        if (currentGroup != null) {
                            val normalized = TrackFormatUtils.merge(
                                currentInfo,
                                currentGroup,
                                trackInfo,
                                trackGroup,
                                handler.availableCommands
                            )
                            val pair = normalized
                            trackInfo = pair.first as MediaFormatHolder
                            trackGroup = pair.second as MediaFormatHolder2
                        }
                    }

                    var warningA: Int? = null
                    var warningB: Int? = null
                    var warningC: Int? = null

                    // The buffer is cleared on both paths; the else branch below stores the latest
                    // merged values again, so at most one update is buffered at a time.
                    handler.pendingInfo = null
                    handler.pendingExtras = null

                    // The update is applied now only when no pending updates remain; otherwise it
                    // waits in the buffer.
                    if (handler.pendingUpdates.isEmpty()) {
                        val activeInfo = handler.playerInfo
                        // The merge starts from the current player info and default extras, and
                        // only the first element of the returned pair is kept.
                        val adjustedInfo = TrackFormatUtils.merge(
                            activeInfo,
                            MediaFormatHolder2.DEFAULT,
                            trackInfo,
                            trackGroup,
                            handler.availableCommands
                        ).first as MediaFormatHolder

                        handler.playerInfo = adjustedInfo

                        // Positions are compared with the incoming trackInfo, not the merged
                        // result. For example, previous 0 against 0 and current 500 against 900 is
                        // a change, so the discontinuity reason is reported.
                        val diffA = (activeInfo.previousPosition == trackInfo.previousPosition) &&
                            (activeInfo.currentPosition == trackInfo.currentPosition)
                        if (!diffA) {
                            warningA = adjustedInfo.discontinuityReason
                        }

                        val formatA = activeInfo.currentItem()
                        val formatB = adjustedInfo.currentItem()
                        if (!Objects.equals(formatA, formatB)) {
                            warningB = adjustedInfo.itemTransitionReason
                        }

                        val legacyA = activeInfo.timeline
                        val legacyB = adjustedInfo.timeline
                        if (legacyA != legacyB) {
                            warningC = adjustedInfo.timelineChangeReason
                        }

                        // Either field changing is enough. For example, if playWhenReady flips
                        // while the state stays the same, the playback state is still passed on.
                        val changedD = activeInfo.playbackState != adjustedInfo.playbackState ||
                            activeInfo.playWhenReady != adjustedInfo.playWhenReady
                        val warningD: Int? = if (changedD) adjustedInfo.playbackState else null

                        // Each null argument means that kind of change did not happen; the old and
                        // new info are passed so the handler can compare them.
                        handler.updatePlayerInfo(
                            activeInfo,
                            adjustedInfo,
                            warningC,
                            warningD,
                            warningA,
                            warningB
                        )
                    } else {
                        handler.pendingInfo = trackInfo
                        handler.pendingExtras = trackGroup
                    }
                }
            }
            else -> {
                val current = state
                val newSessionCommands = target as CommandSet
                val newPlayerCommands = payload as MediaTrackSelection

                val repository = state.controller
                if (state.isConnected()) {
                    // When both command sets equal the current ones, nothing below runs.
                    val trackGroupMatches = Objects.equals(current.playerCommands, newPlayerCommands)
                    val selectionMatches = Objects.equals(current.sessionCommands, newSessionCommands)
                    if (!trackGroupMatches || !selectionMatches) {
                        // Session commands are stored whenever either set changed, even when only
                        // the player commands differ.
                        current.sessionCommands = newSessionCommands

                        var trackChanged = false
                        var layoutChanged = false
                        var rendererChanged = false
                        if (!trackGroupMatches) {
                            current.playerCommands = newPlayerCommands
                            val prevCommands = current.availableCommands
                            // The available set is the intersection with the controller's
                            // commands, so new player commands may leave it unchanged, and then
                            // trackChanged stays false.
                            val updatedCommands = PlayerState.intersectCommands(newPlayerCommands, current.controllerCommands)
                            current.availableCommands = updatedCommands
                            trackChanged = (updatedCommands != prevCommands)
                        }

                        // The layout is recomputed when session commands change or the available
                        // set changes, since both are inputs to it.
                        if (!selectionMatches || trackChanged) {
                            val prevAvailable = current.resolvedLayout
                            val prevSelection = current.resolvedPreferences
                            current.resolvedLayout = PlayerState.resolveLayout(
                                current.customLayout,
                                current.mediaButtonPreferences,
                                newSessionCommands,
                                current.availableCommands,
                                current.sessionExtras
                            )
                            // Preferences are resolved from the layout just computed, so this must
                            // follow the layout step.
                            current.resolvedPreferences = PlayerState.resolvePreferences(
                                current.resolvedLayout,
                                current.mediaButtonPreferences,
                                current.sessionExtras,
                                newSessionCommands,
                                current.availableCommands
                            )
                            layoutChanged = (current.resolvedLayout != prevAvailable)
                            rendererChanged = (current.resolvedPreferences != prevSelection)
                        }

                        // Event 13 goes out only when the available set actually changed, not
                        // merely when the player commands did.
                        if (trackChanged) {
                            val listenerRef = current.listeners
                            val busyState = ControllerEvent(current, 5)
                            listenerRef.sendEvent(13, busyState)
                        }

                        if (!selectionMatches) {
                            // Each controller callback must run on the application handler's
                            // looper; checkState fails on any other thread.
                            Log2.checkState(Looper.myLooper() == repository.applicationHandler.looper)
                            val dispatcher = repository.callback
                            dispatcher.onCommandsChanged()
                        }

                        if (rendererChanged) {
                            Log2.checkState(Looper.myLooper() == repository.applicationHandler.looper)
                            val quality = repository.callback
                            quality.javaClass
                        }

                        if (layoutChanged) {
                            Log2.checkState(Looper.myLooper() == repository.applicationHandler.looper)
                            val ready = repository.callback
                            ready.onLayoutChanged()
                        }
                    }
                }
            }
        }
    }

    /**
     * Mode 22 passes the captured intent to its handler regardless of how the task ended; every
     * other mode treats the task as a review-info request.
     */
    override fun onComplete(task: Task<Any?>) {
        if (mode == 22) {
            val intentHandler = target as IntentHandler
            val launchIntent = payload as Intent
            intentHandler.handle(launchIntent)
            return
        }

        val wrapper = target as TypedHolder
        val stub = payload as MainActivity

        if (task.isSuccessful) {
            val reviewInfo = task.result as ReviewInfoImpl
            val completed: Task<Any?>
            // A no-op review info yields an already completed task, and no activity is launched.
            if (reviewInfo.isNoOp) {
                completed = Tasks.forResult(null)
            } else {
                val reviewIntent = Intent(stub, PlayCoreDialogWrapperActivity::class.java)
                reviewIntent.putExtra("confirmation_intent", reviewInfo.confirmationIntent)
                // The caller's system UI visibility flags go with the intent, taken from the
                // activity's decor view.
                reviewIntent.putExtra("window_flags", stub.window.decorView.windowSystemUiVisibility)
                val source = TaskCompletionSource<Any?>()
                val handler = wrapper.handler as Handler
                // The receiver runs on the wrapper's handler and completes the source, so the
                // completed task below finishes when the review activity reports back.
                val strongWrapper = ResultReceiverWrapper(
                    handler,
                    source,
                    2
                )
                reviewIntent.putExtra("result_receiver", strongWrapper)
                stub.startActivity(reviewIntent)
                completed = source.task
            }
            // The same listener is attached in both success paths, whether or not an activity was
            // started.
            completed.addOnCompleteListener(SplashCallbacks(14))
        } else {
            // On failure, the exception is only logged, and no completion listener is attached.
            val error = task.exception
            Logger2.instance.e(error, "Error getting review result")
        }
    }
}

/*
 * Runs one small callback chosen by an integer kind, using three untyped slots whose meaning
 * depends on that kind. run() casts the slots to the types that kind expects and then acts on
 * them: it completes one future from another, forwards media session commands, relays player, load
 * and renderer events, delivers HTTP results, logs metrics, or runs a guarded action into a result
 * sink. The typed constructors fix the kind and fill the slots in the order run() expects. The
 * generic constructor takes any kind with any slots, and nothing checks that they match. A
 * mismatch only surfaces as a ClassCastException inside run().
 */
package app.util

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.util.Pair
import android.view.ActionMode
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.s1_2
import app.actions.ActionTask
import app.analytics.FormatEvent
import app.callbacks.Carousel
import app.callbacks.CommandResult
import app.callbacks.CommandResultCallback
import app.callbacks.CommandSet
import app.callbacks.ControllerEvent
import app.callbacks.ControllerTask
import app.callbacks.CustomCommand
import app.callbacks.ItemResultMapper
import app.callbacks.KeyEventRelay
import app.callbacks.MediaCommand
import app.callbacks.MediaControllerHolder
import app.callbacks.PlayerCommandTask
import app.callbacks.PlayerController
import app.callbacks.ReplyForwarder
import app.callbacks.SessionConnector
import app.callbacks.SessionListener
import app.callbacks.SessionNotifier
import app.calls.CallHandle
import app.collections.ImmutableCollections
import app.collections.ReadOnlyListBuilder
import app.compat.PendingReply
import app.completion.TaskSignal
import app.compose.content.ActionLambda
import app.control.AbstractResult
import app.control.CallbackListener
import app.control.CancelledState
import app.control.ImmediateExecutor
import app.control.PendingResult
import app.control.ResultFunction
import app.control.SettableResult
import app.crash.CrashLogger
import app.events.ErrorListener
import app.events.EventContext
import app.http.HttpCall
import app.http.HttpCallback
import app.http.HttpResponse
import app.intents.IntentProcessor
import app.lambdas.ClickAction
import app.media.MediaItemInfo
import app.media.TimelinePeriod
import app.media.TrackFormat
import app.metrics.GaugeData
import app.metrics.PerfMetric
import app.metrics.ProcessState
import app.periods.LoadEventInfo
import app.periods.PeriodId
import app.playback.KeyValueStore
import app.playback.PlaybackHost
import app.playback.ReuseEvaluation
import app.playback.SourceEventRelay
import app.renderers.RendererEventDispatcher
import app.results.ResultSink
import app.tasks.WorkerThread
import app.toolbar.FloatingModeCallback
import androidx.compose.ui.platform.TextToolbar
import app.toolbar.ToolbarCallback
import app.toolbar.ToolbarSession
import app.tracking.PeriodQueueTracker
import app.transport.MetricTransport
import com.google.firebase.perf.session.gauges.GaugeManager
import java.io.IOException
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicBoolean

/** Runs one of several small tasks, chosen by [kind], on the three stored values. */
class DispatchRunnable : Runnable {
    /**
     * Meaning and type depend on kind; run() casts it per case, and so do second and third.
     */
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField val kind: Int

    /**
     * Builds a kind 4 task from the carousel, the command and the reply. run() either answers the
     * reply with null or forwards an asynchronously loaded item to it.
     */
    constructor(carousel: Carousel, mediaCommand: MediaCommand, reply: PendingReply, label: String?) {
        this.kind = 4
        this.first = carousel
        this.second = mediaCommand
        this.third = reply
    }

    /**
     * Builds a kind 8 task. The holder, action and extras fill the slots, and run() uses them to
     * look up and send a matching custom command.
     */
    constructor(connector: SessionConnector, holder: MediaControllerHolder, action: String?, extras: Bundle?) {
        this.kind = 8
        this.first = holder
        this.second = action
        this.third = extras
    }

    /**
     * Builds a kind 1 task. The result goes in second and the task in first, matching the casts in
     * run() rather than the parameter order.
     */
    constructor(result: SettableResult, task: ActionTask, commandResult: CommandResult) {
        this.kind = 1
        this.second = result
        this.first = task
        this.third = commandResult
    }

    /**
     * The kind is taken as given. Any value outside 0 to 25 reaches the final branch of run(),
     * which expects an AtomicBoolean, a ResultSink and a ClickAction.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    override fun run() {
        when (kind) {
            // Kind 0 sets output from an already finished input after passing its value through
            // function.
            0 -> {
                val input = first as PendingResult
                val output = second as SettableResult
                val function = third as ResultFunction

                // getDone reads the input's finished value. Each way it can fail maps to a
                // matching terminal state on output, so output always completes. On a failure,
                // function is never called.
                val value = try {
                    WorkerThread.getDone(input)
                } catch (e: CancellationException) {
                    output.cancel(false)
                    return
                } catch (e: ExecutionException) {
                    // The ExecutionException is unwrapped so output sees the real failure. For
                    // example, an IOException wrapped by the input is stored as the IOException.
                    // The wrapper itself is stored only when it has no cause.
                    val cause = e.cause
                    output.setException(cause ?: e)
                    return
                } catch (e: RuntimeException) {
                    output.setException(e)
                    return
                } catch (e: Error) {
                    output.setException(e)
                    return
                }
                // Errors thrown by function are caught apart from input failures, so a throwing
                // function still completes output exceptionally instead of escaping run().
                try {
                    output.set(function.apply(value))
                } catch (e: Throwable) {
                    output.setException(e)
                }
            }
            1 -> {
                val result: AbstractResult = second as SettableResult
                val task = first as ActionTask
                val commandResult = third as CommandResult

                try {
                    // If the result was cancelled before this runs, the task is skipped entirely.
                    // If the task throws, the result gets the exception and commandResult is never
                    // set.
                    if (result.state !is CancelledState) {
                        task.run()
                        result.setValue(commandResult)
                    }
                } catch (e: Throwable) {
                    result.setException(e)
                }
            }
            2 -> {
                val container = first as ViewGroup
                val view = second as View?
                val animationInfo = third as androidx.fragment.app.f_2

                // endViewTransition completes a transition begun with startViewTransition, letting
                // the container finish removing view. It runs before the animation info is handed
                // on.
                container.endViewTransition(view)
                (animationInfo.c.E as s1_2).c(animationInfo)
            }
            3 -> {
                val bitmapFuture = first as PendingResult
                val result: AbstractResult = second as SettableResult
                val itemInfo = third as MediaItemInfo?

                var bitmap: Bitmap? = null
                // A cancelled or failed bitmap load is only logged, and the bitmap stays null. The
                // item result below is therefore still set, just without artwork.
                try {
                    bitmap = WorkerThread.getDone(bitmapFuture) as Bitmap?
                } catch (error: CancellationException) {
                    ImageFetchModule.log("MLSLegacyStub", "failed to get bitmap", error)
                } catch (error: ExecutionException) {
                    ImageFetchModule.log("MLSLegacyStub", "failed to get bitmap", error)
                }
                // This runs on both paths, so result is always set. For example, a cancelled
                // bitmap future still yields an item built with a null bitmap.
                result.setValue(androidx.media3.session.c_2.a(itemInfo, bitmap))
            }
            4 -> {
                val carousel = first as Carousel
                val mediaCommand = second as MediaCommand
                val reply = third as PendingReply

                // If command 50004 is not available to the controller, the reply is answered with
                // null at once and no load starts.
                if (!carousel.connectedControllers.isCommandAvailable(mediaCommand, 50004)) {
                    reply.sendResult(null)
                } else {
                    // loadItem's future is mapped through ItemResultMapper. The reply is filled
                    // only once that mapped future completes.
                    val transformed = CommonUtil.transformAsync(
                        carousel.callback.loadItem(mediaCommand),
                        ItemResultMapper(carousel, 0)
                    )
                    // ImmediateExecutor runs the forwarder on whichever thread completes the
                    // future, with no hop to another thread.
                    transformed.addListener(ReplyForwarder(transformed, reply, 0), ImmediateExecutor.INSTANCE)
                }
            }
            5 -> {
                val carousel = first as Carousel
                val mediaCommand = second as MediaCommand
                val parentId = third as String?

                if (carousel.connectedControllers.isCommandAvailable(mediaCommand, 50002)) {
                    carousel.callback.unsubscribe(mediaCommand, parentId)
                }
            }
            6 -> {
                val controller = first as PlayerController
                val mediaCommand = second as MediaCommand
                val id = third as String?

                val callback = mediaCommand.callback
                // Both registries need the callback. The null check throws before either
                // registration, so neither registry is left half updated.
                Objects.requireNonNull(callback)
                // Registers both directions: id to command, and callback to id.
                controller.controllerRegistry.register(id, mediaCommand)
                controller.callbackRegistry.register(callback, id)
            }
            // Kind 7 hands the stored task and holder to the connector, with the flag set to true.
            7 -> {
                (first as SessionConnector).dispatch(second as ControllerTask?, third as PooledHolder?, true)
            }
            8 -> {
                val holder = first as MediaControllerHolder
                val action = second as String?
                val extras = third as Bundle?

                holder.verifyThread()
                val impl = holder.impl
                var match: Any? = null
                // A disconnected controller is treated as having the empty command set, so no
                // custom command can match.
                val iterator = (if (!impl.isConnected()) CommandSet.EMPTY else impl.availableCommands())
                    .commands.elementIterator()
                while (iterator.hasNext()) {
                    val command = iterator.next() as CustomCommand
                    // Only commands with code 0 are compared by action. The first match wins.
                    if (command.code == 0 && command.action.equals(action)) {
                        match = command
                        break
                    }
                }
                if (match != null) {
                    holder.verifyThread()
                    // After verifyThread, the current available commands are read again. The
                    // command is sent only if the match is still among them.
                    if ((if (!impl.isConnected()) CommandSet.EMPTY else impl.availableCommands()).commands.contains(match)) {
                        val command = CustomCommand(action, extras)
                        val emptyExtras = Bundle.EMPTY
                        holder.verifyThread()
                        // A disconnected controller gets an already completed CommandResult(-100),
                        // so the listener below still fires.
                        val pending: PendingResult = if (impl.isConnected()) {
                            impl.sendCustomCommand(command)
                        } else {
                            WorkerThread.immediateResult(CommandResult(-100))
                        }
                        // The outcome reaches CommandResultCallback through CallbackListener, run
                        // on the completing thread.
                        val callback = CommandResultCallback(action, 0, false)
                        val executor = ImmediateExecutor.INSTANCE
                        pending.addListener(CallbackListener(pending, callback, 0), executor)
                    }
                }
            }
            9 -> {
                val controller = first as PlayerController
                val task = second as Runnable
                val mediaCommand = third as MediaCommand?

                task.run()
                // The connection is removed only after the task returns. If the task throws, the
                // connection entry stays.
                controller.session.connections.remove(mediaCommand)
            }
            10 -> {
                val relay = first as KeyEventRelay
                val mediaCommand = second as MediaCommand
                val event = third as KeyEvent?

                val owner = relay.owner
                // Kind 10 lets the owner handle the key event directly when it can handle this
                // command. Otherwise it posts PlayerCommandTask 7 for the command's identity to
                // the player wrapper.
                if (owner.canHandle(mediaCommand)) {
                    owner.handleMediaButton(event, false)
                } else {
                    val playerWrapper = owner.playerWrapper
                    val identity = mediaCommand.identity
                    Objects.requireNonNull(identity)
                    Objects.requireNonNull(playerWrapper)
                    playerWrapper.post(1, PlayerCommandTask(playerWrapper, 7), identity, true)
                }
                // pending is cleared on both branches, but not if either branch throws.
                relay.pending = null
            }
            11 -> {
                val controller = first as PlayerController
                val listener = second as SessionListener?
                val event = third as ControllerEvent?

                if (!controller.isReleased()) {
                    // Kind 11 is dropped once the controller is released. Before delivery the
                    // listener must be non-null, while the event goes to the notification target.
                    val target = controller.notificationTarget
                    Objects.requireNonNull(listener)
                    SessionNotifier.deliver(target, event)
                }
            }
            12 -> {
                val host = first as PlaybackHost
                val builder = second as ReadOnlyListBuilder
                val readingPeriod = third as PeriodId?

                val collector = host.eventCollector
                // Kind 12 rebuilds the tracker's period queue from the builder.
                val queue = builder.build()
                val tracker = collector.queueTracker
                val player = collector.player
                Objects.requireNonNull(player)
                Objects.requireNonNull(tracker)
                // The tracker keeps its own immutable copy of the queue, so later builder changes
                // cannot reach it.
                tracker.queue = ImmutableCollections.copyOf(queue)
                // With an empty queue, the playing and reading periods keep their previous values.
                // With a non-empty one, the head becomes the playing period and readingPeriod must
                // be non-null.
                if (!queue.isEmpty()) {
                    tracker.playingPeriod = queue.get(0) as PeriodId?
                    Objects.requireNonNull(readingPeriod)
                    tracker.readingPeriod = readingPeriod
                }
                // The current period is computed only when none is set yet, from the player, the
                // new queue, the playing period and the tracker's period.
                if ((tracker.currentPeriod as PeriodId?) == null) {
                    tracker.currentPeriod = PeriodQueueTracker.findCurrentPeriod(
                        player,
                        tracker.queue as ImmutableCollections?,
                        tracker.playingPeriod as PeriodId?,
                        tracker.period as TimelinePeriod?
                    )
                }
                // Timelines are refreshed from the player's current timeline on every path,
                // including an empty queue.
                tracker.updateTimelines(player.currentTimeline())
            }
            13 -> {
                val relay = first as SourceEventRelay
                // The pair carries the listener's index as first and the PeriodId as second. Kind
                // 14 unpacks it the same way.
                val pair = second as Pair<*, *>
                val info = third as LoadEventInfo?

                relay.owner.listener.onEvent(pair.first as Int?, pair.second as PeriodId?, info)
            }
            14 -> {
                val relay = first as SourceEventRelay
                val pair = second as Pair<*, *>
                val error = third as Exception?

                relay.owner.listener.onError(pair.first as Int?, pair.second as PeriodId?, error)
            }
            15 -> {
                val logger = first as CrashLogger
                val key = second as String?
                val value = third as String?

                val controller = logger.controller
                Objects.requireNonNull(controller)
                // Storing a custom key can throw IllegalArgumentException. Outside the rethrow
                // case below, the failure is only logged and the key is dropped.
                try {
                    (controller.metadata.customKeys as KeyValueStore).put(key, value)
                } catch (e: IllegalArgumentException) {
                    val context = controller.context
                    // Rethrow only for debuggable builds
                    if (context != null && (context.applicationInfo.flags and 2) != 0) {
                        throw e
                    }
                    Log.e(
                        "FirebaseCrashlytics",
                        "Attempting to set custom attribute with null key, ignoring.",
                        null
                    )
                }
            }
            16 -> {
                val processor = first as IntentProcessor
                val intent = second as Intent?
                val signal = third as TaskSignal

                // The finally block completes the signal even when process throws. The exception
                // still propagates out of run().
                try {
                    processor.process(intent)
                } finally {
                    signal.setResult(null)
                }
            }
            17 -> {
                val dispatcher = first as RendererEventDispatcher
                val format = second as TrackFormat?
                val evaluation = third as ReuseEvaluation?

                val listener = dispatcher.listener
                val version = CommonUtil.version
                val collector = listener.host.eventCollector
                // The stamp is taken once and used both as the sendEvent argument and inside the
                // FormatEvent, so the two agree.
                val stamp = collector.currentEventStamp()
                // Kind 17 differs from kind 21 only in the event code (1009 here, 1017 there) and
                // the last FormatEvent argument (1 here, 0 there).
                collector.sendEvent(stamp, 1009, FormatEvent(stamp, format, evaluation, 1))
            }
            18 -> {
                val context = first as EventContext
                val listener = second as ErrorListener
                val error = third as Exception?

                listener.onError(context.index, context.periodId, error)
            }
            19 -> {
                val handle = first as CallHandle
                val callback = second as HttpCallback
                val response = third as HttpResponse?

                val call = handle.call as HttpCall
                // If the call was cancelled, an arrived response is turned into onFailure with
                // IOException("Canceled"), so the callback never sees it.
                if (call.state.isCanceled()) {
                    callback.onFailure(call, IOException("Canceled"))
                } else {
                    callback.onResponse(call, response)
                }
            }
            // Kind 20 passes the failure straight to the callback together with the handle's call.
            20 -> {
                val handle = first as CallHandle
                val callback = second as HttpCallback
                val error = third as Throwable?

                callback.onFailure(handle.call as HttpCall?, error)
            }
            21 -> {
                val dispatcher = first as RendererEventDispatcher
                val format = second as TrackFormat?
                val evaluation = third as ReuseEvaluation?

                val listener = dispatcher.listener
                val version = CommonUtil.version
                val collector = listener.host.eventCollector
                val stamp = collector.currentEventStamp()
                collector.sendEvent(stamp, 1017, FormatEvent(stamp, format, evaluation, 0))
            }
            // Kind 22 passes the three slots to the static GaugeManager method unchanged.
            22 -> {
                GaugeManager.a(first as GaugeManager?, second as String?, third as ProcessState?)
            }
            23 -> {
                val transport = first as MetricTransport
                val gaugeData = second as GaugeData?
                val state = third as ProcessState?

                val builder = PerfMetric.newBuilder()
                // copyOnWrite runs before builder.instance is written, so the gauge data lands on
                // the builder's own message instance.
                builder.copyOnWrite()
                PerfMetric.setGaugeData(builder.instance as PerfMetric?, gaugeData)
                // The built metric is logged together with the process state from the third slot.
                transport.log(builder, state)
            }
            24 -> {
                val toolbar = first as TextToolbar
                val callback = second as ToolbarCallback?
                val session = third as ToolbarSession

                // Mode 1 asks for a floating action mode. A null return means no mode was started,
                // so the session is closed here; otherwise the callback owns it.
                val mode: ActionMode? = toolbar.view.startActionMode(FloatingModeCallback(callback), 1)
                if (mode == null) {
                    session.close()
                }
            }
            25 -> {
                val cancelled = first as AtomicBoolean
                val sink = second as ResultSink
                val action = third as ActionLambda

                // If the flag is already set, the sink is left untouched and is neither completed
                // nor failed.
                if (!cancelled.get()) {
                    try {
                        action.invoke()
                        // The action returns nothing, so the sink completes with null. A throw
                        // from the action fails the sink instead.
                        sink.complete(null)
                    } catch (e: Throwable) {
                        sink.fail(e)
                    }
                }
            }
            else -> {
                val cancelled = first as AtomicBoolean
                val sink = second as ResultSink
                val action = third as ClickAction

                // The final branch mirrors kind 25, but the sink receives the ClickAction's return
                // value.
                if (!cancelled.get()) {
                    try {
                        sink.complete(action.invoke())
                    } catch (e: Throwable) {
                        sink.fail(e)
                    }
                }
            }
        }
    }
}

/*
 * Turns pointer scroll events into queued deltas, then plays each one back as a scroll followed by
 * a velocity handed to a callback. onPointerEvent scales the summed scroll delta of an event,
 * sends it into the unlimited channel kept in sink, and consumes the changes when the send
 * succeeds. The coroutine from startReceiving takes each delta, merges whatever else is already
 * queued, scrolls by it inside userScroll and then invokes the callback with a velocity. Every
 * delta is fed to the tracker through trackVelocity, and the fields hold different kinds of values
 * depending on which constructor ran.
 */
package app.scroll

import android.content.Context
import android.os.Build
import animation.animationStateOf
import base.Checks
import base.Settings
import builder.BuildEngine
import builder.BuildOptions
import builder.BuildSource
import builder.BuiltInstance
import collect.ImmutableItems
import geometry.PlaneOffset
import grid.SpanProvider
import input.PlaneVelocityTracker
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.sign
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withTimeoutOrNull
import layout.ScrollObserver
import platform.ScrollConfig
import androidx.compose.ui.input.pointer.PointerEvent
import pointer.PointerPass
import app.state.IntState
import support.DefaultSetup
import androidx.compose.ui.unit.Density
import units.PlaneVelocity
import vectors.velocityOf

public class ScrollFlinger {
  /**
   * Set by userScroll while a scroll runs, and by build, which refuses to run while it is true;
   * while set, onPointerEvent consumes events even when it cannot scroll.
   */
  @JvmField public var busy: Boolean = false
  @JvmField public val owner: Any?
  @JvmField public var source: Any?
  @JvmField public val sink: Any?
  @JvmField public var job: Any? = null
  /**
   * Holds a ScrollObserver, a PlaneVelocityTracker or Settings depending on the constructor;
   * trackVelocity and dispatchScroll cast it to PlaneVelocityTracker.
   */
  @JvmField public var tracker: Any?
  @JvmField public var callback: Any? = null
  @JvmField public var metrics: Any? = null

  /**
   * Lane arrays, for example indices [3, 2, 2] and offsets [10, 40, 5], start callback at index 2
   * and sink at offset 5.
   */
  public constructor(indices: IntArray, offsets: IntArray, spans: SpanProvider) {
    owner = spans
    source = indices
    val index = firstVisibleIndex(indices)
    callback = IntState(index)
    metrics = offsets
    val offset = firstVisibleOffset(indices, offsets)
    sink = IntState(offset)
    tracker = ScrollObserver(indices.minOrNull() ?: 0, 90, 200)
  }

  public companion object {
    @JvmStatic
    public suspend fun dispatchScroll(flinger: ScrollFlinger, logic: ScrollLogic, delta: ScrollDelta, threshold: Float, speed: Float) {
      val sum = Ref.ObjectRef<ScrollDelta>()
      sum.element = delta
      // The original delta is recorded before merging, so each event becomes its own data point
      // for the tracker.
      flinger.trackVelocity(delta)
      // deltas that queued up in the meantime are merged into this scroll
      val pending = sumPendingDeltas(flinger.sink as Channel<ScrollDelta>)
      if (pending != null) {
        flinger.trackVelocity(pending)
        sum.element = sum.element.plus(pending)
      }
      val target = Ref.FloatRef()
      target.element = logic.toFloat(logic.reverseOffset(sum.element.value))
      // A negligible target returns before scrolling, so the callback is not invoked either.
      if (isNegligibleDelta(target.element)) return
      val animationState = Ref.ObjectRef<Any?>()
      animationState.element = animationStateOf(0f)
      flinger.userScroll(logic) {
        flinger.scrollBy(this, target.element)
      }
      val tracker = flinger.tracker as PlaneVelocityTracker
      var velocity = velocityOf(tracker.xTracker.calculateVelocity(Float.MAX_VALUE), tracker.yTracker.calculateVelocity(Float.MAX_VALUE))
      if (velocity.isZero()) {
        // nothing tracked: derive a velocity from the scrolled distance
        val factor = min(abs(target.element) / 100, speed)
        val value = logic.reverseDelta(sign(target.element)) * factor * 1000
        velocity = if (value == 0f) {
          PlaneVelocity(0L)
        } else if (logic.orientation == ScrollAxis.Horizontal) {
          velocityOf(value, 0f)
        } else {
          velocityOf(0f, value)
        }
      }
      (flinger.callback as (suspend (PlaneVelocity) -> Unit)).invoke(velocity)
    }

    @JvmStatic
    public suspend fun awaitNextDelta(
      flinger: ScrollFlinger,
      sum: Ref.ObjectRef<ScrollDelta>,
      target: Ref.FloatRef,
      logic: ScrollLogic,
      animationState: Ref.ObjectRef<Any?>,
      timeoutMillis: Long,
    ): Boolean {
      // A negative timeout reports no further delta without touching the channel.
      if (timeoutMillis < 0L) return false
      val next = withTimeoutOrNull(timeoutMillis) {
        (flinger.sink as Channel<ScrollDelta>).receive()
      }
      // A timeout leaves sum, target and the animation state unchanged.
      if (next == null) return false
      val immediate = sum.element.immediate
      // The new value and time replace the old ones, while the immediate flag of the previous
      // delta is kept.
      sum.element = ScrollDelta(next.value, next.timeMillis, immediate)
      target.element = logic.toFloat(logic.reverseOffset(next.value))
      animationState.element = animationStateOf(0f)
      flinger.trackVelocity(next)
      // True only when the replacement delta is large enough to scroll.
      return !isNegligibleDelta(target.element)
    }

    // smallest index, or 0 as soon as any lane holds an index <= 0
    @JvmStatic
    public fun firstVisibleIndex(indices: IntArray): Int {
      // For example, [3, 5, 2] gives 2, [3, 0, 5] gives 0, and an empty array falls through to 0.
      var minIndex = Int.MAX_VALUE
      for (index in indices) {
        if (index <= 0) {
          return 0
        }
        if (minIndex > index) {
          minIndex = index
        }
      }
      if (minIndex != Int.MAX_VALUE) {
        return minIndex
      }
      return 0
    }

    // smallest offset among the lanes that sit at the first visible index
    @JvmStatic
    public fun firstVisibleOffset(indices: IntArray, offsets: IntArray): Int {
      val index = firstVisibleIndex(indices)
      val size = offsets.size
      var minOffset = Int.MAX_VALUE
      // Loops over offsets.size, so indices must be at least as long as offsets.
      for (i in 0 until size) {
        if (indices[i] == index) {
          minOffset = min(minOffset, offsets[i])
        }
      }
      // With no lane at the chosen index, which happens only for empty arrays, the offset is 0.
      if (minOffset == Int.MAX_VALUE) {
        return 0
      }
      return minOffset
    }

    @JvmStatic
    public fun sumPendingDeltas(channel: Channel<ScrollDelta>): ScrollDelta? {
      // tryReceive never suspends, so this drains only deltas already queued and stops at the
      // first empty or closed read.
      val next = { channel.tryReceive().getOrNull() }
      var sum: ScrollDelta? = null
      val deltas = iterator {
        while (true) {
          yield(next() ?: break)
        }
      }
      while (deltas.hasNext()) {
        var delta = deltas.next()
        if (sum != null) {
          delta = sum.plus(delta)
        }
        sum = delta
      }
      // Null when nothing was queued; otherwise all queued deltas folded together with plus, in
      // arrival order.
      return sum
    }
  }

  public fun build(): BuiltInstance {
    // Throws when busy is set, so a second build call fails unless busy has been cleared.
    Checks.checkState(!busy)
    if (metrics == null) {
      if (callback == null) {
        callback = BuildOptions()
      }
      // Creates BuildOptions only when neither metrics nor callback was provided.
      metrics = BuildEngine(callback as BuildOptions)
    }
    val instance = BuiltInstance(this)
    busy = true
    return instance
  }

  public fun scrollBy(scope: LogicScrollScope, delta: Float): Float {
    val logic = owner as ScrollLogic
    // The float delta is mapped to an offset along the axis of the logic, and the consumed offset
    // is mapped back, so the result is the distance actually scrolled.
    val offset = logic.toOffset(logic.reverseDelta(delta))
    val scopeLogic = scope.logic
    return logic.toFloat(logic.reverseOffset(scopeLogic.performScroll(scopeLogic.scrollScope, offset, 1)))
  }

  public fun onPointerEvent(event: PointerEvent, pass: PointerPass) {
    if (pass == PointerPass.Main) {
      val type = event.type
      val changes = event.changes
      // 6 is the scroll event type
      if (type == 6) {
        for (i in 0 until changes.size) {
          // Any change already consumed by another handler leaves the whole event alone.
          if (changes[i].isConsumed) {
            return
          }
        }
        val config = source as ScrollConfig
        val density = metrics as Density
        val viewConfiguration = config.viewConfiguration
        val sdk = Build.VERSION.SDK_INT
        // Above API 26 the factor comes from the view configuration; otherwise 64 dp in pixels is
        // used, and both are negated.
        val verticalFactor = -(if (sdk > 26) ViewConfigurationApi26.verticalScrollFactor(viewConfiguration) else density.dpToPx(64))
        val horizontalFactor = -(if (sdk > 26) ViewConfigurationApi26.horizontalScrollFactor(viewConfiguration) else density.dpToPx(64))
        var total = PlaneOffset(0L)
        for (i in 0 until changes.size) {
          total = total.plus(changes[i].scrollDelta)
        }
        val packed = total.packedValue
        // The high 32 bits hold x and the low 32 bits hold y; each is scaled and repacked in the
        // same layout.
        val x = Float.fromBits((packed shr 32).toInt()) * horizontalFactor
        val y = Float.fromBits((packed and 0xffffffffL).toInt()) * verticalFactor
        val scaled = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
        val logic = owner as ScrollLogic
        val delta = logic.toFloat(logic.reverseOffset(PlaneOffset(scaled)))
        // A zero delta never scrolls; the sign picks which direction must still have room.
        val canScroll = if (delta == 0f) false else if (delta > 0f) logic.scrollState.canScrollForward() else logic.scrollState.canScrollBackward()
        val consume = if (canScroll) {
          (sink as Channel<ScrollDelta>).trySend(ScrollDelta(PlaneOffset(scaled), changes.first().uptimeMillis, false)).isSuccess
        } else {
          // Scroll beyond the edge is swallowed only while a scroll is in progress, so it does not
          // pass on to outer handlers mid-scroll.
          busy
        }
        if (consume) {
          for (i in 0 until changes.size) {
            changes[i].consume()
          }
        }
        return
      }
    }
  }

  public fun setSettings(settings: Settings) {
    tracker = settings
  }

  public fun startReceiving(scope: CoroutineScope) {
    if (job == null) {
      // Launches at most once per instance, since job stays set after the first call.
      job = scope.launch {
        while (isActive) {
          val delta = (sink as Channel<ScrollDelta>).receive()
          // A threshold of 0 and an unlimited speed cap are passed for every received delta.
          dispatchScroll(this@ScrollFlinger, owner as ScrollLogic, delta, 0f, Float.MAX_VALUE)
        }
      }
    }
  }

  public fun trackVelocity(delta: ScrollDelta) {
    val velocityTracker = tracker as PlaneVelocityTracker
    val time = delta.timeMillis
    val packed = delta.value.packedValue
    // Both axes share the timestamp of the delta.
    velocityTracker.xTracker.addDataPoint(Float.fromBits((packed shr 32).toInt()), time)
    velocityTracker.yTracker.addDataPoint(Float.fromBits((packed and 0xffffffffL).toInt()), time)
  }

  public fun setMetrics(metrics: Density) {
    this.metrics = metrics
  }

  public suspend fun userScroll(logic: ScrollLogic, block: suspend LogicScrollScope.() -> Unit) {
    busy = true
    try {
      supervisorScope {
        logic.scroll(block)
      }
    } catch (e: CancellationException) {
      // Rethrows when the surrounding coroutine itself was cancelled; a cancellation raised only
      // from within the scroll is swallowed.
      currentCoroutineContext().ensureActive()
    } finally {
      // Cleared on every exit path, so an interrupted scroll does not leave onPointerEvent
      // consuming events.
      busy = false
    }
  }

  public constructor(owner: ScrollLogic, source: ScrollConfig, callback: suspend (PlaneVelocity) -> Unit, metrics: Density) {
    this.owner = owner
    this.source = source
    this.callback = callback
    this.metrics = metrics
    // An unlimited channel makes trySend in onPointerEvent fail only after the channel is closed.
    sink = Channel<ScrollDelta>(Channel.UNLIMITED)
    tracker = PlaneVelocityTracker(6)
  }

  public constructor(context: Context, source: BuildSource) {
    // Stores the application context rather than the passed one.
    owner = context.applicationContext
    this.source = source
    sink = ImmutableItems.EMPTY
    job = DefaultSetup.INSTANCE
    tracker = Settings.DEFAULT
  }
}

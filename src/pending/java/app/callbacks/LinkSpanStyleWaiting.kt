// LinkSpanStyle, moved aside unchanged (as in the first commit) so that kind 24 (the bottom
// navigation's selection listener: DuckBottomNavigation.selectMenuItem; its listener interface,
// `app.menu.ItemSelectedListener`, is Material's NavigationBarView.OnItemSelectedListener) comes
// into the build: the other interfaces and members, over names held nowhere (media3 session and
// player copies, colour science, Play services tasks, text links), and onItemSelected's other
// kinds, a copy of androidx.navigation's NavigationUI.onNavDestinationSelected (served). They go
// back into the class as what they name comes in.
//
package app.callbacks

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.MenuItem
import android.view.Surface
import androidx.navigation.a_2
import androidx.navigation.ui.R
import androidx.navigation.ui.b_2
import app.actions.MenuActions
import app.async.BackgroundJob
import app.async.DeferredResult
import app.bridge.CompleterCallback
import app.browser.UriOpener
import app.codec.CodecInfo
import app.codec.CodecLookup
import app.codec.CodecScorer
import app.collect.FrozenArrayList
import app.collect.FrozenList
import app.colormath.ColorMath
import app.colorscience.ColorModel
import app.colorscience.ModeMappings
import app.colorspace.LinearRgb
import app.futures.CompleterResolver
import app.futures.FutureCompleter
import app.graph.GraphSearch
import app.jobs.TaskFactory
import app.links.TextLink
import app.links.UrlTextLink
import app.media.api.AudioSettings
import app.media.api.CommandSet
import app.media.api.FormatGroup
import app.media.api.PlaybackListener
import app.media.api.PlaybackSettings
import app.media.api.TrackFormat
import app.media.api.TrackSummary
import app.media.api.VideoDimensions
import app.media.common.Diagnostics
import app.media.common.ListenerEvent
import app.media.common.ValueConsumer
import app.media.engine.EngineEvents
import app.media.text.CaptionGroup
import app.menu.ItemSelectedListener
import app.messaging.IntentCompletions
import app.messaging.IntentJob
import app.navigation.NavigationHost
import app.navigation.NavigationOptions
import app.observable.MutableObservableValue
import app.res.ResourceContext
import app.result.Completion
import app.screens.ScreenHost
import app.selection.SelectionParameters
import app.selection.TrackInfo
import app.selection.TrackInfoFactory
import app.auth.TokenStore
import app.tasks.PendingTask
import app.tasks.TaskCompleteListener
import app.tasks.TaskContinuation
import app.tasks.TaskSuccessListener
import app.tokens.TokenResult
import app.util6.AppUtils
import com.google.firebase.messaging.FirebaseMessaging
import java.util.Objects
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ScheduledFuture

/**
 * One small object per callback: kind chooses the behaviour and target holds the single captured
 * value, cast to whatever that kind needs. Methods that serve more than one kind switch on it, and
 * a kind reaching the wrong method fails with a ClassCastException.
 */
class LinkSpanStyle(
	@JvmField val kind: Int,
	@JvmField val target: Any?,
) : ListenerEvent, SessionTask, StateTask, ValueConsumer, ControllerTask, TaskContinuation, TaskSuccessListener,
	TaskCompleteListener, ItemSelectedListener, CodecScorer, TrackInfoFactory, CompleterResolver {
	override fun invoke(listener: Any?) {
		when (kind) {
			// Metadata is read from the controller's current snapshot when each listener is
			// called, not when the event is queued.
			0 -> {
				val controller = target as ControllerImpl
				(listener as PlaybackListener).onMetadataChanged((controller.state.snapshot as PlaybackSnapshot).metadata)
			}

			// Kinds 9 to 13 forward target as the changed value; any other kind falls to the else
			// branch and treats target as VideoDimensions.
			9 -> (listener as PlaybackListener).onAudioSettingsChanged(target as AudioSettings)
			10 -> (listener as PlaybackListener).onTrackSummaryChanged(target as TrackSummary)
			11 -> (listener as PlaybackListener).onCaptionsChanged(target as CaptionGroup)
			12 -> (listener as PlaybackListener).onMetadataChanged((target as EngineEvents).engine.currentMetadata)
			13 -> (listener as PlaybackListener).onPlaybackSettingsChanged(target as PlaybackSettings)
			else -> (listener as PlaybackListener).onVideoDimensionsChanged(target as VideoDimensions)
		}
	}

	/**
	 * The finished task is not inspected. Kind 18 finishes the intent, kind 19 resolves the job's
	 * task source with null, and any other kind cancels the scheduled future without interrupting
	 * it if it is running.
	 */
	override fun onComplete(task: PendingTask) {
		when (kind) {
			18 -> IntentCompletions.finish(target as Intent)
			19 -> (target as IntentJob).taskSource.setResult(null)
			else -> (target as ScheduledFuture<*>).cancel(false)
		}
	}

	/**
	 * A null token result is ignored; otherwise the token is saved before messaging.e() is called.
	 */
	override fun onSuccess(any: Any?) {
		val messaging = target as FirebaseMessaging
		val tokenResult = any as TokenResult?
		if (tokenResult != null) {
			TokenStore.save(tokenResult.token)
			messaging.e()
		}
	}

	/**
	 * target is the surface, possibly null, and value is the controller. Both controller and
	 * engine check their thread before any state changes, and old surface callbacks are cleared
	 * before the new surface is set.
	 */
	override fun accept(value: Any?) {
		val surface = target as Surface?
		val controller = value as PlayerController
		controller.verifyThread()
		val engine = controller.engine
		engine.verifyThread()
		engine.clearSurfaceCallbacks()
		engine.setOutputSurface(surface)
		// A cleared surface reports a size of zero, a new one an unknown size
		val size: Int = if (surface == null) 0 else -1
		engine.notifySurfaceSizeChanged(size, size)
	}

	/**
	 * Builds one TrackInfo per track in the group, reading that track's support from the array at
	 * the same index, so support must be at least group.length long.
	 */
	override fun create(rendererIndex: Int, group: FormatGroup, support: IntArray): FrozenArrayList {
		val parameters = target as SelectionParameters
		val builder = FrozenList.builder()
		for (trackIndex in 0 until group.length) {
			builder.add(TrackInfo(rendererIndex, group, trackIndex, parameters, support[trackIndex]))
		}
		return builder.build()
	}

	override fun onItemSelected(item: MenuItem): Boolean {
		when (kind) {
			// kind 24: in the build (app/callbacks/LinkSpanStyle.kt)
		}
		val navController = target as NavigationHost
		val state = navController.state
		// Both the current destination and its parent graph must exist, or the !! throws before
		// navigating.
		val graph = state.currentDestination()!!.parent!!
		val enterAnim: Int
		val exitAnim: Int
		val popEnterAnim: Int
		val popExitAnim: Int
		// The R.anim set is used when the graph node with the item's id is an a_2; otherwise the
		// R.animator set.
		if (graph.nodes.findById(item.itemId) is a_2) {
			enterAnim = R.anim.nav_default_enter_anim
			exitAnim = R.anim.nav_default_exit_anim
			popEnterAnim = R.anim.nav_default_pop_enter_anim
			popExitAnim = R.anim.nav_default_pop_exit_anim
		} else {
			enterAnim = R.animator.nav_default_enter_anim
			exitAnim = R.animator.nav_default_exit_anim
			popEnterAnim = R.animator.nav_default_pop_enter_anim
			popExitAnim = R.animator.nav_default_pop_exit_anim
		}

		val popUpToId: Int
		val saveState: Boolean
		// If none of the mask bits are set in the item's order, navigation pops up to the start
		// destination found by GraphSearch and saves state. Example: order 0 does this. An order
		// with any mask bit set uses popUpToId -1 and no state saving.
		if ((item.order and 196608) == 0) {
			popUpToId = GraphSearch.findStartDestination(state.graph()).node.id
			saveState = true
		} else {
			popUpToId = -1
			saveState = false
		}
		val options = NavigationOptions(true, true, popUpToId, false, saveState, enterAnim, exitAnim, popEnterAnim, popExitAnim)

		try {
			// Success is reported only when b_2.a accepts the item id against the destination
			// current after navigating; otherwise the method returns false.
			navController.navigate(item.itemId, null, options, null)
			val current = state.currentDestination()
			if (current != null && b_2.a(item.itemId, current)) {
				return true
			}
		} catch (e: IllegalArgumentException) {
			// An id that cannot be reached from the current destination is only logged at info
			// level, and the selection reports false.
			Log.i(
				"NavigationUI",
				StringBuilder()
					.append("Ignoring onNavDestinationSelected for MenuItem ")
					.append(AppUtils.displayName(ResourceContext(navController.context, '\u0000'), item.itemId))
					.append(" as it cannot be found from the current destination ").append(state.currentDestination()).toString(),
				e
			)
		}
		return false
	}

	/**
	 * The command is not used; the controller is simply passed to the target consumer.
	 */
	override fun runOn(controller: PlayerController, command: MediaCommand) {
		(target as ValueConsumer).accept(controller)
	}

	/**
	 * Kind 16 counts down the latch and yields null; any other kind returns whatever the factory's
	 * call produces. The incoming task is not read.
	 */
	override fun then(task: PendingTask): Any? {
		when (kind) {
			16 -> {
				(target as CountDownLatch).countDown()
				return null
			}
			else -> return (target as TaskFactory).call()
		}
	}

	/**
	 * Returns 1 only when the codec's mime type matches the format's own or its CodecLookup
	 * alternate, the codec supports the format, and it prefers it; every other case scores 0. A
	 * null codec mime type throws.
	 */
	override fun score(candidate: Any?): Int {
		val format = target as TrackFormat
		val codecInfo = candidate as CodecInfo
		val mimeType = codecInfo.mimeType
		return if (!(mimeType!!.equals(format.mimeType) || mimeType.equals(CodecLookup.alternateMimeType(format)))) {
			0
		} else if (codecInfo.isFormatSupported(format, false)) if (codecInfo.isFormatPreferred(format)) 1 else 0 else 0
	}

	/**
	 * The completer is wired to the job's completion, and a fixed label string is returned.
	 */
	override fun attachCompleter(completer: FutureCompleter): Any {
		val job: BackgroundJob = target as DeferredResult
		job.onCompletion(CompleterCallback(completer, job, 0))
		return "Deferred.asListenableFuture"
	}

	override fun execute(
		session: PlayerSession,
		command: MediaCommand,
		sequence: Int,
	): Any? {
		// Kind 4 applies an item list and kind 6 a request. Other kinds run the target task on the
		// session's controller and send result code 0 for this sequence number, but only while the
		// session is not released. Completion.INSTANCE is returned either way.
		return when (kind) {
			4 -> session.applyItems(command, target as FrozenList)
			6 -> session.applyRequest(command, target as SessionRequest)
			else -> {
				val task = target as ControllerTask
				if (!session.isReleased()) {
					task.runOn(session.controller, command)
					ResultSender.sendResult(command, sequence, CommandResult(0))
				}

				Completion.INSTANCE
			}
		}
	}

	/**
	 * Hue is in degrees. Lightness becomes an intensity through the environment's scale, reference
	 * and exponent. Chroma and hue give a radius, which the hue angle splits into two opponent
	 * components. Three inverseResponse values are mixed into x, y and z, divided by the white
	 * point's y, and passed through a fixed 3×3 matrix to give the result.
	 */
	fun toLinearRgb(
		lightness: Double,
		chroma: Double,
		hue: Double,
	): LinearRgb {
		val viewingConditions = (target as ColorModel).environment
		val scale = viewingConditions.scale
		val intensity = Math.pow(lightness * scale / (viewingConditions.reference * 100.0), viewingConditions.exponent / 1.1039999999999999)
		// When ModeMappings.mapping[0] is 2, colorfulness is NaN, which flows through radius into
		// all three outputs.
		val colorfulness: Double = when (ModeMappings.mapping[0]) {
			2 -> Double.NaN
			else -> scale * chroma / 100
		}
		val hueFactor = Math.cos((hue + 89.038) * 3.141592653589793 / 180.0) + 1.015
		val radius = Math.pow(
			colorfulness * viewingConditions.chromaFactor / (Math.pow(hueFactor, 0.068) * 100.0 * viewingConditions.chromaReference),
			1.3513513513513513
		)
		val hueRadians = hue * 3.141592653589793 / 180.0
		val opponentA = Math.cos(hueRadians) * radius
		val opponentB = Math.sin(hueRadians) * radius
		val shifted = intensity + 3.7035226210190005e-11
		val coneL = ColorMath.inverseResponse(0.1160946323 * opponentB + (0.2772100865 * opponentA + shifted))
		val coneM = ColorMath.inverseResponse(shifted)
		val coneS = ColorMath.inverseResponse(opponentB * -0.7538445799 + (opponentA * 0.0425858012 + shifted))
		val z = coneS * 1.5227665613 + (coneM * -0.3127282905 + coneL * -0.090982811)
		val x = (0.1499999999999999 * z + (0.037651404 * coneS + (-1.0047923126 * coneM + 1.9242264358 * coneL))) / 1.15
		val white = viewingConditions.whitePoint.y
		val scaledX = x / white
		val scaledY = (-0.33999999999999997 * x + (-0.0653844229 * coneS + (0.7264811939 * coneM + 0.3503167621 * coneL))) / 0.66 / white
		val scaledZ = z / white
		return LinearRgb(
			-0.4985314095560159 * scaledZ + (-1.5371385127977162 * scaledY + 3.2404541621141045 * scaledX),
			0.04155601753034983 * scaledZ + (1.8760108454466944 * scaledY + -0.969266030505187 * scaledX),
			scaledZ * 1.0572251882231787 + (scaledY * -0.2040259135167538 + scaledX * 0.05564343095911474)
		)
	}

	override fun applyTo(r: PlayerState) {
		when (kind) {
			// Kind 1 applies only while connected with no pending updates. The new position
			// replaces the current one only if its updateTime is strictly later and
			// PositionChecks.canReplace agrees. Example: a current time of 100 and a new time of
			// 150 can replace; equal times keep the current position.
			1 -> {
				val position = target as PlaybackPosition
				if (r.isConnected() && r.pendingUpdates.isEmpty()) {
					val current = r.info.position
					if (current.updateTime < position.updateTime && PositionChecks.canReplace(position, current)) {
						r.info = r.info.withPosition(position)
					}
				}
			}

			2 -> {
				val commands = target as CommandSet
				val owner = r.owner
				// Objects.equals lets a null command set compare without throwing. Nothing happens
				// unless the player commands actually change.
				if (r.isConnected() && !Objects.equals(r.playerCommands, commands)) {
					r.playerCommands = commands
					val previousCommands = r.availableCommands
					r.availableCommands = PlayerState.intersectCommands(r.sessionCommands, commands)
					val equals = r.availableCommands.equals(previousCommands)
					val layoutChanged: Boolean
					val buttonsChanged: Boolean
					if (!equals) {
						val previousLayout = r.resolvedLayout
						val previousButtons = r.resolvedButtons
						// The layout must be resolved before the buttons, because resolveButtons
						// reads the new resolvedLayout.
						r.resolvedLayout = PlayerState.resolveLayout(r.customButtons, r.preferences, r.commandGroup, r.availableCommands, r.extras)
						r.resolvedButtons = PlayerState.resolveButtons(r.resolvedLayout, r.preferences, r.extras, r.commandGroup, r.availableCommands)
						layoutChanged = !r.resolvedLayout.equals(previousLayout)
						buttonsChanged = !r.resolvedButtons.equals(previousButtons)
						// Event 13 is sent only when the available commands, the intersection of
						// session and player commands, actually changed.
						r.listeners.sendEvent(13, StateEvent(r, 6))
					} else {
						layoutChanged = false
						buttonsChanged = false
					}
					if (buttonsChanged) {
						Diagnostics.checkState(Looper.myLooper() == owner.handler.looper)
					}
					// Both checks require the owner's handler thread. A buttons change only runs
					// the check; a layout change also notifies the callback.
					if (layoutChanged) {
						Diagnostics.checkState(Looper.myLooper() == owner.handler.looper)
						owner.callback.onLayoutChanged()
					}
				}
			}

			else -> {
				val owner = r.owner
				val bundle = target as Bundle?
				if (r.isConnected()) {
					val previousLayout = r.resolvedLayout
					val previousButtons = r.resolvedButtons
					// The extras are stored first so that resolveButtons, which reads r.extras,
					// sees the same bundle that resolveLayout was given.
					r.extras = bundle
					r.resolvedLayout = PlayerState.resolveLayout(r.customButtons, r.preferences, r.commandGroup, r.availableCommands, bundle)
					r.resolvedButtons = PlayerState.resolveButtons(r.resolvedLayout, r.preferences, r.extras, r.commandGroup, r.availableCommands)
					val equals = r.resolvedLayout.equals(previousLayout)
					r.resolvedButtons.equals(previousButtons)
					Diagnostics.checkState(Looper.myLooper() == owner.handler.looper)
					val callback = owner.callback
					// onExtrasChanged fires on every connected update; onLayoutChanged fires only
					// when the resolved layout differs.
					callback.onExtrasChanged()
					if (!equals) {
						callback.onLayoutChanged()
					}
				}
			}
		}
	}

	/**
	 * Only UrlTextLink instances with a non-null url are opened. The opener is read from the
	 * observable when the click happens, so the latest value is used.
	 */
	fun onLinkClicked(link: TextLink) {
		val uriOpener = target as MutableObservableValue
		val url = (link as? UrlTextLink)?.url
		if (url != null) {
			(uriOpener.value as UriOpener).open(url)
		}
	}
}

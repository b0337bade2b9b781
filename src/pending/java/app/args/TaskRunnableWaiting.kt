package app.args

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.SystemClock
import android.os.Trace
import android.util.Log
import android.view.Choreographer
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.Fragment
import androidx.media3.exoplayer.ExoPlaybackException
import app.analytics.AnalyticsDispatcher
import app.analytics.AnalyticsEvent
import app.animation.FrameAnimationScheduler
import app.animation.FrameCallbackAdapter
import app.animation.SpringMotion
import app.appcompat.DelegateImpl
import app.appcompat.LocaleApi
import app.appcompat.LocaleDelegate
import app.appcompat.LocaleLists
import app.auth.ServiceIntentRequest
import app.callbacks.DeferredAction
import app.callbacks.ServiceClient
import app.callbacks.SettleTracker
import app.compat.LocaleStorage
import app.compat.RecreateCallbacks
import app.compat.RecreateHelper
import app.controls.ControlsOverlay
import app.draw.FrameUpdater
import app.emoji.FontMetadataLoader
import app.emojidata.EmojiMetadataRepo
import app.fontfiles.FontFiles
import app.fontfiles.MetadataListParser
import app.handlers.PairedTaskRunnable
import app.insets.InsetsController
import app.keyboard.KeyboardHost
import app.lifecycle.DrawReporter
import app.lifecycle.PendingRunnableHolder
import app.locale.LocaleListWrapper
import app.locale.PlatformLocaleList
import app.playback.CompletionHandle
import app.playback.PendingDelivery
import app.player.DeliveryMessage
import app.player.PlaybackInternals
import app.player.PlaybackTrigger
import app.springs.SpringEndListener
import textinput.TextInputCommand
import textinput.TextInputSession
import app.trace.TraceNames
import app.typeface.TypefaceFactory
import app.util.LogUtil
import app.util.PreferenceQueue
import app.video.PlaybackSession
import app.video.PlaybackWatchdog
import app.work.PendingCounter
import com.google.android.material.sidesheet.SideSheetBehavior
import java.lang.ref.WeakReference
import java.nio.MappedByteBuffer
import java.util.ArrayDeque
import java.util.Objects
import nl.garnolin.donaldduck.components.DuckViewPager
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.AmaliaAudioPlayerService

// TaskRunnable, : moved aside unchanged until what it names is in the build.

  /**
   * Builds the kind 12 task, which delivers message through deliverMessage().
   */
  constructor(internals: PlaybackInternals, message: DeliveryMessage):
      this(12, message)

  private fun deliverMessage() {
    val message = target as DeliveryMessage
    try {
      // Takes and releases the message's monitor before delivery, so writes made under that
      // monitor are visible to this thread.
      synchronized(message) {}
      try {
        message.target.handleMessage(message.type, message.payload)
      } finally {
        // Runs in finally, so the message is marked processed even when handleMessage throws.
        message.markProcessed(true)
      }
    } catch (e: ExoPlaybackException) {
      LogUtil.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
      // Rethrown unchecked so the failure leaves run() on the delivering thread.
      throw RuntimeException(e)
    }
  }

  private fun persistStrings() {
    val queue = target as PreferenceQueue
    // Builds and writes the string under the deque's monitor, so code locking the same deque
    // cannot add or remove items mid-iteration.
    synchronized(queue.items as ArrayDeque<*>) {
      val editor = (queue.store as SharedPreferences).edit()
      val key = queue.key as String
      val builder = StringBuilder()
      for (item in queue.items as ArrayDeque<*>) {
        builder.append(item as String)
        // The separator follows every item, including the last: items "a", "b" with "," give
        // "a,b,". An empty deque stores "".
        builder.append(queue.separator as String)
      }
      // commit() writes synchronously on this thread, and its result is not checked.
      editor.putString(key, builder.toString()).commit()
    }
  }

  private fun loadFontMetadata() {
    val loader = target as FontMetadataLoader
    // With no callback registered there is nobody to notify, so nothing is fetched.
    synchronized(loader.lock) {
      if (loader.loaderCallback == null) {
        return
      }
    }
    try {
      val fontResult = loader.fetchFonts()
      val resultCode = fontResult.resultCode
      if (resultCode == 2) {
        synchronized(loader.lock) {}
      }
      // Any non-zero result code becomes a failure, which the catch below reports through
      // onFailed.
      if (resultCode != 0) {
        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
      }
      // Each Trace section ends in a finally, so sections stay balanced when font creation throws.
      val repo = try {
        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
        Objects.requireNonNull(loader.fontProvider)
        val context = loader.context
        val fonts = arrayOf(fontResult)
        Trace.beginSection(TraceNames.truncate("TypefaceCompat.createFromFontInfo"))
        val typeface: Typeface? = try {
          TypefaceFactory.impl.createFromFontInfo(context, fonts, 0)
        } finally {
          Trace.endSection()
        }
        val buffer: MappedByteBuffer? = FontFiles.mapFile(loader.context, fontResult.uri)
        // A file that cannot be mapped or a typeface that cannot be built is reported as a
        // failure, not passed on as null.
        if (buffer == null || typeface == null) {
          throw RuntimeException("Unable to open file.")
        }
        try {
          Trace.beginSection("EmojiCompat.MetadataRepo.create")
          EmojiMetadataRepo(typeface, MetadataListParser.parse(buffer))
        } finally {
          Trace.endSection()
        }
      } finally {
        Trace.endSection()
      }
      // The callback is read again under the lock because it may have been cleared since the first
      // check.
      synchronized(loader.lock) {
        loader.loaderCallback?.onLoaded(repo)
      }
      // cleanUp runs on both the success and the failure path.
      loader.cleanUp()
    } catch (e: Throwable) {
      synchronized(loader.lock) {
        loader.loaderCallback?.onFailed(e)
      }
      loader.cleanUp()
    }
  }

  /**
   * Decrements once per call until the counter is completed. Reaching exactly 0 completes it, and
   * going below 0 fails it with IllegalStateException. For example, remaining 1 becomes 0 and
   * completes, while a call on 0 gives -1 and fails.
   */
  private fun countDown() {
    val counter = target as PendingCounter
    synchronized(counter.lock) {
      if (!counter.completed) {
        counter.remaining -= 1L
        val remaining = counter.remaining
        if (remaining > 0L) {
          return
        }
        if (remaining < 0L) {
          counter.fail(IllegalStateException())
          return
        }
        counter.complete()
        return
      }
    }
  }

// TaskRunnable, // Freezing makes StripAdapter drop every later submitList c: moved aside unchanged until what it names is in the build.
      // Freezing makes StripAdapter drop every later submitList call.
      0 -> (target as StripAdapter).let { it.frozen = true }
      1 -> {
        val fragment = target as Fragment
        val owner = fragment.u0
        val bundle = fragment.H
        owner.J.b(bundle)
        // Cleared after use so the same bundle is not applied twice.
        fragment.H = null
      }

      2 -> for (item in (target as FragmentManager).o as ArrayList<*>) {
        Objects.requireNonNull(item)
      }


// TaskRunnable, // Unbinds only while connected and clears the connection, s: moved aside unchanged until what it names is in the build.
      // Unbinds only while connected and clears the connection, so a second run does not unbind
      // again. Pending callbacks are cleared either way.
      4 -> (target as ServiceClient).let { client ->
        val connection = client.connection
        if (connection != null) {
          client.context.unbindService(connection)
          client.connection = null
        }
        client.dispatcher.pendingCallbacks.clear()
      }
      5 -> (target as AmaliaAudioPlayerService).let { synchronized(it.lock) {} }
      6 -> (target as DeferredAction).execute()
      7 -> (target as PendingRunnableHolder).let { holder ->
        val runnable = holder.pending
        if (runnable != null) {
          // If run() throws, pending is not cleared.
          runnable.run()
          holder.pending = null
        }
      }
      8 -> DrawReporter.report(target as DrawReporter)
      9 -> FrameUpdater.update(target as FrameUpdater)
      10 -> (target as Activity).let { activity ->
        // Recreates the activity; on API 26/27 it is relaunched through the activity thread.
        if (!activity.isFinishing) {
          val mainHandler = RecreateHelper.mainHandler
          val relaunchMethod = RecreateHelper.relaunchMethod
          val sdkInt = Build.VERSION.SDK_INT
          // API 28 and later call recreate() directly.
          if (sdkInt >= 28) {
            activity.recreate()
          } else {
            // The manual path needs a performStop method on every API below 28, and the relaunch
            // method on 26/27. Otherwise, or on any reflection failure, a null token or a null
            // activity thread, control reaches the plain recreate() at the end.
            if ((sdkInt != 26 && sdkInt != 27 || relaunchMethod != null) &&
              (RecreateHelper.performStopMethod != null || RecreateHelper.performStopFallbackMethod != null)
            ) {
              try {
                val token = RecreateHelper.tokenField.get(activity)
                if (token != null) {
                  val activityThread = RecreateHelper.activityThreadField.get(activity)
                  if (activityThread != null) {
                    val application = activity.application
                    val callbacks = RecreateCallbacks(activity)
                    // Callbacks are registered before the relaunch, so they observe it.
                    application.registerActivityLifecycleCallbacks(callbacks)
                    mainHandler.post(PairedTaskRunnable(callbacks, token, 3))
                    val needsRelaunch = sdkInt == 26 || sdkInt == 27
                    try {
                      if (needsRelaunch) {
                        relaunchMethod!!.invoke(
                          activityThread,
                          token,
                          null,
                          null,
                          0,
                          false,
                          null,
                          null,
                          false,
                          false
                        )
                      } else {
                        activity.recreate()
                      }
                    } finally {
                      // Posted in finally, so it is queued whether or not the relaunch throws.
                      mainHandler.post(PairedTaskRunnable(application, callbacks, 4))
                    }
                    // Returning skips the fallback recreate() below.
                    return
                  }
                }
              } catch (ignored: Throwable) {
              }
            }
            activity.recreate()
          }
        }
      }
      11 -> (target as PlaybackTrigger).let { trigger ->
        if (trigger.condition.isMet) {
          trigger.owner.player.updateState(3, false)
        }
      }
      12 -> {
        deliverMessage()
      }
      13 -> (target as AnalyticsDispatcher).let { dispatcher ->
        val eventTime = dispatcher.currentEventTime()
        dispatcher.sendEvent(eventTime, 1028, AnalyticsEvent(2, eventTime))
        // Listeners are released only after the final event has been sent to them.
        dispatcher.listeners.release()
      }
      14 -> {
        persistStrings()
      }
      15 -> (target as ServiceIntentRequest).let { h ->
        val action = h.intent.action
        Log.w("FirebaseMessaging", "Service took too long to process intent: $action finishing.")
        // Completes the request even though the intent was not fully processed.
        h.completion.finish(null)
      }
      16 -> {
        (target as PlaybackWatchdog).let { watchdog ->
          if (watchdog.elapsedMs >= 300000L) {
            (watchdog.sessionRef.value as PlaybackSession).timedOut = true
            watchdog.elapsedMs = 0L
          }
        }
      }
      17 -> {
        // Advances every running spring animation by one frame and schedules the next frame.
        val scheduler = (target as FrameAnimationScheduler).dispatcher.handler as FrameAnimationScheduler
        val uptimeMillis = SystemClock.uptimeMillis()
        val callbacks = scheduler.callbacks
        // The later timestamp is only used to decide whether a delayed start has passed. Frame
        // times use uptimeMillis.
        val uptimeMillis1 = SystemClock.uptimeMillis()
        var index = 0
        // Finished motions are set to null rather than removed, so size is re-read each pass and
        // null slots are skipped.
        while (index < callbacks.size) {
          val motion = callbacks[index] as SpringMotion?
          index++
          if (motion == null) {
            continue
          }
          val delays = scheduler.delayedStartTimes
          val startTime = delays.get(motion) as Long?
          if (startTime != null) {
            // A motion whose delayed start has not passed is skipped. Once it has passed, the
            // entry is removed and the motion animates.
            if (startTime >= uptimeMillis1) {
              continue
            }
            delays.remove(motion)
          }
          val lastFrameTime = motion.lastFrameTime
          // The first frame only records the time and applies the current value, without stepping
          // the spring.
          if (lastFrameTime == 0L) {
            motion.lastFrameTime = uptimeMillis
            motion.applyValue(motion.value)
          } else {
            motion.lastFrameTime = uptimeMillis
            val durationScale = SpringMotion.scheduler().durationScale
            // A duration scale of 0 gives the largest step, so the spring settles in one frame.
            // Otherwise elapsed time is divided by the scale: 16 ms at 0.5 gives 32.
            val deltaT = if (durationScale == 0.0f) 2147483647L else ((uptimeMillis - lastFrameTime) / durationScale).toLong()
            val finished: Boolean
            if (motion.endRequested) {
              val pending = motion.pendingPosition
              // Float.MAX_VALUE is the "no pending final position" marker.
              if (pending != Float.MAX_VALUE) {
                motion.spring.finalPosition = pending.toDouble()
                motion.pendingPosition = Float.MAX_VALUE
              }
              motion.value = motion.spring.finalPosition.toFloat()
              motion.velocity = 0.0f
              motion.endRequested = false
              finished = true
            } else {
              if (motion.pendingPosition != Float.MAX_VALUE) {
                val spring = motion.spring
                val value = motion.value.toDouble()
                val velocity = motion.velocity
                // With a pending target, the spring steps half the time toward the old target and
                // half toward the new one. deltaT 17 gives two steps of 8, because integer
                // division drops 1 ms.
                val halfDelta = deltaT / 2L
                val state = spring.updateValues(value, velocity, halfDelta)
                val spring1 = motion.spring
                spring1.finalPosition = motion.pendingPosition.toDouble()
                motion.pendingPosition = Float.MAX_VALUE
                val state1 = spring1.updateValues(state.value.toDouble(), state.velocity, halfDelta)
                motion.value = state1.value
                motion.velocity = state1.velocity
              } else {
                val state = motion.spring.updateValues(motion.value.toDouble(), motion.velocity, deltaT)
                motion.value = state.value
                motion.velocity = state.velocity
              }
              motion.value = Math.max(motion.value, motion.minValue)
              motion.value = Math.min(motion.value, motion.maxValue)
              val position = motion.value
              val velocity = motion.velocity
              val spring = motion.spring
              // A motion finishes only when both velocity and distance to the final position are
              // under their thresholds. It then snaps exactly to the final position.
              if (!(Math.abs(velocity) < spring.velocityThreshold) ||
                !(Math.abs(position - spring.finalPosition.toFloat()) < spring.valueThreshold)
              ) {
                finished = false
              } else {
                motion.value = motion.spring.finalPosition.toFloat()
                motion.velocity = 0.0f
                finished = true
              }
            }
            // Clamped again because the end-requested path sets the final position without
            // clamping.
            motion.value = Math.min(motion.value, motion.maxValue)
            motion.value = Math.max(motion.value, motion.minValue)
            motion.applyValue(motion.value)
            if (finished) {
              val endListeners = motion.endListeners
              motion.running = false
              val scheduler1 = SpringMotion.scheduler()
              scheduler1.delayedStartTimes.remove(motion)
              val callbacks1 = scheduler1.callbacks
              val indexOf = callbacks1.indexOf(motion)
              if (indexOf >= 0) {
                // Nulls the slot instead of removing it, so indices in the loop above stay valid.
                // listDirty schedules compaction.
                callbacks1.set(indexOf, null)
                scheduler1.listDirty = true
              }
              motion.lastFrameTime = 0L
              motion.startValueSet = false
              for (j in 0 until endListeners.size) {
                if (endListeners[j] != null) {
                  endListeners[j] as SpringEndListener
                  val finalValue = motion.value
                  if (finalValue < 1.0f) {
                    throw NullPointerException()
                  }
                  throw NullPointerException()
                }
              }
              // Removed back to front so removals do not shift unvisited indices.
              for (j in endListeners.size - 1 downTo 0) {
                if (endListeners[j] == null) {
                  endListeners.removeAt(j)
                }
              }
            }
          }
        }
        // Null slots are compacted only after iteration ends.
        if (scheduler.listDirty) {
          for (j in callbacks.size - 1 downTo 0) {
            if (callbacks[j] == null) {
              callbacks.removeAt(j)
            }
          }
          // On API 33 and later the duration scale listener is dropped once no animations remain.
          if (callbacks.size == 0 && Build.VERSION.SDK_INT >= 33) {
            scheduler.durationScaleListener.unregister()
          }
          scheduler.listDirty = false
        }
        // Another frame is requested only while motions remain.
        if (callbacks.size > 0) {
          val frameScheduler = scheduler.frameScheduler
          val frameRunnable = scheduler.frameRunnable
          (frameScheduler.choreographer as Choreographer).postFrameCallback(FrameCallbackAdapter(frameRunnable, 0))
        }
      }
      18 -> (target as PendingDelivery).let { delivery ->
        if (!delivery.delivered) {
          val receiver = delivery.receiver
          if (receiver != null) {
            receiver.receive(delivery.payload)
          }
          delivery.owner.pendingDeliveries.remove(delivery)
          delivery.delivered = true
        }
      }
      19 -> (target as CompletionHandle).complete(null)
      20 -> loadFontMetadata()
      22 -> {
        // Copies the stored app locales to the platform locale manager once, then enables the metadata service.
        val appContext = target as Context
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
          val localeManagerComponent = ComponentName(
            appContext,
            "androidx.appcompat.app.AppLocalesMetadataHolderService",
          )

          // Copying happens only while the component is not yet enabled. Enabling it afterwards
          // makes later runs skip the copy.
          if (appContext.packageManager.getComponentEnabledSetting(
              localeManagerComponent
            ) !=
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED
          ) {
            val appLocales: LocaleListWrapper
            if (sdkInt >= 33) {
              var localeManager: Any? = null
              // The locale service comes from the first live delegate that has a context.
              for (reference in LocaleDelegate.activeDelegates) {
                val delegate = (reference as WeakReference<*>).get() as LocaleDelegate? ?: continue
                val delegateContext = (delegate as DelegateImpl).context
                if (delegateContext != null) {
                  localeManager = delegateContext.getSystemService("locale")
                  break
                }
              }
              appLocales = if (localeManager != null) {
                LocaleListWrapper(PlatformLocaleList(LocaleApi.getApplicationLocales(localeManager)))
              } else {
                LocaleListWrapper.EMPTY
              }
            } else {
              appLocales = LocaleDelegate.storedLocales ?: LocaleListWrapper.EMPTY
            }

            // Stored locales are applied only when the platform has none, so an existing platform
            // choice is kept.
            if (appLocales.impl.isEmpty()) {
              val storedTags = LocaleStorage.readStoredLocales(appContext)
              val localeManager = appContext.getSystemService("locale")
              if (localeManager != null) {
                LocaleApi.setApplicationLocales(localeManager, LocaleLists.forLanguageTags(storedTags))
              }
            }

            // DONT_KILL_APP keeps the process alive while the component state changes.
            appContext.packageManager.setComponentEnabledSetting(
              localeManagerComponent,
              PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
              PackageManager.DONT_KILL_APP,
            )
          }
        }
        // Set on every API level, even when no copy was done.
        LocaleDelegate.localesSynced = true
      }
      23 -> countDown()
      24 -> (target as TextInputSession).let { session ->
        // Applies the queued text input commands; the last start/stop and show/hide requests win.
        val controller = session.inputController
        session.pendingRunnable = null
        val commands = session.commands
        val view = session.view
        // When another focused view is a text editor, queued commands are dropped, so this view
        // does not take over input.
        if (!view.isFocused) {
          val focusView = view.rootView.findFocus()
          if (focusView != null && focusView.onCheckIsTextEditor()) {
            commands.clear()
            return
          }
        }

        val items = commands.content
        val size = commands.size
        var startInput: Boolean? = null
        var showKeyboard: Boolean? = null
        for (i in 0 until size) {
          val command = items[i] as TextInputCommand
          when (command.ordinal) {
            // Starting input also shows the keyboard, and stopping also hides it.
            0 -> {
              showKeyboard = true
              startInput = showKeyboard
            }
            1 -> {
              showKeyboard = false
              startInput = showKeyboard
            }
            // Show and hide are ignored after a stop in the same batch. [Start, Hide] gives
            // start=true, show=false. [Stop, Show] gives start=false, show=false.
            2, 3 -> if (startInput != false) {
              showKeyboard = command == TextInputCommand.ShowKeyboard
            }
            else -> throw NoWhenBranchMatchedException()
          }
        }

        commands.clear()

        // On start, input restarts before the keyboard is shown. On stop, the keyboard hides
        // before input restarts.
        if (startInput == true) {
          ((controller.lazyManager as Lazy<*>).value as InputMethodManager).restartInput(controller.view as View)
        }

        if (showKeyboard != null) {
          if (showKeyboard) {
            ((controller.host as KeyboardHost).controller as InsetsController).show()
          } else {
            ((controller.host as KeyboardHost).controller as InsetsController).hide()
          }
        }

        if (startInput == false) {
          ((controller.lazyManager as Lazy<*>).value as InputMethodManager).restartInput(controller.view as View)
        }
      }

// TaskRunnable, 27 -> (target as SettleTracker).let { tracker ->: moved aside unchanged until what it names is in the build.
      27 -> (target as SettleTracker).let { tracker ->
        tracker.pending = false
        val behavior = tracker.behavior as SideSheetBehavior<*>
        val dragHelper = behavior.i
        if (dragHelper != null && dragHelper.shouldContinueSettling()) {
          tracker.continueSettling(tracker.targetState)
        } else if (behavior.h == 2) {
          behavior.x(tracker.targetState)
        }
      }
      28 -> (target as ControlsOverlay).let { overlay ->
        val controls = overlay.controls
        val visible = overlay.visible
        controls.primary.updateVisibility(visible)
        controls.secondary.updateVisibility(visible)
      }

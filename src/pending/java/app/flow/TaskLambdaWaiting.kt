package app.flow

// Kinds of app/flow/TaskLambda.kt moved aside unchanged (s15): they name classes the build lacks
// (the audio SDK's sessions, tracking and stream types, analytics.DataEditor/FinalState/ThemeUpdateBlock,
// callback.ValueSink, v2.ComposeContext; login.LoginViewModel's onLoginSuccess/onLoginFailure (the view model and LoginSettings are in); kind 6 the
// remote config's realtime handler, which the build's RemoteConfigLifecycleCallbacks lacks); each goes
// back into TaskLambda.emit when what it names is in. Kinds 3 (orientation) and 4 (first value) are in.

import analytics.DataEditor
import analytics.FinalState
import analytics.ThemeUpdateBlock
import callback.ValueSink
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import app.lifecycle2.RemoteConfigLifecycleCallbacks
import app.lifecycle2.ThemeLifecycleCallbacks
import logging.Logger
import login.LoginSettings
import login.LoginViewModel
import media.DefaultSessionHandle
import nl.garnolin.donaldduck.domain.apptheme.AppTheme
import auth.orientation.OrientationAuthViewModel
import playable.AudioPlayable
import queue.StreamTypeUpdater
import app.privovan.result.Success
import session.SessionHandle
import stream.StreamType
import subscription.UpdateSubscription
import tasks.TaskHandle
import tracking.AudioTrackingHolder
import audio.tracking.AudioTrackingSession
import java.util.UUID
import v2.ComposeContext

// TaskLambda.emit: the other kinds
        when (index) {
            0 -> {
                val s = value as SessionData
                val r = target as SessionRecorder
                // The session is assigned before recording.
                r.session = s
                r.record(s.info.playable, SessionSource.GENERAL)
            }


            1 -> {val editor = target as DataEditor
                val s = editor.state.current()
                // Once in FinalState, no refresh is triggered.
                if (s !is FinalState) editor.refresh(userInteraction = true)}


            2 -> {
                val handle = value as SessionHandle?
                if (handle != null) (handle as DefaultSessionHandle).dispose()
                (target as TaskHandle).cancel()
            }

            5 -> {val theme = value as AppTheme
                val cb = target as ThemeLifecycleCallbacks
                cb.theme = theme
                val scope = cb.scope
                scope.launch(scope.context, block = ThemeUpdateBlock(cb, null, 4))}


            6 -> {
                // A null value counts as disabled.
                val enabled = value as Boolean? ?: false
                val line = "Real-time updates from Firebase are ${if (enabled) "enabled" else "disabled"}!"
                Logger.setTag("DD-Firebase")
                Logger.log(line)
                val cb = target as RemoteConfigLifecycleCallbacks
                (cb.job)?.removeListener()
                if (enabled) {
                    val handler = cb.remoteConfig.realtimeHandler
                    // Adding the listener and starting updates happen under the handler's lock, so
                    // they are not interleaved with other users of the handler.
                    val subscription = synchronized(handler) {
                        handler.listeners.add(cb)
                        handler.startUpdates()
                        UpdateSubscription(handler, cb)
                    }
                    cb.job = subscription
                }}


            7 -> {
                val p = value as AudioPlayable?
                val ch = (target as AudioTrackingHolder).channel
                if (p == null) ch.value = null
                else {
                    val s = ch.value
                    // Keeps the existing session and its random id while the playable's key is
                    // unchanged. A new key starts a new session.
                    if (s?.playable?.uniqueKey() != p.uniqueKey())
                        ch.value = AudioTrackingSession(p, UUID.randomUUID().toString())
                }}


            8 -> {val b = value as Boolean
                val u = target as StreamTypeUpdater
                val c = u.controller
                if (b) {
                    if (u.videoSettings.flow.value) {
                        val audioMode = u.isAudioMode()
                        if (u.audio && !audioMode && c.tracker.flow.value)
                            c.setStreamType(StreamType.Video)
                    }
                } else {
                    // Remembers whether audio mode was active when this went false. Video is
                    // restored on true only if it was, audio mode is now off, and the tracker flag
                    // holds.
                    u.audio = u.isAudioMode()
                    if (u.audio) c.setStreamType(StreamType.Audio)
                }
            }


            9 -> {val f = (value as Number).toFloat()
                (target as ComposeContext).slider.setValue(f)}


            10 -> {val i = (value as Number).toInt()
                (target as ValueSink<Int>).accept(i)}


            else -> {val ok = value as Boolean
        val vm = target as LoginViewModel
        val settings = LoginSettings(ok, vm::onLoginSuccess, vm::onLoginFailure)
        vm.uiState.value = Success(settings)}


        }
    }
}

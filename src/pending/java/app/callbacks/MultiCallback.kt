/*
 * Implements four callback interfaces in one class, and what its source and value fields mean
 * depends on mode and on which callback is invoked. As a listener action, it reports either a
 * play-state change (mode 3) or an item transition (other modes) to the listener. It also serves
 * as a side-sheet dismiss action, and as a search handler that answers at once with an error
 * result. It further updates a player state's button layout. That path rebuilds the resolved
 * layout and preferences from either new button preferences (mode 0) or a new custom layout (other
 * modes). It then notifies the session listener and chains a layout follow-up task.
 */
package app.callbacks

import android.os.Looper
import android.view.View
import app.collect.ImmutableCollections
import app.collect.ImmutableList
import app.control.ImmediateExecutor
import app.dispatch8.ResultFutures
import app.engine.PlaybackSnapshot
import app.playback.MediaEntry
import app.playback.PlaybackListener
import app.util.FeatureFlagLambda
import app.util.MediaCallback
import com.google.android.material.sidesheet.SideSheetBehavior
import v4.AccessibilityCommand

class MultiCallback : ResultBuilder, CommandHandler, MediaCallback, AccessibilityCommand {
    /**
     * mode picks the branch in accept and in updateSessionTracks. The other callbacks ignore it.
     */
    val mode: Int
    /**
     * Untyped payload whose type depends on the callback: a snapshot, media entry, side sheet,
     * button list, layout, or query string.
     */
    val source: Any?
    val value: Int

    /**
     * Stores value, mode and source directly.
     */
    constructor(value: Int, mode: Int, source: Any?) {
        this.mode = mode
        this.source = source
        this.value = value
    }

    /**
     * The argument order is value, list, mode; the list becomes source.
     */
    constructor(value: Int, list: ImmutableList?, mode: Int) {
        this.mode = mode
        this.value = value
        this.source = list
    }

    /**
     * Fixes mode at 2 and stores the query as source.
     */
    constructor(query: String?, index: Int, value: Int, params: BrowseParams?) {
        this.mode = 2
        this.source = query
        this.value = value
    }

    override fun accept(obj: Any?) {
        when (this.mode) {
            3 -> {
                val snapshot = this.source as PlaybackSnapshot
                val listener = obj as PlaybackListener

                // value is passed with the snapshot's playWhenReady flag.
                listener.onPlayStateChanged(snapshot.playWhenReady, this.value)
            }
            else -> {
                val entry = this.source as MediaEntry?
                val listener = obj as PlaybackListener

                // value is passed alongside the entry, which may be null.
                listener.onItemTransition(entry, this.value)
            }
        }
    }

    /**
     * Always returns true after handing value to the side-sheet behaviour.
     */
    override fun onDismissClick(view: View): Boolean {
        val sideSheetBehavior = this.source as SideSheetBehavior<*>
        sideSheetBehavior.w(this.value)
        return true
    }

    override fun onSearchQuery(session: PlayerSession, request: MediaCommand, index: Int): Any {
        session.browserInfoFor(request)
        // The returned result is already settled with error code -6. The search follow-up task is
        // attached to it on an executor bound to the session.
        val result = ResultFutures.immediate(ByteChannelHolder.ofError(-6))
        result.addListener(
            SearchResultTask(session, result, request, this.value, 1),
            SessionThreadExecutor(session, 0)
        )
        return result
    }

    /**
     * Both branches keep the layout and preferences consistent. A new input replaces one source,
     * the resolved layout is computed from both sources, and the preferences are then derived from
     * that freshly resolved layout. That order matters, because resolvePreferences reads the new
     * resolvedLayout.
     */
    override fun updateSessionTracks(state: PlayerState) {
        when (this.mode) {
            0 -> {
                val sessionImpl = state.sessionImpl
                val buttons = this.source as List<*>?
                if (state.isConnected()) {
                    // The old values are captured before they are overwritten so the change check
                    // below can compare against them.
                    val previousLayout = state.resolvedLayout
                    val previousPreferences = state.resolvedPreferences
                    // Mode 0 replaces the button preferences and keeps the existing custom layout.
                    state.mediaButtonPreferences = ImmutableCollections.copyOf(buttons)
                    state.resolvedLayout = PlayerState.resolveLayout(
                        state.customLayout,
                        buttons,
                        state.sessionCommands,
                        state.playerCommands,
                        state.buttonExtras
                    )
                    state.resolvedPreferences = PlayerState.resolvePreferences(
                        state.resolvedLayout,
                        buttons,
                        state.buttonExtras,
                        state.sessionCommands,
                        state.playerCommands
                    )
                    val layoutUnchanged = state.resolvedLayout.equals(previousLayout)
                    state.resolvedPreferences.equals(previousPreferences)
                    // Requires the current thread to be the one that runs the session's
                    // application handler looper.
                    FeatureFlagLambda.checkState(Looper.myLooper() === sessionImpl.applicationHandler.looper)
                    val listener = sessionImpl.listener
                    val result = listener.onSetCustomLayout(sessionImpl, state.resolvedPreferences)
                    // onSetCustomLayout is always called with the new preferences.
                    // onCustomLayoutChanged is called only when the resolved layout differs from
                    // the previous one.
                    if (!layoutUnchanged) {
                        listener.onCustomLayoutChanged()
                    }
                    // Once the listener's result completes, the follow-up runs directly on the
                    // completing thread through the immediate executor.
                    result.addListener(
                        LayoutResultTask(state, result, this.value, 0),
                        ImmediateExecutor.INSTANCE
                    )
                }
            }
            else -> {
                val sessionImpl = state.sessionImpl
                val layout = this.source as ImmutableCollections?
                if (state.isConnected()) {
                    val previousLayout = state.resolvedLayout
                    val previousPreferences = state.resolvedPreferences
                    // Other modes replace the custom layout and keep the existing button
                    // preferences as the second input.
                    state.customLayout = ImmutableCollections.copyOf(layout)
                    state.resolvedLayout = PlayerState.resolveLayout(
                        layout,
                        state.mediaButtonPreferences,
                        state.sessionCommands,
                        state.playerCommands,
                        state.buttonExtras
                    )
                    state.resolvedPreferences = PlayerState.resolvePreferences(
                        state.resolvedLayout,
                        state.mediaButtonPreferences,
                        state.buttonExtras,
                        state.sessionCommands,
                        state.playerCommands
                    )
                    val layoutUnchanged = state.resolvedLayout.equals(previousLayout)
                    state.resolvedPreferences.equals(previousPreferences)
                    FeatureFlagLambda.checkState(Looper.myLooper() === sessionImpl.applicationHandler.looper)
                    val listener = sessionImpl.listener
                    val result = listener.onSetCustomLayout(sessionImpl, state.resolvedPreferences)
                    if (!layoutUnchanged) {
                        listener.onCustomLayoutChanged()
                    }
                    result.addListener(
                        LayoutResultTask(state, result, this.value, 0),
                        ImmediateExecutor.INSTANCE
                    )
                }
            }
        }
    }
}

package nl.garnolin.donaldduck.presentation.profile.debug.main

import actions.ActionContinuation
import insets.checkInsets

// DebugFragment.onActionContinuation, waiting (unchanged) for actions.ActionContinuation and
// insets.checkInsets (held nowhere; app.system.ToolbarView declares no such member).
    override fun onActionContinuation(continuation: ActionContinuation): Boolean {
        checkInsets(continuation)
        return false
    }

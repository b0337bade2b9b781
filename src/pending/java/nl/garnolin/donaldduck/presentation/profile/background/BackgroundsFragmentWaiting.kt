package nl.garnolin.donaldduck.presentation.profile.background

import actions.ActionContinuation
import insets.checkInsets

// BackgroundsFragment.onActionContinuation, waiting (unchanged) for actions.ActionContinuation and
// insets.checkInsets (held nowhere; app.system.ToolbarView declares no such member).
    override fun onActionContinuation(continuation: ActionContinuation): Boolean {
        checkInsets(continuation)
        return false
    }

/*
 * Activity that adds no check of its own. It reads an action queue from its launch extras under
 * the key ARG_NEXT_INTENT, exposes it to the base class and calls proceed() once onCreate has run
 * the base setup.
 */
package nl.garnolin.mcdpg.amalia.auth.core.actionqueue

import android.os.Bundle
import app.args.extrasProvider
import authbase.AuthBaseActivity
import app.navigation2.AuthActionQueue

internal class AmaliaLaunchIntentsActivity : AuthBaseActivity() {

    private val actionQueue: AuthActionQueue by extrasProvider("ARG_NEXT_INTENT")

    override val authActionQueue: AuthActionQueue
        get() = actionQueue

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        proceed()
    }

    /**
     * This activity starts no work, so there is nothing to cancel.
     */
    override fun cancelPending() = Unit
}

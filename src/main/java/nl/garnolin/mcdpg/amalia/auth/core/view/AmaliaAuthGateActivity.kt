/*
 * Gates an action queue behind an authorization check for one content type, with both values read
 * from the launch extras. onCreate first looks in ResponseCache under the key for that content. A
 * cached Allowed calls proceed() at once. Otherwise a coroutine asks the injected module's
 * authProvider, stores the answer in the cache, and then either proceeds on Allowed or cancels and
 * finishes on NotAllowed.
 */
package nl.garnolin.mcdpg.amalia.auth.core.view

import android.os.Bundle
import androidx.activity.compose.setContent
import app.args.extrasProvider
import authbase.AuthBaseActivity
import authcache.ResponseCache
import authcontent.AuthContent
import app.navigation2.AuthActionQueue
import authresult.AuthDecision
import dispatchqualifier.SingletonHolder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import org.koin.android.ext.android.inject

internal class AmaliaAuthGateActivity : AuthBaseActivity() {
    /**
     * Holds the provider call started in onCreate. It stays null when a cached Allowed let
     * onCreate proceed directly, and is reset to null by cancelPending.
     */
    private var loginJob: Job? = null

    private val responseCache: ResponseCache by inject()
    private val authProviderFactory: AmaliaAuthCoreModule by inject()
    private val coroutineScope: CoroutineDispatcher by inject(SingletonHolder.dispatcherQualifier)
    private val contentType: AuthContent by extrasProvider()
    private val actionQueue: AuthActionQueue by extrasProvider()

    override val authActionQueue: AuthActionQueue
        get() = actionQueue

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { }
        // A cached positive response for this content skips the provider call
        if (responseCache.responses[ResponseCache.key(contentType)] == AuthDecision.Allowed) {
            proceed()
            return
        } else {
            loginJob = checkAuthorization()
        }
    }

    /**
     * The scope is built just for this call on the injected dispatcher and is not tied to the
     * activity, so the returned Job is the only handle for cancelling it.
     */
    private fun checkAuthorization() = CoroutineScope(coroutineScope).launch {
        val authResponse = authProviderFactory
            .authProvider
            .authorize(contentType)
            .also {
                // NotAllowed is cached too, but onCreate only checks for Allowed, so a refused
                // content type goes to the provider again on each launch.
                responseCache.responses[ResponseCache.key(contentType)] = it
            }

        when (authResponse) {
            AuthDecision.Allowed -> proceed()
            AuthDecision.NotAllowed -> {
                cancelPending()
                // The isFinishing check avoids calling finish on an activity that is already
                // closing.
                if (!isFinishing) finish()
            }
        }
    }

    override fun cancelPending() {
        loginJob?.cancel()
        loginJob = null
    }

    companion object
}

/*
 * Implements LoginState on top of HeartbeatManager, and caches the access token locally. Each
 * public entry point except fetchAccessToken and refreshAccessToken first calls registerListener,
 * which passes a ModuleDispatcher for this object and the context to HeartbeatManager.instance at
 * most once per registration cycle. The two token methods still reach it through requestSession
 * when the cache misses or on a refresh. The accessToken cache and the loggedInState flow change
 * together, only through updateAccessToken. logout resets both the cache and the registration
 * flag, so the next call registers again.
 */
package app.coroutines3

import android.app.Activity
import android.content.Context
import app.auth.errors.LoginState
import app.callback.ResultCallback
import app.heartbeat.HeartbeatManager
import app.interactive2.Interactive
import logging.Logger
import app.modules2.ModuleDispatcher
import app.session.AuthSession
import app.session.LoggedInSession
import app.session.LoggedOutSession
import app.auth6.LoginStatus
import app.session.RefreshingSession
import app.theme.ThemeMode
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import nl.garnolin.donaldduck.domain.logging.FirebaseWarning
import nl.garnolin.donaldduck.domain.logging.reportSubscription

internal class IdentitySessionManager(
    private val context: Context
) : LoginState {

    /**
     * Guards only the registration step; the flag is first read without it.
     */
    private val mutex = Mutex()
    private val loggedInState = MutableStateFlow(false)

    @Volatile
    private var listenerRegistered: Boolean = false

    /**
     * Null means no token is cached, so fetchAccessToken goes to the session. Changed only through
     * updateAccessToken.
     */
    @Volatile
    private var accessToken: String? = null

    override suspend fun isLoggedIn(): Boolean {
        registerListener()
        return try {
            // Any session other than LoggedOutSession, including a refreshing one, counts as
            // logged in. A thrown exception is reported and treated as logged out.
            HeartbeatManager.getCurrentSession() != LoggedOutSession
        } catch (ex: Exception) {
            Logger.tag("Identity")
            Logger.reportSubscription("Failed to check if the user is logged in $ex")
            false
        }
    }

    override suspend fun getUserId(): String? {
        registerListener()
        return try {
            // While a refresh is pending, the id comes from the pending user.
            when (val session = HeartbeatManager.getCurrentSession()) {
                is LoggedInSession -> session.getUser().getId()
                is RefreshingSession -> session.getPending()
                    .getId()

                else -> null
            }
        } catch (ex: Exception) {
            Logger.tag("Identity")
            Logger.reportSubscription("Failed to check user account $ex")
            null
        }
    }

    suspend fun launchIdentityUi(activity: Activity, darkTheme: Boolean, callback: ResultCallback) {
        registerListener()
        val interactive = Interactive(
            if (darkTheme) {
                ThemeMode.DARK
            } else {
                ThemeMode.LIGHT
            }
        )
        val onResult = { result: Any? -> callback.onResult(result) }
        // The interactive session starts on the IO dispatcher, and its results reach callback
        // through onResult.
        withContext(Dispatchers.IO) {
            HeartbeatManager.startInteractiveSession(
                interactive = interactive,
                callback = onResult,
                activity = activity,
            )
        }
    }

    override suspend fun fetchAccessToken(): String? {
        // A cached token returns without contacting HeartbeatManager. Setting it again only
        // re-emits true on loggedInState.
        accessToken?.let {
            updateAccessToken(it)

            return it
        }

        val session = requestSession { }
        // A blank token is stored as null. For example, "" becomes null, loggedInState turns
        // false, and the next fetch asks the session again.
        val token = session?.getToken()?.takeIf { token -> token.isNotBlank() }
        updateAccessToken(token)

        return token
    }

    override suspend fun refreshAccessToken() {
        Logger.tag("Identity")
        Logger.debug("Asking PiP to refresh the access token...")
        // A null session leaves the cache as it was, while a blank token clears it.
        val newToken = requestSession { }
        if (newToken != null) {
            updateAccessToken(newToken.getToken().takeIf { token -> token.isNotBlank() })
            Logger.tag("Identity")
            Logger.debug("PiP refreshed access token successfully!")
        }
    }

    private suspend fun requestSession(onLoginStatus: (Any?) -> Unit): AuthSession? {
        registerListener()
        return try {
            // Any exception other than cancellation, or a LoginStatus reply, yields null; a LoginStatus's status goes only
            // to onLoginStatus.
            when (val sessionToken = withContext(Dispatchers.IO) { HeartbeatManager.getSessionToken() }) {
                is AuthSession -> sessionToken
                is LoginStatus -> {
                    onLoginStatus(sessionToken.getStatus())

                    null
                }
                // The two statuses share no sealed type here (they stand in two packages).
                else -> throw NoWhenBranchMatchedException()
            }
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            Logger.tag("Identity")
            Logger.reportSubscription("Failed to get user session $ex")
            null
        }
    }

    override suspend fun logout() {
        try {
            registerListener()
            withContext(Dispatchers.IO) { HeartbeatManager.logoutAndForgetDevice() }
        } catch (ex: Exception) {
            if (ex is CancellationException) throw ex
            Logger.tag("Identity")
            Logger.reportSubscription("Failed to logout user $ex")
        } finally {
            // This runs in finally, even after a failure or cancellation. The next call then
            // registers a new ModuleDispatcher, and the cached token is dropped.
            listenerRegistered = false
            updateAccessToken(null)
        }
    }

    private suspend fun registerListener() {
        // This fast path reads the volatile flag without taking the lock.
        if (listenerRegistered) {
            return
        }

        // Checked again under the lock so the listener is registered only once.
        mutex.withLock {
            if (listenerRegistered) {
                // Returns from registerListener itself, and withLock still releases the mutex.
                return
            }

            HeartbeatManager.instance(ModuleDispatcher(this), context)
            // Set only after instance returns, so a throwing registration is tried again on the
            // next call.
            listenerRegistered = true
        }
    }

    /**
     * Syncs the local [accessToken] cache and emits the login state on [loggedInState].
     */
    private fun updateAccessToken(value: String?) {
        accessToken = value
        loggedInState.value = value != null
    }
}

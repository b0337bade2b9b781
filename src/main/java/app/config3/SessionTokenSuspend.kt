/*
 * Runs the OIDC service's session and token status checks one at a time under PipOidcClient's
 * shared mutex, after requiring that init has run.
 */
package app.config3

import android.util.Log
import app.auth6.AuthStatusBase
import auth3.TokenStatus
import kotlinx.coroutines.sync.withLock

object SessionTokenSuspend {
    suspend fun refreshSession(): AuthStatusBase {
        PipOidcClient.checkInitialized()
        Log.d(LOG_TAG_MODULE, "Checking for a valid session, refreshing if necessary. Running on thread ${Thread.currentThread().name}.")
        // Concurrent callers wait here, so only one status check runs at once.
        PipOidcClient.sessionMutex.withLock {
            return PipOidcClient.oidcService.getAuthStatus()
        }
    }

    suspend fun refreshTokens(): TokenStatus {
        PipOidcClient.checkInitialized()
        PipOidcClient.sessionMutex.withLock {
            return PipOidcClient.oidcService.getTokenStatus()
        }
    }
}

/*
 * Stores a thirty-day single sign-on backoff, then logs in with the given session on the IO
 * dispatcher and passes the result to the dialog callback.
 */
package app.config3

import app.auth6.SessionInfo
import auth3.LoginResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 30 days
private const val ONE_MONTH_IN_SECONDS = 2592000

object SsoBackoffSuspend {
    suspend fun fetchSessionInBackground(pipSession: SessionInfo): LoginResult =
        withContext(Dispatchers.IO) {
            PipOidcClient.ssoSessionService.loginWithSession(pipSession)
        }

    suspend fun setSsoBackoff(pipSession: SessionInfo) {
        // The date is in epoch seconds, so a current time of 1,000,000 stores 3,592,000.
        PipOidcClient.ssoBackoffManager.sharedPreferences.edit()
            .putLong("ssoBackoffDate", System.currentTimeMillis() / 1000L + ONE_MONTH_IN_SECONDS)
            .apply()

        // This suspends until the login returns.
        val loginResult = fetchSessionInBackground(pipSession)

        // This is a lateinit property, so it throws if no login has set it.
        PipOidcClient.ssoSessionDialogResultCallback(loginResult)
    }
}
